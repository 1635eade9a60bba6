package unnamed

import android.os.Bundle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Holds the back stack of a navigator and the entries that are currently transitioning.
 */
internal abstract class NavigatorBackStack {
    public var attached: Boolean = false
        internal set
    /**
     * Both flows are exposed read-only; only this class replaces their values.
     */
    private val backStackMutable = MutableStateFlow<List<NavEntry>>(emptyList())
    private val pendingPopSet = MutableStateFlow<Set<NavEntry>>(emptySet())
    /**
     * The lock serializes read-modify-write of the back stack list.
     */
    private val lock = SyncLock()
    internal val backStack = backStackMutable.asStateFlow()
    internal val pendingPopFlow = pendingPopSet.asStateFlow()

    /**
     * Called to create a new instance of [NavEntry]
     *
     * @param destination destination associated with the new [NavEntry]
     * @param arguments arguments for the [destination]
     * @return newly created [NavEntry]
     */
    abstract fun createBackStackEntry(destination: NavDestination, arguments: Bundle?): NavEntry

    open fun pushBackStackEntry(backStackEntry: NavEntry) {
        synchronized(lock) {
            backStackMutable.value += backStackEntry
        }
    }

    open fun popBackStackInternal(popUpTo: NavEntry, saveState: Boolean) {
        synchronized(lock) {
            // takeWhile drops popUpTo and everything above it. If popUpTo is absent, the list is
            // unchanged. Matching uses ==.
            backStackMutable.value = backStackMutable.value.takeWhile { it != popUpTo }
        }
    }

    /**
     * Push a single [backStackEntry] onto the back stack, marking it and the current top
     * entry as transitioning. Does nothing if the entry is already both transitioning and
     * on the back stack.
     *
     * @param backStackEntry entry to push on the back stack
     */
    fun pushEntry(backStackEntry: NavEntry) {
        // The push proceeds unless the entry is both pending and already on the back stack,
        // compared by identity.
        if (pendingPopSet.value.none { it === backStackEntry } ||
            backStack.value.none { it === backStackEntry }) {
            val lastEntry = backStack.value.lastOrNull()
            if (lastEntry != null) {
                // The current top is marked before the push, so both the outgoing and incoming
                // entries are pending.
                pendingPopSet.value += lastEntry
            }
            pendingPopSet.value += backStackEntry
            pushBackStackEntry(backStackEntry)
        }
    }

    /**
     * Mark the entry as transitioning.
     *
     * @param backStackEntry entry that is transitioning
     */
    open fun markTransitionPending(backStackEntry: NavEntry) {
        pendingPopSet.value += backStackEntry
    }

    /**
     * Mark that the transition of the entry has completed.
     *
     * @param backStackEntry entry whose transition has finished
     */
    open fun markTransitionComplete(backStackEntry: NavEntry) {
        pendingPopSet.value -= backStackEntry
    }

    /**
     * Marks [popUpTo] and the last entry below it as transitioning, then pops the back stack
     * up to [popUpTo].
     *
     * @param popUpTo entry to pop, along with everything above it
     * @param saveState whether or not the entry's state should be saved
     */
    open fun popWithTransition(popUpTo: NavEntry, saveState: Boolean) {
        if (pendingPopSet.value.any { it === popUpTo } &&
            backStack.value.none { it === popUpTo }) {
            // already transitioning and no longer on the back stack
            return
        }
        pendingPopSet.value += popUpTo
        // This is the entry that becomes the top after the pop. If popUpTo is not on the stack,
        // its index is -1, so nothing qualifies and the result is null.
        val incomingEntry = backStack.value.lastOrNull {
            it != popUpTo &&
                backStack.value.lastIndexOf(it) < backStack.value.lastIndexOf(popUpTo)
        }
        if (incomingEntry != null) {
            pendingPopSet.value += incomingEntry
        }
        popBackStackInternal(popUpTo, saveState)
    }

    /**
     * Replace the last back stack entry with the same id by [backStackEntry], marking both
     * as transitioning.
     *
     * @param backStackEntry entry that replaces the existing one
     * @throws NoSuchElementException if no entry with the same id is on the back stack
     */
    internal fun prepareTransition(backStackEntry: NavEntry) {
        // last throws NoSuchElementException when no entry has the same id.
        val existingEntry = backStack.value.last { it.id == backStackEntry.id }
        pendingPopSet.value = pendingPopSet.value + existingEntry + backStackEntry
        replaceEntry(backStackEntry)
    }

    internal fun replaceEntry(backStackEntry: NavEntry) {
        synchronized(lock) {
            val mutableBS = backStack.value.toMutableList()
            val existingIndex = mutableBS.indexOfLast { it.id == backStackEntry.id }
            // If no id matches, the index is -1 and the assignment throws.
            mutableBS[existingIndex] = backStackEntry
            // Assigning a new list is what makes the StateFlow emit.
            backStackMutable.value = mutableBS
        }
    }
}
