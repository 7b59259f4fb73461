/*
 * Closeable, flushable destination that takes a byte count from a Buffer, with its own Timeout.
 */
package app.io;

import java.io.Closeable;
import java.io.Flushable;

public interface ByteSink extends Closeable, Flushable {
    void write(Buffer source, long byteCount);

    @Override
    void flush();

    Timeout timeout();

    @Override
    void close();
}
