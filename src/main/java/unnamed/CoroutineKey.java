/*
 * Empty type implementing Kotlin's CoroutineContext.Key, with no state or members.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class CoroutineKey implements CoroutineContext.Key {}
