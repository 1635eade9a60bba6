/*
 * Byte-array XOR helpers. Each method combines len bytes position by position. xorTo folds a
 * source into a destination in place, and xor writes x XOR y into a third array. An offset, where
 * given, shifts where that array's run begins, and arrays without one start at index 0. A len of 0
 * changes nothing. A run past an array's end throws ArrayIndexOutOfBoundsException after the
 * earlier bytes are already written.
 */
package org.bouncycastle.util;

public class Bytes
{
    public static final int BYTES = 1;
    public static final int SIZE = 8;

    public static void xorTo(int len, byte[] src, int srcOff, byte[] dst)
    {
        for (int i = 0; i < len; ++i)
        {
            // With len 2 and srcOff 3, this does dst[0] ^= src[3] and then dst[1] ^= src[4];
            // srcOff is a parameter copy, so the caller's variable is not advanced.
            dst[i] ^= src[srcOff++];
        }
    }

    public static void xorTo(int len, byte[] src, byte[] dst)
    {
        for (int i = 0; i < len; ++i)
        {
            dst[i] ^= src[i];
        }
    }

    public static void xor(int len, byte[] x, int xOff, byte[] y, byte[] z, int zOff)
    {
        for (int i = 0; i < len; ++i)
        {
            z[zOff++] = (byte)(x[xOff++] ^ y[i]);
        }
    }

    public static void xor(int len, byte[] x, byte[] y, int yOff, byte[] z, int zOff)
    {
        for (int i = 0; i < len; ++i)
        {
            z[zOff++] = (byte)(x[i] ^ y[yOff++]);
        }
    }

    public static void xor(int len, byte[] x, byte[] y, byte[] z)
    {
        for (int i = 0; i < len; ++i)
        {
            z[i] = (byte)(x[i] ^ y[i]);
        }
    }

    public static void xor(int len, byte[] x, byte[] y, byte[] z, int zOff)
    {
        for (int i = 0; i < len; ++i)
        {
            z[zOff++] = (byte)(x[i] ^ y[i]);
        }
    }

    public static void xor(int len, byte[] x, int xOff, byte[] y, int yOff, byte[] z, int zOff)
    {
        for (int i = 0; i < len; ++i)
        {
            z[zOff + i] = (byte)(x[xOff + i] ^ y[yOff + i]);
        }
    }

    public static void xorTo(int len, byte[] src, int srcOff, byte[] dst, int dstOff)
    {
        for (int i = 0; i < len; ++i)
        {
            dst[dstOff + i] ^= src[srcOff + i];
        }
    }
}
