/*
 * Adapts a peripheral view model to a two-argument composable callback. invoke casts its arguments
 * to a Composer and an int flag value, then passes them with the view model to one of three
 * content functions.
 */
package unnamed;

import com.solnoria.ui.devices.DevicesScreenKt;
import com.solnoria.ui.devices.SolnoriaPeripheralViewModel;
import com.solnoria.ui.subscription.PairDeviceForSubscriptionSheetKt;

import kotlin.jvm.functions.Function2;

public final class PeripheralModelInvoker implements Function2 {
   public final int kind;
   public final SolnoriaPeripheralViewModel viewModel;

   public PeripheralModelInvoker(SolnoriaPeripheralViewModel viewModel, int kind) {
      this.kind = kind;
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      int kind = this.kind;
      SolnoriaPeripheralViewModel viewModel = this.viewModel;
      Composer composer = (Composer)composerArg;
      int changed = (Integer)changedArg;
      // Kind 0 picks the other-device icon and 1 the device icon. Any other value picks the
      // pairing sheet content.
      switch (kind) {
         case 0:
            return DevicesScreenKt.otherDeviceIconContent(viewModel, composer, changed);
         case 1:
            return DevicesScreenKt.deviceIconContent(viewModel, composer, changed);
         default:
            return PairDeviceForSubscriptionSheetKt.peripheralContent(viewModel, composer, changed);
      }
   }
}
