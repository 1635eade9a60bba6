/*
 * Holds one shared zero-length int array; loading the class also constructs a FocusChangeNotifier.
 */
package unnamed;

public abstract class EmptyIntArrays {
    public static final int[] EMPTY_INTS;

    static {
        new FocusChangeNotifier(0);
        EMPTY_INTS = new int[0];
    }
}
