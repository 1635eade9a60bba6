/*
 * Implements one Disposer whose behaviour is chosen by an integer kind, undoing a registration on
 * a target by means of a captured argument. Most kinds cast the target and argument to specific
 * types and remove one callback, observer, listener or entry. Kind 6 clears selection state for a
 * set of ids, kind 8 cancels a pending event, and any other kind decrements a view attach counter.
 * The casts assume the caller pairs each kind with matching target and argument types; a mismatch
 * throws ClassCastException at dispose time.
 */
package unnamed

import android.content.ComponentCallbacks
import android.content.Context
import android.view.View

class DisposableAction(val kind: Int, val target: Any?, val argument: Any?) : Disposer {
    override fun dispose() {
        when (kind) {
            // Kinds 0 and 1 unregister from the application context, not from the given context,
            // so the callbacks need to have been registered there for removal to take effect.
            0 -> (target as Context).applicationContext.unregisterComponentCallbacks(argument as ComponentCallbacks)
            1 -> (target as Context).applicationContext.unregisterComponentCallbacks(argument as ComponentCallbacks)
            2 -> (target as CallbackRegistry).remove(argument as RegisteredCallback)
            3 -> (target as ObserverHost).observers.unregister(argument as HostObserver)
            4 -> (target as ValueHolder).listeners.remove(argument)
            5 -> (target as ObservableValue).removeObserver(argument as ValueObserver)
            6 -> {
                val ids = target as Iterable<*>
                // For each id, the id is dropped from registeredIds; showing is turned off if the
                // current entry has that id, and activeEntry is cleared if it matches. Disposing
                // ids [a, b] while b is active therefore leaves activeEntry null.
                ids.forEach { id ->
                    val state = argument as SelectionState
                    val activeEntry = state.activeEntry
                    state.registeredIds.remove(id)
                    val current = state.currentEntry.getValue() as SelectionEntry?
                    if ((current?.id) == id) {
                        state.isShowing.setValue(false)
                    }
                    val value = activeEntry.getValue() as SelectionEntry?
                    if ((value?.id) == id) {
                        activeEntry.setValue(null)
                    }
                }
            }
            7 -> (target as CallbackRegistry).remove(argument as RegisteredHandler)
            8 -> {
                val cell = target as StateCell
                val pending = cell.getValue() as PendingEvent?
                if (pending != null) {
                    val cancelled = CancelledEvent(pending)
                    val sink = argument as EventSink?
                    if (sink != null) {
                        (sink as BufferedEventSink).emit(cancelled)
                    }
                    cell.setValue(null)
                }
            }
            9 -> ((target as ListenerHost).callbacks as MutableCollection<Any?>).remove(argument as Function1<*, *>?)
            10 -> ((target as ScopeNode).childScopes as MutableCollection<Any?>).remove(argument as ScopeNode)
            11 -> {
                val scope = target as ScopeNode
                val holder = argument as EntryHolder
                // Removes only the entry the holder has at dispose time; if the holder is empty,
                // nothing is removed.
                val value = holder.current.getValue() as EntryWrapper?
                if (value != null) {
                    (scope.entries as MutableCollection<Any?>).remove(value.entry)
                }
            }
            12 -> ((target as ScopeNode).entries as MutableCollection<Any?>).remove(argument as ScopeEntry)
            else -> {
                val tracker = target as AttachedViewTracker
                val view = argument as View
                // The attach count works as a reference count, and the hooks and listener are
                // detached only when the count reaches zero. For example, a count of 2 becomes 1
                // on the first dispose and 0 on the second, which triggers the cleanup.
                tracker.attachCount = tracker.attachCount - 1
                if (tracker.attachCount == 0) {
                    val trackedViews = ViewRegistry.trackedViews
                    ViewHooks.setHook(view, null)
                    ViewRegistry.setListener(view, null)
                    view.removeOnAttachStateChangeListener(tracker.attachListener)
                }
            }
        }
    }
}
