/*
 * Adapts one of eight ConversionListKt lambdas to a no-argument Function0, so one class can stand
 * for any of them. The constructor stores a scope, a state object and a selector. invoke passes
 * the same scope and state to the lambda the selector picks and returns that lambda's result.
 */
package unnamed;

import com.solnoria.subscriptionconversion.ConversionListKt;

import kotlin.jvm.functions.Function0;

public final class ConversionListInvoker implements Function0 {
   public final int selector;
   public final CoroutineScope scope;
   public final ConversionListState argument;

   public ConversionListInvoker(CoroutineScope scope, ConversionListState argument,int selector) {
       this.selector = selector;
      this.scope = scope;
      this.argument = argument;
   }

   @Override
   public final Object invoke() {
       Object result = null;
       // Selectors 0 to 6 pick the lambda with the same number. Any other value, including 7, a
       // negative number or anything larger, falls through to lambda 7, so an out-of-range
       // selector never throws here.
       switch(selector){

           case 0: result = ConversionListKt.ConversionList$lambda$0(this.scope, this.argument);
           break;
           case 1: result = ConversionListKt.ConversionList$lambda$1(this.scope, this.argument);
           break;
           case 2: result = ConversionListKt.ConversionList$lambda$2(this.scope, this.argument);
           break;
           case 3: result = ConversionListKt.ConversionList$lambda$3(this.scope, this.argument);
           break;
           case 4: result = ConversionListKt.ConversionList$lambda$4(this.scope, this.argument);
           break;
           case 5: result = ConversionListKt.ConversionList$lambda$5(this.scope, this.argument);
           break;
           case 6: result = ConversionListKt.ConversionList$lambda$6(this.scope, this.argument);
           break;
           default: result = ConversionListKt.ConversionList$lambda$7(this.scope, this.argument);
           break;
       }
       return result;
   }
}
