/*
 * Copies two callbacks and a retry strategy out of an Allocator into final fields, casting each,
 * so a mistyped value throws ClassCastException at construction.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class CallbackConfig {
    public final Function0 primaryCallback;
    public final Function0 secondaryCallback;
    public final RetryStrategy strategy;

    public CallbackConfig(Allocator allocator) {
        this.primaryCallback = (Function0) allocator.primaryCallback;
        this.secondaryCallback = (Function0) allocator.secondaryCallback;
        this.strategy = (RetryStrategy) allocator.strategy;
    }
}
