/*
 * A chainable element: implementors fold over themselves and test a predicate, and then joins two
 * elements into a ChainedComposable.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public interface Composable {
  Object fold(Object initial, Function2 func);

  boolean matches(Function1 func);

  default Composable then(Composable other) {
    // Chaining ModifierCompanion.EMPTY is checked by identity and returns this unchanged, so no
    // chain node wraps an empty element.
    return other == ModifierCompanion.EMPTY ? this : new ChainedComposable(this, other);
  }
}
