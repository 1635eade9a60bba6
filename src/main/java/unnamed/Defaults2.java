/*
 * Exposes a companion and a lazy default from LazyValueFactory(25); publication mode may run the
 * factory concurrently but keeps one stored value.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

@SerialType
public abstract class Defaults2 {
   public static final DefaultsCompanion Companion = new DefaultsCompanion();
   public static final Lazy lazyDefault = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new LazyValueFactory(25));
}
