/*
 * Stores up to six captured objects plus an int so that one two-argument function object can call
 * one of five screen or composable functions with the composer it is given. The variant, fixed at
 * construction, decides which target invoke calls and which types the six slots are cast back to.
 * The stored objects must match those casts, or invoke throws ClassCastException. The flags value
 * is forwarded on every branch, either as an argument or folded into the change mask.
 */
package unnamed;

import com.solnoria.login.ui.NameScreenKt;
import com.solnoria.poi_detector.map_matching.Candidate;
import com.solnoria.speedlimitreporting.SelectDirectionScreen;
import com.solnoria.ui.tripinfo.RoadPricingHistoryFragmentKt;
import com.solnoria.ui.tripinfo.RoadPricingHistoryViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class LambdaAdapter implements Function2 {
   /**
    * 0, 1, 2 and 3 pick their own branches, and every other value falls through to the
    * select-direction branch.
    */
   public final int variant;
   public final int flags;
   /**
    * The owner and the five arg slots have no fixed types; each variant reinterprets them in
    * invoke.
    */
   public final Object owner;
   public final Object arg1;
   public final Object arg2;
   public final Object arg3;
   public final Object arg4;
   public final Object arg5;

   /**
    * This shortcut always selects variant 3 and ignores its last int argument.
    */
   public LambdaAdapter(int flags, Function2 owner, Function3 arg1, Function2 arg2, Function2 arg3, LayoutValue arg4, Function2 arg5, int unusedFlags) {
      this.variant = 3;
      this.flags = flags;
      this.owner = owner;
      this.arg1 = arg1;
      this.arg2 = arg2;
      this.arg3 = arg3;
      this.arg4 = arg4;
      this.arg5 = arg5;
   }

   public LambdaAdapter(Object owner, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, int flags, int variant) {
      this.variant = variant;
      this.owner = owner;
      this.arg1 = arg1;
      this.arg2 = arg2;
      this.arg3 = arg3;
      this.arg4 = arg4;
      this.arg5 = arg5;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch (this.variant) {
         case 0: {
            ComposableLambda lambda = (ComposableLambda)this.owner;
            Composer composer = (Composer)composerArg;
            ((Integer)changedArg).intValue();
            // The low bit is forced on, and the remaining bits come from flags via
            // BitUtil.changedFlags.
            int changed = 1 | BitUtil.changedFlags(this.flags);
            lambda.invoke(this.arg1, this.arg2, this.arg3, this.arg4, this.arg5, composer, changed);
            return Unit.INSTANCE;
         }
         case 1: {
            CameraRotationValue first = (CameraRotationValue)this.owner;
            CameraRotationValue second = (CameraRotationValue)this.arg1;
            Function1 onFirstChange = (Function1)this.arg2;
            Function1 onSecondChange = (Function1)this.arg3;
            Function0 onContinue = (Function0)this.arg4;
            Function0 onBack = (Function0)this.arg5;
            Composer composer = (Composer)composerArg;
            int changed = (Integer)changedArg;
            // flags is passed as its own argument, separate from the caller's change value.
            return NameScreenKt.recomposeNameScreen(first, second, onFirstChange, onSecondChange, onContinue, onBack, this.flags, composer, changed);
         }
         case 2: {
            RoadPricingHistoryViewModel viewModel = (RoadPricingHistoryViewModel)this.owner;
            Function0 firstAction = (Function0)this.arg1;
            Function0 secondAction = (Function0)this.arg2;
            Function1 firstCallback = (Function1)this.arg3;
            Function0 thirdAction = (Function0)this.arg4;
            Function1 secondCallback = (Function1)this.arg5;
            Composer composer = (Composer)composerArg;
            int changed = (Integer)changedArg;
            return RoadPricingHistoryFragmentKt.roadPricingHistoryScreenRecompose(viewModel, firstAction, secondAction, firstCallback, thirdAction, secondCallback, this.flags, composer, changed);
         }
         case 3: {
            Function2 content = (Function2)this.owner;
            Function3 body = (Function3)this.arg1;
            Function2 firstSlot = (Function2)this.arg2;
            Function2 secondSlot = (Function2)this.arg3;
            LayoutValue layoutValue = (LayoutValue)this.arg4;
            Function2 thirdSlot = (Function2)this.arg5;
            Composer composer = (Composer)composerArg;
            ((Integer)changedArg).intValue();
            // Here the change value is built from the constant 1, and flags goes in as the first
            // argument to recompose.
            int changed = BitUtil.changedFlags(1);
            ScreenRecomposer.recompose(this.flags, content, body, firstSlot, secondSlot, layoutValue, thirdSlot, composer, changed);
            return Unit.INSTANCE;
         }
         default: {
            // The default branch also catches any variant number that does not match a case above.
            SelectDirectionScreen screen = (SelectDirectionScreen)this.owner;
            Function2 onSelect = (Function2)this.arg1;
            Function0 firstAction = (Function0)this.arg2;
            Function0 secondAction = (Function0)this.arg3;
            Candidate candidate = (Candidate)this.arg4;
            Function0 thirdAction = (Function0)this.arg5;
            Composer composer = (Composer)composerArg;
            int changed = (Integer)changedArg;
            return SelectDirectionScreen.recomposeSelectDirection(screen, onSelect, firstAction, secondAction, candidate, thirdAction, this.flags, composer, changed);
         }
      }
   }
}
