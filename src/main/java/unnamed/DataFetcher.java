package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * Opens the data behind one image request.
 */
interface DataFetcher {
  InputStream open(String requestId, Object model) throws IOException;
}
