/*
 * A single call that takes a Kotlin continuation and returns an object.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface SuspendingAction {
    Object execute(Continuation continuation);
}
