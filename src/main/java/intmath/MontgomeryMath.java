package intmath;

import java.util.Random;

import util.BitCounter;

/**
 * Modular inversion on 30-bit limbs, processed in batches of 30 division steps.
 */
public abstract class MontgomeryMath {

    /**
     * Computes the inverse of x modulo the odd modulus n into result.
     *
     * @param n      The modulus.
     * @param x      The value to find the inverse of.
     * @param result Receives the inverse.
     * @throws ArithmeticException if the inverse does not exist.
     */
    public static void modInverse(int[] n, int[] x, int[] result) {
        // computeInverse reports failure with zero; here that becomes an exception.
        boolean invertible = computeInverse(n, x, result) != 0;
        if (!invertible) {
            throw new ArithmeticException("Inverse does not exist.");
        }
    }

    /**
     * Negates x in place when signBits is -1; leaves it unchanged when signBits is 0.
     */
    private static void addWordInPlace(int length, int signBits, int[] x) {
        // The loop covers every limb but the top one, which is left unmasked so that it keeps the
        // sign.
        length--;
        int carry = 0;

        for (int i = 0; i < length; ++i) {
            // signBits must be 0 or -1; (a ^ s) - s negates a exactly when s is -1.
            int m2 = carry + ((x[i] ^ signBits) - signBits);
            x[i] = m2 & 0x3fffffff;
            carry = m2 >> 30;
        }

        x[length] = (carry + ((x[length] ^ signBits) - signBits));
    }

    /**
     * Adds n to x if x is negative, negates the result when sign is -1,
     * then adds n again if the result is negative.
     */
    private static void conditionalAddInPlace(int length, int sign, int[] x, int[] n) {
        length--;
        int signBits = x[length] >> 31;
        {
            int carry = 0;

            for (int i = 0; i < length; i++) {
                // n is added only when x was negative, because n[i] & signBits is then n[i];
                // otherwise it adds 0.
                int m2 = carry + (((x[i] + (n[i] & signBits)) ^ sign) - sign);
                x[i] = m2 & 0x3fffffff;
                carry = m2 >> 30;
            }

            x[length] = carry + (((x[length] + (signBits & n[length])) ^ sign) - sign);
        }

        {
            // The second pass adds n again if the value is still negative after the optional
            // negation.
            signBits = x[length] >> 31;
            int carry = 0;

            for (int i = 0; i < length; i++) {
                int m2 = carry + (x[i] + (n[i] & signBits));
                x[i] = m2 & 0x3fffffff;
                carry = m2 >> 30;
            }

            x[length] = carry + (x[length] + (signBits & n[length]));
        }
    }

    /**
     * Packs 30-bit limbs back into 32-bit words.
     */
    private static void toWords(int counter, int[] limbs, int offset, int[] x, int xOffset) {
        int xindx = xOffset;
        int carry = 0;
        int indx = offset;
        long mult = 0;
        while (counter > 0) {
            // carry counts the buffered bits. Limbs are read until a full word, or the remaining
            // counter bits, are buffered. With 64 bits, three limbs give two words.
            while (carry < Math.min(32, counter)) {
                mult |= ((long) limbs[indx++]) << carry;
                carry = carry + 30;
            }

            x[xindx++] = (int) mult;
            mult >>>= 32;
            carry = carry - 32;
            counter = counter - 32;
        }
    }

    /**
     * Runs 30 division steps on the low limbs g and x with the state f,
     * stores the 2x2 transition matrix in m and returns the new state.
     */
    private static int halfGcd(int f, int g, int x, int[] m) {
        int u = 1, v = 0, q = 0, r = 1;
        // Every choice is made with 0/-1 masks, so each step runs the same operations whatever the
        // data.
        for (int itr = 0; itr < 30; ++itr) {
            int mask = f >> 31;
            int MASK = -(x & 1);
            int xdif = x + (((g ^ mask) - mask) & MASK);
            q += ((u ^ mask) - mask) & MASK;
            r += ((v ^ mask) - mask) & MASK;
            mask &= MASK;
            // Without a swap f drops by one; with a swap it becomes -f-1, so f = -3 turns into 2.
            f = ((f ^ mask) - (mask + 1));
            g += (xdif & mask);
            x = (xdif >> 1);
            // u and v are shifted every step, so m carries the factor 2^30 that the step functions
            // divide out.
            u = (u + (q & mask)) << 1;
            v = (v + (r & mask)) << 1;
        }

        m[0] = u;
        m[1] = v;
        m[2] = q;
        m[3] = r;

        return f;
    }

    /**
     * Splits 32-bit words into 30-bit limbs.
     */
    private static void toLimbs30(int counter, int[] x, int indx, int[] limbs, int offset) {
        int xindx = indx;
        int limb = 0;
        long mult = 0;
        while (counter > 0) {

            // One 32-bit word is always enough to complete a 30-bit limb. The words are read
            // unsigned, and 64 bits give limbs of 30, 30 and 4 bits.
            if (limb < Math.min(30, counter)) {
                mult |= (((long) x[xindx++]) & 0xffffffffL) << limb;
                limb = limb + 32;
            }

            limbs[offset++] = (int) mult & 0x3fffffff;
            mult >>>= 30;
            limb = limb - 30;
            counter = counter - 30;
        }
    }

    /**
     * Number of division steps run for a modulus of n bits.
     */
    private static int estimateIterations(int n) {
        // For example, 256 bits give (49*256+47)/17 = 740 steps. The loop runs whole batches of
        // 30, so that means 750.
        int k = n < 46 ? 80 : 47;
        return (49 * n + k) / 17;
    }

    /**
     * Inverse of an odd value modulo 2^32, by Newton iteration.
     */
    public static int inverseWord(int q) {
        // For odd q, q*q is 1 mod 8, so this first step is correct to 6 bits; each further step
        // doubles that to 12, 24 and 48. For example, 3 gives 0xAAAAAAAB. q must be odd.
        int xi = (2 - q * q) * q;
        xi *= (2 - q * xi);
        xi *= (2 - q * xi);
        xi *= (2 - q * xi);
        return xi;
    }

    /**
     * Computes the inverse of x modulo the odd modulus n into result.
     *
     * @param n      The modulus.
     * @param x      The value to find the inverse of.
     * @param result Receives the inverse.
     * @return non-zero if the inverse exists, zero otherwise.
     */
    public static int computeInverse(int[] n, int[] x, int[] result) {
        int nLen = n.length;
        // This is the bit length of n: 32 bits per word minus the leading zeros of the top word.
        int bitL = (nLen << 5) - BitCounter.numberOfLeadingZeros(n[nLen - 1]);

        int limbsLen = (bitL + 29) / 30;
        int[] m = new int[4];
        int[] q = new int[limbsLen];
        int[] qt = new int[limbsLen];
        int[] xi = new int[limbsLen];
        int[] ni = new int[limbsLen];
        int[] xix = new int[limbsLen];

        // q and qt start as the coefficients 0 and 1, and the same matrices update them alongside
        // xi and ni.
        qt[0] = 1;
        toLimbs30(bitL, x, 0, ni, 0);
        toLimbs30(bitL, n, 0, xix, 0);
        // xi is updated in place, so xix keeps an unchanged copy of the modulus limbs for the
        // reductions.
        System.arraycopy(xix, 0, xi, 0, limbsLen);

        int sf = -1;
        int shift = 0;
        // This needs an odd modulus, so that its lowest limb is odd and invertible.
        int t = inverseWord(xix[0]);
        int length = estimateIterations(bitL);

        while (shift < length) {
            // halfGcd must come first: it reads only the low limbs of xi and ni, before the steps
            // overwrite them, and it produces the m that both steps use.
            sf = halfGcd(sf, xi[0], ni[0], m);
            montgomeryStepHigh(limbsLen, q, qt, m, t, xix);
            montgomeryStepLow(limbsLen, xi, ni, m);

            shift += 30;
        }

        // sign mask of xi
        int mask = xi[limbsLen - 1] >> 31;

        // xi is made non-negative, and q gets the same sign correction and is brought into range
        // by adding the modulus.
        addWordInPlace(limbsLen, mask, xi);
        conditionalAddInPlace(limbsLen, mask, q, xix);
        toWords(bitL, q, 0, result, 0);

        // The result is non-zero only when xi ends at 1 and ni at 0. The bitwise & always
        // evaluates both checks.
        return LimbArithmetic.equalsValue(limbsLen, xi, 1) & LimbArithmetic.isZero(limbsLen, ni);
    }

    /**
     * Draws random words, masked to the bit length of in, until the value is below in.
     */
    public static int[] randomNonZero(int[] in) {
        int nLen = in.length;

        Random rand = new Random();

        int[] randomNZero = LimbArithmetic.create(nLen);

        int lastLimb = nLen - 1;
        int x = in[lastLimb];
        // These steps set every bit below the highest set bit of the top word, so 0x00050000
        // becomes 0x0007FFFF.
        x |= x >>> 1;
        x |= x >>> 2;
        x |= x >>> 4;
        x |= x >>> 8;
        x |= x >>> 16;

        do {
            int i = 0;
            while (i != nLen) {
                randomNZero[i] = rand.nextInt();
                i++;
            }
            // Once the top word is masked, each draw is below twice in, so on average fewer than
            // two draws are needed.
            randomNZero[lastLimb] &= x;
        } while (LimbArithmetic.greaterOrEqual(nLen, randomNZero, in));

        return randomNZero;
    }

    /**
     * Applies the transition matrix m to h and g modulo ni, dividing by 2^30;
     * np is the inverse of ni[0] modulo 2^32.
     */
    private static void montgomeryStepHigh(int len, int[] h, int[] g, int[] m, int np, int[] ni) {
        int i = 0;

        int m00 = m[0];
        int m01 = m[1];
        int m10 = m[2];
        int m11 = m[3];

        int hSign = h[len - 1] >> 31;
        int gSign = g[len - 1] >> 31;

        int g0 = (m00 & hSign) + (m01 & gSign);
        int f0 = (hSign & m10) + (gSign & m11);

        int a2 = ni[0];

        int g00 = h[i];
        int f00 = g[i++];

        long t1 = (((long) m00) * g00 + ((long) m01) * f00);
        long t2 = ((long) g00) * m10 + ((long) f00) * m11;

        // g0 and f0 are chosen so that t + ni[0]*g0 is 0 mod 2^30, which needs np*ni[0] = 1 mod
        // 2^30; the shift by 30 then drops only zero bits.
        g0 = g0 - ((((int) t1) * np + g0) & 0x3fffffff);
        f0 = f0 - ((((int) t2) * np + f0) & 0x3fffffff);

        t2 = (t2 + a2 * (long) f0) >> 30;
        t1 = (t1 + a2 * (long) g0) >> 30;

        while (i < len) {
            a2 = ni[i];
            f00 = g[i];
            g00 = h[i];

            t1 += ((long) m00) * g00 + ((long) m01) * f00 + ((long) a2) * g0;
            t2 += ((long) g00) * m10 + ((long) f00) * m11 + ((long) a2) * f0;

            // Each result limb is stored one position lower, which divides by 2^30; >> on long
            // keeps the sign.
            g[i - 1] = ((int) t2) & 0x3fffffff;
            t2 = t2 >> 30;

            h[i - 1] = ((int) t1) & 0x3fffffff;
            t1 = t1 >> 30;

            i++;
        }

        g[i - 1] = (int) t2;
        h[i - 1] = (int) t1;
    }

    /**
     * Applies the transition matrix nF to h and g, dividing by 2^30.
     */
    private static void montgomeryStepLow(int len, int[] h, int[] g, int[] nF) {
        int i = 0;

        int m00 = nF[0];
        int m01 = nF[1];
        int m10 = nF[2];
        int m11 = nF[3];

        int h0 = h[i];
        int g0 = g[i++];

        // There is no modulus term here: the shift is exact only because the 30 steps in halfGcd
        // leave the low 30 bits of both sums at zero.
        long t1 = (((long) m00) * h0 + ((long) m01) * g0) >> 30;
        long t2 = (((long) h0) * m10 + ((long) g0) * m11) >> 30;

        while (i < len) {
            int hi = h[i];
            int gi = g[i];

            t1 += ((long) m00) * hi + ((long) m01) * gi;
            t2 += ((long) hi) * m10 + ((long) gi) * m11;

            h[i - 1] = ((int) t1) & 0x3fffffff;
            t1 = t1 >> 30;

            g[i - 1] = (((int) t2) & 0x3fffffff);
            t2 = t2 >> 30;

            i++;
        }

        // The top limb takes the final carry unmasked, so it holds the sign.
        h[i - 1] = (int) t1;
        g[i - 1] = (int) t2;
    }
}
