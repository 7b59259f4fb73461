/*
 * Closeable origin whose read fills a Buffer for a requested count and returns a long.
 */
package app.io;

import java.io.Closeable;
import java.io.IOException;

public interface ByteSource extends Closeable {
    long read(Buffer sink, long byteCount);

    Timeout timeout();

    @Override
    void close() throws IOException;
}
