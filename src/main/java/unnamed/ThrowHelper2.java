/*
 * Static helpers that each build a message and throw, never returning normally, so callers can use
 * them as one-line failure paths. IOExceptions leave through an unchecked rethrow, although no
 * method declares them.
 */
package unnamed;

import java.io.IOException;

public final class ThrowHelper2 {
    public static void throwUnknownField(int i) {
        throw new FieldIndexException(ColorResolversKt.withIndex(i, "An unknown field for index "));
    }

    public static void throwLengthTooLarge(int i, int i2) {
        StringBuilder sb = new StringBuilder("Length too large: ");
        sb.append(i);
        // Both numbers are appended with no separator, so 10 and 5 give "Length too large: 105".
        sb.append(i2);
        throw new IllegalArgumentException(sb.toString());
    }

    public static void throwWithIndex(int i, String str) {
        // The index goes straight after the given text, so the caller's text must supply any
        // trailing space or colon.
        throw new IllegalArgumentException(new StringBuilder(str).append(i).toString());
    }

    public static void throwIoWithValue(Object obj, String str) {
        // The checked IOException escapes undeclared. Callers' catch blocks must allow for it even
        // though the signature shows nothing.
        throw sneakyThrow(new IOException(new StringBuilder(str).append(obj).toString()));
    }

    public static void throwNullPointer(String str) {
        throw new NullPointerException(str);
    }

    public static void throwAssertion(String str, Object obj, Object a, Object b) {
        // The message is all four values joined in order, with no separators.
        throw new AssertionError(new StringBuilder(str).append(obj).append(a).append(b).toString());
    }

    public static void throwUnchecked(Throwable th) {
        throw new WrappedException(th);
    }

    public static void throwIoWithMessage(Object obj, String str) {
        throw sneakyThrow(new IOException(new StringBuilder(str).append(obj).toString()));
    }

    public static void throwIllegalState(String str) {
        throw new IllegalStateException(str);
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
