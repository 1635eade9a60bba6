/*
 * A private constructor keeps other classes from instantiating this memberless holder.
 */
package unnamed;

public final class ConstantsHolder2 {
    private ConstantsHolder2() {
    }
}
