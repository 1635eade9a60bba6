/*
 * EdgeEffect that keeps a density factor taken from Key.densityOf and zeroes pullDistance before
 * passing every absorb, pull and release event on to the platform effect.
 */
package unnamed;

import android.content.Context;
import android.widget.EdgeEffect;

public final class GlowEdgeEffect extends EdgeEffect {
    /**
     * Public and mutable; each override below resets it to 0, so a value set elsewhere lasts only
     * until the next event.
     */
    public float pullDistance;
    public final float density;

    public GlowEdgeEffect(Context ctx) {
        super(ctx);
        this.density = Key.densityOf(ctx).density * 1.0F;
    }

    @Override
    public final void onAbsorb(int velocity) {
        pullDistance = 0.0F;
        super.onAbsorb(velocity);
    }

    @Override
    public final void onPull(float deltaDistance) {
        pullDistance = 0.0F;
        super.onPull(deltaDistance);
    }

    @Override
    public final void onPull(float deltaDistance, float displacement) {
        pullDistance = 0.0F;
        super.onPull(deltaDistance, displacement);
    }

    @Override
    public final void onRelease() {
        pullDistance = 0.0F;
        super.onRelease();
    }
}
