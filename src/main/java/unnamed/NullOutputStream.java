/*
 * An OutputStream that discards every byte written, whether single or through the inherited array
 * writes.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

final class NullOutputStream extends OutputStream {
  @Override public void write(int i) throws IOException {
    // Discards everything written.
  }
}
