package unnamed;

/**
 * The scheme of an image request's uri, as the fetchers tell them apart.
 */
enum UriScheme {
  FILE("file"),
  RESOURCE("android.resource"),
  UNKNOWN("");

  private final String scheme;

  UriScheme(String scheme) {
    this.scheme = scheme;
  }

  /**
   * "file:///a.png" gives FILE; a uri without a known scheme gives UNKNOWN.
   */
  static UriScheme get(String uri) {
    int end = uri == null ? -1 : uri.indexOf("://");
    if (end > 0) {
      String prefix = uri.substring(0, end);
      for (UriScheme value : values()) {
        if (value.scheme.equalsIgnoreCase(prefix)) {
          return value;
        }
      }
    }
    return UNKNOWN;
  }
}
