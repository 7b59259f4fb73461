/*
 * Contract for a named byte stream with an availability check, reads and single or ranged writes.
 */
package app.io.bytes;

public interface ByteStream
{
    public int available();

    public String getName();

    public int read(byte[] bytes, int off);

    public void write(byte[] bytes, int off, int len);

    public void writeByte(byte aByte);
}
