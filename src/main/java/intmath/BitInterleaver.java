package intmath;

public abstract class BitInterleaver {

    /**
     * Spreads the low 16 bits of the value over the even bit positions of the low word of the result,
     * and the high 16 bits over the even bit positions of its high word.
     *
     * @param oddbits the 32-bit value to spread
     */
    public static long interleaveBits(int oddbits) {
        // The four delta swaps interleave the two halves: low-half bit i lands at 2i and high-half
        // bit i at 2i+1. For example, 0x00010001 gives 0x0000000100000001.
        int temp = oddbits;
        temp = DeltaSwap.swap32(temp, 0x0000FF00, 8);
        temp = DeltaSwap.swap32(temp, 0x00F000F0, 4);
        temp = DeltaSwap.swap32(temp, 0x0C0C0C0C, 2);
        temp = DeltaSwap.swap32(temp, 0x22222222, 1);
        // Shifts bind tighter than &. The masks keep only 32 bits, so the sign extension of temp
        // cannot reach the high word.
        return (temp >>> 1 & 0x55555555L) << 32 | 0x55555555L & temp;
    }

    /**
     * Spreads the low 32 bits of the value over the even bit positions of result[offset],
     * and the high 32 bits over the even bit positions of result[offset + 1].
     *
     * @param bits    the 64 bits to spread
     * @param result  the array receiving the two spread values
     */
    public static void deinterleaveInto(long bits, long[] result, int offset) {
        long temp = bits;
        temp = DeltaSwap.swap64(temp, 0x00000000FFFF0000L, 16);
        temp = DeltaSwap.swap64(temp, 0x0000FF000000FF00L, 8);
        temp = DeltaSwap.swap64(temp, 0x00F000F000F000F0L, 4);
        temp = DeltaSwap.swap64(temp, 0x0C0C0C0C0C0C0C0CL, 2);
        temp = DeltaSwap.swap64(temp, 0x2222222222222222L, 1);
        // The result needs room at offset and offset + 1. Even bits hold the low 32 input bits and
        // odd bits hold the high 32.
        result[offset] = temp & 0x5555555555555555L;
        result[offset + 1] = temp >>> 1 & 0x5555555555555555L;
    }

    /**
     * Applies deinterleaveInto to numWords values of in, starting at off,
     * writing two longs per value into result from outIndex on.
     *
     * @param in       the source values
     * @param numWords the number of values to process
     * @param result   the array receiving the spread values
     */
    public static void deinterleaveArray(long[] in, int off, int numWords, long[] result, int outIndex) {
        // The input needs off + numWords values, and the result needs 2 * numWords slots from
        // outIndex on.
        for (int j = 0; j < numWords; ++j) {
            deinterleaveInto(in[off + j], result, outIndex);
            outIndex += 2;
        }
    }

    /**
     * Spreads the low 8 bits over the even bit positions of a 16-bit value.
     */
    public static int spreadByte(int b) {
        // Only the low 8 bits count, so -1 gives the same 0x5555 as 0xFF. As another example,
        // 0b101 gives 0x11.
        int x = b & 0xff;
        x = (x | (x << 4)) & 0x0f0f;
        x = (x | (x << 2)) & 0x3333;
        x = (x | (x << 1)) & 0x5555;
        return x;
    }

    /**
     * Gathers the even bits into the low half and the odd bits into the high half.
     */
    public static long compactBits(long x) {
        // These are the swaps of deinterleaveInto in reverse order. Each swap undoes itself, so
        // this inverts that spread.
        x = DeltaSwap.swap64(x, 0x2222222222222222L, 1);
        x = DeltaSwap.swap64(x, 0x0C0C0C0C0C0C0C0CL, 2);
        x = DeltaSwap.swap64(x, 0x00F000F000F000F0L, 4);
        x = DeltaSwap.swap64(x, 0x0000FF000000FF00L, 8);
        x = DeltaSwap.swap64(x, 0x00000000FFFF0000L, 16);
        return x;
    }
}
