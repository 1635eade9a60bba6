/*
 * Abstract base that stores a name. A shared lazy value uses publication mode, so concurrent first
 * calls may each run the initializer, but only one result is kept.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

@DelegatesTo
public abstract class NamedValue {
    public static final Companion Companion = new Companion();

    public static final Lazy lazyValue = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new ClassInitializer(28));
    public final String name;

    public NamedValue(String name, int index) {
        this.name = name;
    }

	public NamedValue(String name) {
		this.name = name;
	}

}
