/*
 * Single-method interface taking an interpolator, two Floats, a function and a scope.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public interface ModifierFactory {
    Object invoke(Interpolator3 interpolator3, Float f, Float f2, Function1 function1, ModifierScope modifierScope);
}
