/*
 * Adapts one of three FragmentDeviceSettingsKt lambdas to a two-argument Function2, so one class
 * can stand for any of them. The constructor captures a context, a device id, a scope and an
 * options object, along with a selector. invoke casts its two arguments to a Composer and an int.
 * It then forwards them, together with the captured values, to the lambda the selector picks.
 */
package unnamed;

import android.content.Context;

import com.solnoria.ui.devicesettings.FragmentDeviceSettingsKt;

import kotlin.jvm.functions.Function2;

public final class DeviceSettingsInvoker implements Function2 {
   public final int selector;
   public final Context context;
   public final String deviceId;
   public final CoroutineScope scope;
   public final DeviceSettingsOptions options;

   public DeviceSettingsInvoker(Context context, String deviceId, CoroutineScope scope, DeviceSettingsOptions options,int selector) {
       this.selector = selector;
      this.context = context;
      this.deviceId = deviceId;
      this.scope = scope;
      this.options = options;
   }

   @Override
   public final Object invoke(Object first, Object second) {
       switch (this.selector){

           case 0: {
               Composer composer = (Composer) first;
               // If second is null, unboxing it throws NullPointerException. If second is a
               // non-Integer, the cast throws ClassCastException.
               int changed = (Integer) second;
               return FragmentDeviceSettingsKt.FragmentDeviceSettings$lambda$0(this.context, this.deviceId, this.scope, this.options, composer, changed);
           }
           case 1: {
               Composer composer = (Composer) first;
               int changed = (Integer) second;
               return FragmentDeviceSettingsKt.FragmentDeviceSettings$lambda$1(this.context, this.deviceId, this.scope, this.options, composer, changed);
           }
           // Every selector other than 0 and 1 lands on lambda 2.
           default: {
               Composer composer = (Composer) first;
               int changed = (Integer) second;
               return FragmentDeviceSettingsKt.FragmentDeviceSettings$lambda$2(this.context, this.deviceId, this.scope, this.options, composer, changed);
           }
       }
   }

}
