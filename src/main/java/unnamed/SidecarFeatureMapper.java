/*
 * Kotlin Function1 adapter around SidecarAdapter.translate; any input that is not a
 * SidecarDisplayFeature throws ClassCastException.
 */
package unnamed;

import androidx.window.sidecar.SidecarDisplayFeature;

import kotlin.jvm.functions.Function1;

public final class SidecarFeatureMapper implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return SidecarAdapter.translate((SidecarDisplayFeature) obj);
    }
}
