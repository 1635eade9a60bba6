/*
 * Creates a new zzad built from the arguments false and null.
 */
package unnamed;

import com.google.android.gms.location.zzad;

public final class LocationRequestFactory {
    public static final zzad create() {
        return new zzad(false, null);
    }
}
