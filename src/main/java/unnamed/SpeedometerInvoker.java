/*
 * Wraps a SpeedometerInfo as a two-argument function that takes a Composer and an Integer. The
 * call goes to one of four static methods on FragmentBlackScreen or FragmentMap, chosen by a mode
 * fixed at construction.
 */
package unnamed;

import com.solnoria.ui.main.FragmentBlackScreen;
import com.solnoria.ui.main.FragmentMap;
import com.solnoria.ui.speedometer.SpeedometerInfo;

import kotlin.jvm.functions.Function2;

public final class SpeedometerInvoker implements Function2 {
    public final SpeedometerInfo info;
    public final int mode;

    public SpeedometerInvoker(SpeedometerInfo speedometerInfo, int i) {
        this.mode = i;
        this.info = speedometerInfo;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.mode;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // Modes 0 and 1 go to FragmentBlackScreen, mode 2 goes to FragmentMap.speedometerContent,
        // and any other value goes to FragmentMap.renderSpeedometer.
        switch (i) {
            case 0:
                return FragmentBlackScreen.drawSpeedometer(this.info, composer, intValue);
            case 1:
                return FragmentBlackScreen.themedSpeedometerContent(this.info, composer, intValue);
            case 2:
                return FragmentMap.speedometerContent(this.info, composer, intValue);
            default:
                return FragmentMap.renderSpeedometer(this.info, composer, intValue);
        }
    }
}
