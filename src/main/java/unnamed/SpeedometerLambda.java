/*
 * Packs the arguments of a composable call so it can be re-invoked with a Composer and an Int,
 * dispatching on variant to the speedometer, speedometer content or conversion receipt restart
 * function. Both constructors fill the same fields, so speed and sensor are typed Object. They
 * hold Strings, or the Tier and billing information, depending on variant.
 */
package unnamed;

import com.solnoria.communication.PostponedBillingStartInformation;
import com.solnoria.communication.Tier;
import com.solnoria.components.SpeedometerKt;
import com.solnoria.subscriptionconversion.ConversionReceiptScreenKt;

import kotlin.jvm.functions.Function2;

public final class SpeedometerLambda implements Function2 {
    public final Composable speedLimit;
    public final String unit;
    public final Object speed;
    public final Object sensor;
    public final boolean shouldFlashOnColorTransition;
    public final int direction;
    public final int visibility;
    // Selects which restart function this instance forwards to.
    public final int variant;

    /**
     * Used for variants 0 and 1. Any other variant value falls to the default branch, which casts
     * speed and sensor to Tier and PostponedBillingStartInformation.
     */
    public SpeedometerLambda(Composable speedLimit, String unit, String speed, String sensor, boolean shouldFlashOnColorTransition, int direction, int visibility, int variant) {
        this.variant = variant;
        this.speedLimit = speedLimit;
        this.unit = unit;
        this.speed = speed;
        this.sensor = sensor;
        this.shouldFlashOnColorTransition = shouldFlashOnColorTransition;
        this.direction = direction;
        this.visibility = visibility;
    }

    /**
     * Fixes variant 2 and stores the tier in speed, the string in unit and the billing information
     * in sensor, matching the casts in the default branch.
     */
    public SpeedometerLambda(Composable composable, Tier tier, String str, boolean z, PostponedBillingStartInformation postponedBillingStartInformation, int direction, int visibility) {
        this.variant = 2;
        this.speedLimit = composable;
        this.speed = tier;
        this.unit = str;
        this.shouldFlashOnColorTransition = z;
        this.sensor = postponedBillingStartInformation;
        this.direction = direction;
        this.visibility = visibility;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (variant) {
            case 0: {
                String speed = (String) this.speed;
                String sensor = (String) this.sensor;
                Composer composer = (Composer) composerArg;
                // changedArg must be a boxed Integer; unboxing null would throw
                // NullPointerException.
                int intValue = (Integer) changedArg;
                // The stored fields pass through unchanged, followed by the composer and the
                // unboxed int.
                return SpeedometerKt.restartSpeedometer(speedLimit, unit, speed, sensor, shouldFlashOnColorTransition, direction, visibility, composer, intValue);
            }
            case 1: {
                String speed = (String) this.speed;
                String sensor = (String) this.sensor;
                Composer composer = (Composer) composerArg;
                int intValue = (Integer) changedArg;
                return SpeedometerKt.restartSpeedometerContent(speedLimit, unit, speed, sensor, shouldFlashOnColorTransition, direction, visibility, composer, intValue);
            }
            default: {
                Tier tier = (Tier) this.speed;
                PostponedBillingStartInformation postponedBillingStartInformation = (PostponedBillingStartInformation) this.sensor;
                Composer composer = (Composer) composerArg;
                int intValue = (Integer) changedArg;
                // The argument order differs from the speedometer variants: the tier comes before
                // unit, and the billing information comes after the boolean.
                return ConversionReceiptScreenKt.restartConversionReceiptScreen(speedLimit, tier, unit, shouldFlashOnColorTransition, postponedBillingStartInformation, direction, visibility, composer, intValue);
            }
        }
    }
}
