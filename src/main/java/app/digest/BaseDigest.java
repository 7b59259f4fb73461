package app.digest;

import app.io.bytes.ByteStream;

/**
 * Base for digests that consume their input in 4-byte blocks.
 */
public abstract class BaseDigest implements ByteStream {

    private long byteCount;
    private int bufferPos;

    private final byte[] buffer;

    protected BaseDigest() {
        buffer = new byte[4];
        bufferPos = 0;
    }

    /**
     * Called with exactly 4 bytes available from bufPos.
     */
    protected abstract void processBlock(byte[] buf, int bufPos);
    protected abstract void processLength(long bitLength);
    protected abstract void processPadding();

    @Override
    public void write(byte[] inputBytes, int offset, int len) {
        int i, limit;

        // A negative length is treated as zero, so nothing is written.
        len = Math.max(0, len);
        i = 0;

        // not aligned
        if (bufferPos != 0) {
            while (i < len) {
                buffer[bufferPos++] = inputBytes[i++ + offset];
                if (bufferPos == 4) {
                    processBlock(buffer, 0);
                    bufferPos = 0;
                    break;
                }
            }
        }
        // Rounds the remaining count down to a multiple of 4: with len 12 and i 1, 11 & ~3 is 8,
        // so limit is 9.
        limit = ((len - i) & ~3) + i;
        for (; i < limit; i += 4) {
            processBlock(inputBytes, offset + i);
        }
        // The 0 to 3 leftover bytes stay buffered for the next write or finish.
        while (i < len) {
            buffer[bufferPos++] = inputBytes[i++ + offset];
        }
        // Counts all len bytes, including those still buffered.
        byteCount += (long) len;
    }

    @Override
    public void writeByte(byte inputByte) {
        buffer[bufferPos++] = inputByte;

        if (bufferPos == buffer.length) {
            processBlock(buffer, 0);
            bufferPos = 0;
        }
        byteCount += (long) 1;
    }

    /**
     * Writes the 0x80 marker and zero bytes up to the block boundary,
     * then hands over the bit length and the final padding step.
     */
    public void finish() {

        // Captured before the marker and zero bytes, so padding is not counted: 5 input bytes give
        // 40 bits.
        final long bitCount = (byteCount << 3);

        // add the '1' bit plus seven '0' bits to align to byte boundary
        writeByte((byte) 0b10000000);
        // With 1 byte buffered, the marker makes 2 and two zeros complete the block.
        while (bufferPos != 0) {
            writeByte((byte) 0);
        }

        processLength(bitCount);
        processPadding();
    }

    public void reset() {
        byteCount = 0;
        bufferPos = 0;
        // Clears the buffer so no bytes from earlier input remain.
        for (int i = 0; i < buffer.length; buffer[i++] = 0);
    }

}
