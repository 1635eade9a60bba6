/*
 * Deferred call into ActivityLaunch that picks one of thirty static createLazyValue factories by a
 * fixed index and returns that factory's result when invoked. Each instance captures one
 * ActivityLaunch and one index, so several of these objects can wrap the same launch while each
 * yields a different value.
 */
package unnamed;

import com.solnoria.app_phone.ActivityLaunch;

import kotlin.jvm.functions.Function0;

public final class ActivityLaunchAction implements Function0 {
   /**
    * Selects the factory: values 0 to 28 map to the factory with the same number, and every other
    * value, negative or above 28, reaches createLazyValue29.
    */
   public final int index;
   /**
    * Passed unchanged as the only argument to whichever factory the index selects.
    */
   public final ActivityLaunch launch;

   public ActivityLaunchAction(ActivityLaunch launch, int index) {
      this.index = index;
      this.launch = launch;
   }

   @Override
   public final Object invoke() {
      // Both fields are read into locals once before dispatch; for example index 5 returns
      // createLazyValue5(launch), and index 40 falls to the default branch.
      int index = this.index;
      ActivityLaunch launch = this.launch;
      switch(index) {
      case 0:
         return ActivityLaunch.createLazyValue0(launch);
      case 1:
         return ActivityLaunch.createLazyValue1(launch);
      case 2:
         return ActivityLaunch.createLazyValue2(launch);
      case 3:
         return ActivityLaunch.createLazyValue3(launch);
      case 4:
         return ActivityLaunch.createLazyValue4(launch);
      case 5:
         return ActivityLaunch.createLazyValue5(launch);
      case 6:
         return ActivityLaunch.createLazyValue6(launch);
      case 7:
         return ActivityLaunch.createLazyValue7(launch);
      case 8:
         return ActivityLaunch.createLazyValue8(launch);
      case 9:
         return ActivityLaunch.createLazyValue9(launch);
      case 10:
         return ActivityLaunch.createLazyValue10(launch);
      case 11:
         return ActivityLaunch.createLazyValue11(launch);
      case 12:
         return ActivityLaunch.createLazyValue12(launch);
      case 13:
         return ActivityLaunch.createLazyValue13(launch);
      case 14:
         return ActivityLaunch.createLazyValue14(launch);
      case 15:
         return ActivityLaunch.createLazyValue15(launch);
      case 16:
         return ActivityLaunch.createLazyValue16(launch);
      case 17:
         return ActivityLaunch.createLazyValue17(launch);
      case 18:
         return ActivityLaunch.createLazyValue18(launch);
      case 19:
         return ActivityLaunch.createLazyValue19(launch);
      case 20:
         return ActivityLaunch.createLazyValue20(launch);
      case 21:
         return ActivityLaunch.createLazyValue21(launch);
      case 22:
         return ActivityLaunch.createLazyValue22(launch);
      case 23:
         return ActivityLaunch.createLazyValue23(launch);
      case 24:
         return ActivityLaunch.createLazyValue24(launch);
      case 25:
         return ActivityLaunch.createLazyValue25(launch);
      case 26:
         return ActivityLaunch.createLazyValue26(launch);
      case 27:
         return ActivityLaunch.createLazyValue27(launch);
      case 28:
         return ActivityLaunch.createLazyValue28(launch);
      // Catch-all branch: index 29 lands here, and so does any out-of-range index, with no error
      // raised.
      default:
         return ActivityLaunch.createLazyValue29(launch);
      }
   }
}
