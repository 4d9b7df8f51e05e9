package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * Refuses the schemes below and passes every other request on to the delegate.
 */
class GuardedFetcher implements DataFetcher {
  private final DataFetcher delegate;

  public GuardedFetcher(DataFetcher delegate) {
    this.delegate = delegate;
  }

  @Override
  public InputStream open(String requestId, Object model) throws IOException {
    // For FILE and RESOURCE the delegate is never called and IllegalStateException is thrown.
    switch (UriScheme.get(requestId)) {
      case FILE:
      case RESOURCE:
        throw new IllegalStateException();

      default:
        return delegate.open(requestId, model);
    }
  }
}
