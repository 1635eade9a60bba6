/*
 * Static helpers for value equality of Bundles and other objects, for hashing by argument list,
 * and for building strings of the form SimpleClassName{name=value, ...}. equalBundles first checks
 * the null cases, then the sizes and key sets, and then passes each key's pair of values to
 * equalObjects, so values are compared with their own equals and array values match only when they
 * are the same instance.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class BundleUtils {
    /**
     * Throwing here means even a reflective call cannot create an instance; every member is static
     * or nested.
     */
    private BundleUtils() {
        throw new AssertionError("Uninstantiable");
    }

    public static boolean equalBundles(Bundle bundle, Bundle bundle2) {
        // When either argument is null, the result is true only if both are null.
        if (bundle == null || bundle2 == null) {
            return bundle == bundle2;
        }
        // Equal sizes plus containsAll of the other key set mean the two key sets are identical,
        // so only the values are left to compare.
        if (bundle.size() != bundle2.size()) {
            return false;
        }
        Set keySet = bundle.keySet();
        if (!keySet.containsAll(bundle2.keySet())) {
            return false;
        }
        Iterator it = keySet.iterator();
        while (it.hasNext()) {
            String str = (String) it.next();
            if (!equalObjects(bundle.get(str), bundle2.get(str))) {
                return false;
            }
        }
        return true;
    }

    public static boolean equalObjects(Object obj, Object obj2) {
        // Identity comes first, which also makes two nulls equal; a null first argument against a
        // non-null second one gives false.
        return obj == obj2 || (obj != null && obj.equals(obj2));
    }

    public static int hashObjects(Object... objArr) {
        // The result follows Arrays.hashCode over the varargs array, so order matters:
        // hashObjects(a, b) and hashObjects(b, a) generally differ.
        return Arrays.hashCode(objArr);
    }

    public static ToStringHelper builder(Object obj) {
        // Passes null for the byte[] parameter, which the public constructor ignores.
        return new ToStringHelper(obj, null);
    }

    public static final class ToStringHelper {
        private final List<String> entries;
        private final Object subject;

        /**
         * The byte[] argument is never read; this overload only forwards the subject to the
         * private constructor.
         */
        public ToStringHelper(Object obj, byte[] bArr) {
            this(obj);
        }

        public final ToStringHelper add(String str, Object obj) {
            d48.v(str);
            String valueOf = String.valueOf(obj);
            // The capacity fits name, '=' and value exactly; add("id", 7) appends "id=7" with
            // capacity 2 + 1 + 1 = 4, and a null value is written as "null".
            StringBuilder sb = new StringBuilder(valueOf.length() + str.length() + 1);
            sb.append(str);
            sb.append("=");
            sb.append(valueOf);
            this.entries.add(sb.toString());
            return this;
        }

        @Override
        public final String toString() {
            // Separators go only between entries, so there is no trailing comma: subject of class
            // Foo with add("a", 1) and add("b", null) gives "Foo{a=1, b=null}", and no entries
            // gives "Foo{}".
            StringBuilder sb = new StringBuilder(100);
            sb.append(this.subject.getClass().getSimpleName());
            sb.append('{');
            List<String> list = this.entries;
            int size = list.size();
            for (int i = 0; i < size; i++) {
                sb.append(list.get(i));
                if (i < size - 1) {
                    sb.append(", ");
                }
            }
            sb.append('}');
            return sb.toString();
        }

        private ToStringHelper(Object obj) {
            d48.v(obj);
            this.subject = obj;
            this.entries = new ArrayList();
        }
    }
}
