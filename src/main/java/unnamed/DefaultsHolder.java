/*
 * Holds one lazily created value, built on first access without any locking.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public abstract class DefaultsHolder {
    public static final Lazy lazyValue = LazyKt.lazy(LazyThreadSafetyMode.NONE, ComposeUiNodeConstructor.defaults);
}
