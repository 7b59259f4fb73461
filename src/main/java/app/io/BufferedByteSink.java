/*
 * Byte sink that is also a writable NIO channel, with a Buffer exposed through buffer. Every write
 * method returns a BufferedByteSink, so calls can be chained, and the Le names mark little-endian
 * writes.
 */
package app.io;

import java.nio.channels.WritableByteChannel;

import okio.ByteString;

public interface BufferedByteSink extends ByteSink, WritableByteChannel {
    @Override
    void flush();

    Buffer buffer();

    BufferedByteSink emit();

    BufferedByteSink write(byte[] source);

    BufferedByteSink writeByte(int b);

    BufferedByteSink write(byte[] source, int offset, int byteCount);

    BufferedByteSink writeUtf8(String string);

    BufferedByteSink writeShortLe(int s);

    BufferedByteSink writeIntLe(int i);

    BufferedByteSink writeDecimalLong(long v);

    BufferedByteSink writeByteString(ByteString byteString);

    BufferedByteSink writeHexLong(long v);
}
