/*
 * Defers one of two static Braze calls as a Kotlin Function0: kind 0 runs U0 with the stored
 * instance and argument, and every other kind runs p.
 */
package unnamed;

import com.braze.Braze;

import kotlin.jvm.functions.Function0;

public final class BrazeCallable implements Function0 {
   public final int kind;
   public final Braze braze;
   public final String argument;

   public BrazeCallable(Braze braze, String argument, int kind) {
      this.kind = kind;
      this.braze = braze;
      this.argument = argument;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
      case 0:
         return Braze.U0(this.braze, this.argument);
      default:
         return Braze.p(this.braze, this.argument);
      }
   }
}
