/*
 * Static array helpers that cannot be instantiated. They concatenate object or byte arrays, test
 * membership, remove values, convert between arrays, lists and boxed or unboxed ints, and append
 * array elements to a StringBuilder as comma-separated text. contains and without compare elements
 * through BundleUtils.equalObjects, and without relies on contains when more than one value is to
 * be removed. The append methods write no brackets and no trailing comma, so callers add any
 * framing themselves.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public final class ArrayUtils2 {
    private ArrayUtils2() {
    }

    /**
     * Each argument array must be non-null, since every length is read. The result keeps the
     * runtime type of the first array because Arrays.copyOf copies it. For example,
     * concat({a,b},{c}) sizes the result to 3, copies a and b, then places c at offset 2.
     */
    public static <T> T[] concat(T[]... arrayArr) {
        if (arrayArr.length == 0) {
            // With no arguments, the element class is taken from the varargs array's own type, so
            // an empty array of that element type is returned rather than an Object[].
            return (T[]) ((Object[]) Array.newInstance(arrayArr.getClass().getComponentType().getComponentType(), 0));
        }
        int length = 0;
        for (int i = 0; i < arrayArr.length; i++) {
            length += arrayArr[i].length;
        }
        T[] tArrCopyOf = (T[]) Arrays.copyOf(arrayArr[0], length);
        int length2 = arrayArr[0].length;
        for (int i2 = 1; i2 < arrayArr.length; i2++) {
            T[] tArr = arrayArr[i2];
            int length3 = tArr.length;
            System.arraycopy(tArr, 0, tArrCopyOf, length2, length3);
            length2 += length3;
        }
        return tArrCopyOf;
    }

    /**
     * Follows the same steps as concat: a call with no arguments gives a zero-length array, and a
     * null entry throws NullPointerException when its length is read.
     */
    public static byte[] concatBytes(byte[]... bArr) {
        if (bArr.length == 0) {
            return new byte[0];
        }
        int length = 0;
        for (int i = 0; i < bArr.length; i++) {
            length += bArr[i].length;
        }
        byte[] bArrCopyOf = Arrays.copyOf(bArr[0], length);
        int length2 = bArr[0].length;
        for (int i2 = 1; i2 < bArr.length; i2++) {
            byte[] bArr2 = bArr[i2];
            int length3 = bArr2.length;
            System.arraycopy(bArr2, 0, bArrCopyOf, length2, length3);
            length2 += length3;
        }
        return bArrCopyOf;
    }

    /**
     * A null array counts as not containing the value.
     */
    public static boolean containsInt(int[] iArr, int i) {
        if (iArr != null) {
            for (int i2 : iArr) {
                if (i2 == i) {
                    return true;
                }
            }
        }
        return false;
    }

    public static <T> boolean contains(T[] objArr, T obj) {
        // A null array is treated as having length zero, so the result is false.
        int length = objArr != null ? objArr.length : 0;
        for (int i = 0; i < length; i++) {
            if (BundleUtils.equalObjects(objArr[i], obj)) {
                return true;
            }
        }
        return false;
    }

    public static <T> ArrayList<T> newList() {
        return new ArrayList<>();
    }

    /**
     * Returns null for a null source and a same-length copy when no removal values are given;
     * otherwise it returns the kept elements in their original order.
     */
    public static <T> T[] without(T[] tArr, T... tArr2) {
        if (tArr != null) {
            if (tArr2 != null && tArr2.length != 0) {
                int i = 0;
                // The buffer is as long as the source, which is the most elements that can
                // survive, and its element class comes from the removal array's runtime type.
                Object[] objArr = (Object[]) Array.newInstance(tArr2.getClass().getComponentType(), tArr.length);
                int length = tArr2.length;
                // A single removal value is compared directly instead of going through contains.
                if (length == 1) {
                    for (T t : tArr) {
                        if (!BundleUtils.equalObjects(tArr2[0], t)) {
                            objArr[i] = t;
                            i++;
                        }
                    }
                } else {
                    for (T t2 : tArr) {
                        if (!contains(tArr2, t2)) {
                            objArr[i] = t2;
                            i++;
                        }
                    }
                }
                if (objArr != null) {
                    // The buffer is returned as is only when nothing was removed; otherwise it is
                    // trimmed to the i kept elements. For example, removing b from {a,b,a} keeps 2
                    // elements and trims to {a,a}.
                    return i == objArr.length ? (T[]) objArr : (T[]) Arrays.copyOf(objArr, i);
                }
                return null;
            }
            return (T[]) Arrays.copyOf(tArr, tArr.length);
        }
        return null;
    }

    /**
     * The array must be non-null, and the list's capacity is preset to its length.
     */
    public static <T> ArrayList<T> toList(T[] tArr) {
        int length = tArr.length;
        ArrayList<T> arrayList = new ArrayList<>(length);
        int i = 0;
        while (i < length) {
            T t = tArr[i];
            i++;
            arrayList.add(t);
        }
        return arrayList;
    }

    public static int[] toIntArray(Collection<Integer> collection) {
        // A null or empty collection gives a zero-length array; elements are unboxed in iteration
        // order.
        if (collection != null && !collection.isEmpty()) {
            int[] iArr = new int[collection.size()];
            int i = 0;
            Iterator<Integer> iterator = collection.iterator();
            while (iterator.hasNext()) {
                int iIntValue = iterator.next().intValue();
                iArr[i] = iIntValue;
                i++;
            }
            return iArr;
        }
        return new int[0];
    }

    public static Integer[] toIntegerArray(int[] iArr) {
        // Null maps to null here, unlike toIntArray, which turns null into an empty array.
        if (iArr == null) {
            return null;
        }
        int length = iArr.length;
        Integer[] numArr = new Integer[length];
        for (int i = 0; i < length; i++) {
            numArr[i] = Integer.valueOf(iArr[i]);
        }
        return numArr;
    }

    /**
     * i2 rises with i, so a comma goes before every element except the first; for example {1.5,
     * 2.0} appends 1.5,2.0.
     */
    public static void appendDoubles(StringBuilder sb, double[] dArr) {
        int length = dArr.length;
        int i = 0;
        int i2 = 0;
        while (i < length) {
            double d = dArr[i];
            if (i2 != 0) {
                sb.append(",");
            }
            sb.append(d);
            i++;
            i2++;
        }
    }

    public static void appendFloats(StringBuilder sb, float[] fArr) {
        int length = fArr.length;
        int i = 0;
        int i2 = 0;
        while (i < length) {
            float f = fArr[i];
            if (i2 != 0) {
                sb.append(",");
            }
            sb.append(f);
            i++;
            i2++;
        }
    }

    public static void appendInts(StringBuilder sb, int[] iArr) {
        int length = iArr.length;
        int i = 0;
        int i2 = 0;
        while (i < length) {
            int i3 = iArr[i];
            if (i2 != 0) {
                sb.append(",");
            }
            sb.append(i3);
            i++;
            i2++;
        }
    }

    public static void appendLongs(StringBuilder sb, long[] jArr) {
        int length = jArr.length;
        int i = 0;
        int i2 = 0;
        while (i < length) {
            long j = jArr[i];
            if (i2 != 0) {
                sb.append(",");
            }
            sb.append(j);
            i++;
            i2++;
        }
    }

    public static <T> void appendObjects(StringBuilder sb, T[] tArr) {
        int length = tArr.length;
        int i = 0;
        int i2 = 0;
        while (i < length) {
            T t = tArr[i];
            if (i2 != 0) {
                sb.append(",");
            }
            sb.append(t);
            i++;
            i2++;
        }
    }

    public static void appendBooleans(StringBuilder sb, boolean[] zArr) {
        int length = zArr.length;
        int i = 0;
        int i2 = 0;
        while (i < length) {
            boolean z = zArr[i];
            if (i2 != 0) {
                sb.append(",");
            }
            sb.append(z);
            i++;
            i2++;
        }
    }

    /**
     * Each element is wrapped in double quotes without escaping, so {a, b} appends "a","b" and any
     * quote inside an element passes through unchanged.
     */
    public static void appendStrings(StringBuilder sb, String[] strArr) {
        int length = strArr.length;
        int i = 0;
        int i2 = 0;
        while (i < length) {
            String str = strArr[i];
            if (i2 != 0) {
                sb.append(",");
            }
            sb.append("\"");
            sb.append(str);
            sb.append("\"");
            i++;
            i2++;
        }
    }
}
