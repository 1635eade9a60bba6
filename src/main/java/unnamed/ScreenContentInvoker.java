/*
 * Renders one of two composable screens from a stored view model, context and callback. The kind
 * chosen at construction selects the screen: 0 renders the devices content, and any other value
 * renders the pair-device subscription sheet. The two invoke arguments are the composer and the
 * changed flags, which are forwarded to the chosen screen.
 */
package unnamed;

import android.content.Context;

import com.solnoria.ui.devices.DevicesScreenKt;
import com.solnoria.ui.devices.SolnoriaPeripheralViewModel;
import com.solnoria.ui.subscription.PairDeviceForSubscriptionSheetKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentInvoker implements Function2 {
    public ScreenContentInvoker(SolnoriaPeripheralViewModel viewModel, Context context, Function1 callback, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.context = context;
        this.callback = callback;
    }

    public final int kind;
    public final SolnoriaPeripheralViewModel viewModel;
    public final Context context;
    public final Function1 callback;

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:

                // composer must be a UiComposer and changed a non-null Integer; otherwise the cast
                // or the unboxing throws.
                return DevicesScreenKt.devicesContent(viewModel, context, callback, (UiComposer) composer, ((Integer) changed).intValue());
            default:

                return PairDeviceForSubscriptionSheetKt.pairDeviceContent(viewModel, context, callback, (UiComposer) composer, ((Integer) changed).intValue());

        }
    }
}
