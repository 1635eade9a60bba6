/*
 * Waits for any pending load on the view model, then saves the URIs as strings under
 * RESTORED_URIS_KEY in its saved state, skipping the save when there is none; restoreOnDispatcher
 * runs this on WorkDispatcher.instance.
 */
package unnamed

import android.net.Uri

class RestoreUrisCoroutine(val owner: ConversationViewModel, val uris: List<Uri>) {
    suspend fun restore(coroutineScope: TaskScope) {
        val pending = owner.pendingLoad
        if (pending != null) {
            pending.await()
        }
        val critical = owner.savedState
        if (critical != null) {
            val mapped = uris.mapTo(ArrayList<String>()) { it.toString() }
            critical.handle.store(mapped, "RESTORED_URIS_KEY")
        }
    }

    suspend fun restoreOnDispatcher() {
        ContextRunner.runOn(WorkDispatcher.instance) {
            this@RestoreUrisCoroutine.restore(it)
        }
    }
}
