/*
 * Wraps a FragmentDeviceAlreadyActivated as a two-argument Kotlin function that takes a Composer
 * and an Integer. The call goes to one of two static render methods on that fragment, chosen by a
 * mode that is fixed at construction.
 */
package unnamed;

import com.solnoria.ui.subscription.FragmentDeviceAlreadyActivated;

import kotlin.jvm.functions.Function2;

public final class ActivatedFragmentLambda implements Function2 {
    public final FragmentDeviceAlreadyActivated fragment;
    public final int mode;

    public ActivatedFragmentLambda(FragmentDeviceAlreadyActivated fragmentDeviceAlreadyActivated, int i) {
        this.mode = i;
        this.fragment = fragmentDeviceAlreadyActivated;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.mode;
        FragmentDeviceAlreadyActivated fragmentDeviceAlreadyActivated = this.fragment;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // Mode 0 selects renderThemedContent, and every other value, negatives included, falls
        // through to renderScreen.
        switch (i) {
            case 0:
                return FragmentDeviceAlreadyActivated.renderThemedContent(fragmentDeviceAlreadyActivated, composer, intValue);
            default:
                return FragmentDeviceAlreadyActivated.renderScreen(fragmentDeviceAlreadyActivated, composer, intValue);
        }
    }
}
