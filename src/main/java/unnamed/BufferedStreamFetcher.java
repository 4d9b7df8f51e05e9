package unnamed;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Wraps the delegate's stream for the schemes below and returns it unchanged otherwise.
 */
class BufferedStreamFetcher implements DataFetcher {
  private final DataFetcher delegate;

  public BufferedStreamFetcher(DataFetcher delegate) {
    this.delegate = delegate;
  }

  @Override
  public InputStream open(String requestId, Object model) throws IOException {
    // The delegate opens every request first. Only FILE and RESOURCE streams are wrapped in
    // BufferedInputStream; other schemes come back unchanged.
    InputStream is = delegate.open(requestId, model);
    switch (UriScheme.get(requestId)) {
      case FILE:
      case RESOURCE:
        return new BufferedInputStream(is);

      default:
        return is;
    }
  }
}
