/*
 * Converts a set of Play services Scope objects into an array of their getScopeUri strings in the
 * set's iteration order; an empty set gives an empty array.
 */
package unnamed;

import com.google.android.gms.common.api.Scope;

import java.util.Set;

public final class ScopeUtils {
    private ScopeUtils() {
    }

    public static String[] toUriStrings(Set<Scope> set) {
        Preconditions.checkNotNull(set, "scopes can't be null.");
        Scope[] array = set.toArray(new Scope[set.size()]);
        Preconditions.checkNotNull(array, "scopes can't be null.");
        String[] stringArray = new String[array.length];
        for (int i = 0; i < array.length; i++) {
            stringArray[i] = array[i].getScopeUri();
        }
        return stringArray;
    }
}
