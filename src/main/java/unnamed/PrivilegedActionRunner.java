/*
 * Runs one of several lookups as a privileged action, chosen by the variant fixed in the
 * constructor.
 */
package unnamed;

import java.security.PrivilegedExceptionAction;

public final class PrivilegedActionRunner implements PrivilegedExceptionAction {

    public final int variant;

    public PrivilegedActionRunner(int i) {
        this.variant = i;
    }

    @Override // java.security.PrivilegedExceptionAction
    public final Object run() throws IllegalAccessException {
        // Variant 0 uses PrivilegedLookup and 1 uses ReflectiveLookup; any other value goes to the
        // default branch.
        switch (this.variant) {
            case 0:
                return PrivilegedLookup.DEFAULT.resolve();
            case 1:
                return ReflectiveLookup.DEFAULT.resolve();
            default:
                return ((FieldAccessors.Holder.Reader) null).read();
        }
    }
}
