/*
 * A function that casts its argument to a sidecar display feature and returns the converter's
 * result for it.
 */
package unnamed;

import androidx.window.sidecar.SidecarDisplayFeature;

import kotlin.jvm.functions.Function1;

public final class SidecarFeatureMapper2 implements Function1 {
    @Override
    public final Object invoke(Object p0) {
        return SidecarFeatureConverter.convert((SidecarDisplayFeature) p0);
    }
}
