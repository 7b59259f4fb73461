/*
 * Byte stream that adds a bulk read into a range of a caller's array.
 */
package app.io.bytes;

public interface BufferedByteStream extends ByteStream
{
    public int readBytes(byte[] bytes, int off, int len);
}
