/*
 * Byte source that is also a readable NIO channel, exposing its Buffer and typed reads of bytes,
 * numbers, text and ByteStrings. Reads of a fixed count declare EOFException for input that ends
 * too soon, and require declares the same for a plain length check. The exhausted, skip, select
 * and rangeEquals methods serve scanning, and inputStream adapts the source to java.io.
 */
package app.io;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

import okio.ByteString;

public interface BufferedByteSource extends ByteSource, ReadableByteChannel {
    Buffer buffer();

    boolean exhausted();

    void require(long byteCount) throws EOFException;

    byte readByte() throws EOFException;

    int readInt() throws EOFException;

    short readShort() throws EOFException;

    long readLong() throws EOFException;

    long readDecimalLong() throws EOFException;

    ByteString readByteString(long byteCount) throws EOFException;

    int select(Options options);

    byte[] readByteArrayN(long byteCount) throws EOFException;

    long readAll(ByteSink sink);

    String readUtf8Line();

    String readUtf8(long byteCount);

    void skip(long byteCount);

    InputStream inputStream();

    byte[] readByteArray();

    boolean rangeEquals(long offset, ByteString bytes);

    String readString(Charset charset);
}
