/*
 * Maps a Class to the value a field of that type holds by default. Primitives get false, '\0' or a
 * zero of the matching boxed type, and every other class gets null. The checks compare against the
 * primitive TYPE constants, so a boxed class such as Integer.class falls through to null.
 */
package unnamed;

public final class DefaultValues2
{
    /**
     * Boxed once, so every float or double request returns these same shared instances instead of
     * a new box.
     */
    private static final Double zeroDouble = 0.0;
    private static final Float zeroFloat = 0.0F;

    private DefaultValues2() {}

    public static <T> T defaultValue(Class<T> cls)
    {
        // void.class is also primitive but matches none of the branches below, so it also reaches
        // the null return.
        if (cls.isPrimitive()) {
            if (cls == Boolean.TYPE) {
                return (T) Boolean.FALSE;
            }
            else {
                if (cls == Character.TYPE) {
                    return (T) Character.valueOf('\0');
                }
                else {
                    if (cls == Byte.TYPE) {
                        return (T) Byte.valueOf((byte) 0);
                    }
                    else {
                        if (cls == Short.TYPE) {
                            return (T) Short.valueOf((short) 0);
                        }
                        else {
                            if (cls == Integer.TYPE) {
                                return (T) Integer.valueOf(0);
                            }
                            else {
                                if (cls == Long.TYPE) {
                                    return (T) Long.valueOf(0L);
                                }
                                else {
                                    if (cls == Float.TYPE) {
                                        return (T) zeroFloat;
                                    }
                                    else {
                                        if (cls == Double.TYPE) {
                                            return (T) zeroDouble;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached for reference types, arrays, interfaces and void.
        return null;
    }
}
