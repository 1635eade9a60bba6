/*
 * Declares emit, which takes a value and a Kotlin Continuation and returns an Object.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface ValueSink {
    Object emit(Object obj, Continuation continuation);
}
