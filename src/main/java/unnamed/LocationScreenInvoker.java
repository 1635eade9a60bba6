/*
 * A two-argument Kotlin function that forwards its stored values, plus a Composer and an int, to
 * one of two composable screen functions. Variant 0 calls LocationBackgroundScreenKt.k, and every
 * other variant calls LocationForegroundScreenKt.i, both with the same argument order.
 */
package unnamed;

import android.content.Context;

import com.solnoria.ui.launch.LocationBackgroundScreenKt;
import com.solnoria.ui.launch.LocationForegroundScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LocationScreenInvoker implements Function2 {
    public final int variant;
    public final Context context;
    public final Function0 callback;
    public final Integer firstValue;
    public final Integer secondValue;

    public LocationScreenInvoker(Integer firstValue, Integer secondValue, Context context, Function0 callback, int i) {
        this.variant = i;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.context = context;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                // The first argument must be a Composer, and the second must be a non-null
                // Integer, because unboxing null throws NullPointerException.
                int intValue = ((Integer) obj2).intValue();
                return LocationBackgroundScreenKt.k(this.firstValue, this.secondValue, this.context, this.callback, composer, intValue);
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return LocationForegroundScreenKt.i(this.firstValue, this.secondValue, this.context, this.callback, composer2, intValue2);
        }
    }
}
