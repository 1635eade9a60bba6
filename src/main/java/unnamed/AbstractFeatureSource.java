/*
 * Abstract base for sources that, given a client, report supported features, whether they are
 * available and a version; both constructors pass only the flags to ApiCallBase and drop the
 * second argument.
 */
package unnamed;

import com.google.android.gms.common.Feature;

public abstract class AbstractFeatureSource extends ApiCallBase {
    public AbstractFeatureSource(int flags) {super(flags);}

    public abstract Feature[] getFeatures(com.google.android.gms.common.api.internal.m0 client);

    public abstract boolean isAvailable(com.google.android.gms.common.api.internal.m0 client);

    public abstract int getVersion(com.google.android.gms.common.api.internal.m0 client);

    public AbstractFeatureSource(int flags, int unused) {
        super(flags);
    }
}
