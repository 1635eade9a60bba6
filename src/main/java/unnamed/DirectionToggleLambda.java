/*
 * Runs one of several callbacks over a MediaPlayerState, chosen by variant. Variants 0 to 3
 * compute start or end anchor offsets from a Density, and any other value applies a float drag
 * delta to the state's offset fields.
 */
package unnamed;

import com.solnoria.speedlimitreporting.DirectionToggleKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

public final class DirectionToggleLambda implements Function1 {
    public final int variant;
    public final MediaPlayerState pulseX;

    public DirectionToggleLambda(MediaPlayerState mediaPlayerState, int variant) {
        this.variant = variant;
        this.pulseX = mediaPlayerState;
    }

    @Override
    public final Object invoke(Object obj) {
        int variant = this.variant;
        MediaPlayerState mediaPlayerState = this.pulseX;
        switch (variant) {
            case 0:
                return DirectionToggleKt.startAnchorOffset(mediaPlayerState, (Density) obj);
            case 1:
                return DirectionToggleKt.startAnchorOffsetReversed(mediaPlayerState, (Density) obj);
            case 2:
                return DirectionToggleKt.endAnchorOffset(mediaPlayerState, (Density) obj);
            case 3:
                return DirectionToggleKt.endAnchorOffsetReversed(mediaPlayerState, (Density) obj);
            default:
                // Adds the delta to the running total, clamps the total to minOffset..maxOffset
                // for offset and stores the excess in overflow. For example, total 90, delta 20
                // and bounds 0..100 give a total of 110, an offset of 100 plus the eased extra,
                // and an overflow of 10.
                float floatValue = ((Float) obj).floatValue();
                MutableFloatValue accumulatedState = mediaPlayerState.accumulated;
                float floatValue2 = accumulatedState.getFloatValue() + floatValue;
                float coerceIn = RangesKt.coerceIn(floatValue2, mediaPlayerState.minOffset, mediaPlayerState.maxOffset);
                float f = floatValue2 - coerceIn;
                ParcelableSpringSpec parcelableSpringSpec = (ParcelableSpringSpec) mediaPlayerState.springSpec.getValue();
                // Past the bounds the offset eases out along a quarter sine wave.
                float sin = parcelableSpringSpec != null ? parcelableSpringSpec.range / 10.0f * (float) Math.sin(RangesKt.coerceIn(f / parcelableSpringSpec.range, -1.0f, 1.0f) * 3.1415927f / 2.0f) : 0.0f;
                mediaPlayerState.offset.setFloatValue(coerceIn + sin);
                mediaPlayerState.overflow.setFloatValue(f);
                accumulatedState.setFloatValue(floatValue2);
                return Unit.INSTANCE;
        }
    }
}
