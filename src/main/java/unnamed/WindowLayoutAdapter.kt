/*
 * Bridges an ExtensionBackend to the WindowBackend interface by keeping one LayoutCallbackEntry
 * per registered consumer. The backend is attached to an activity when that activity's first entry
 * appears and detached when its last entry goes. Registration and removal both run under the
 * companion Lock, and callbacks is a copy-on-write list, so iterating it does not fail when it
 * changes concurrently. A context that is not an Activity, or an adapter with no backend, gets an
 * empty WindowLayoutInfo2 right away.
 */
package unnamed

import android.app.Activity
import android.content.Context
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class WindowLayoutAdapter(backend: ExtensionBackend?) : WindowBackend {

    @JvmField
    val backend: ExtensionInterface? = backend

    @JvmField
    val callbacks = CopyOnWriteArrayList<LayoutCallbackEntry>()

    init {
        backend?.setCallback(BackendCallback(this))
    }

    override fun registerLayoutChangeCallback(
        context: Context,
        executor: LayoutExecutor,
        consumer: LayoutInfoConsumer
    ) {
        val activity = (context as? Activity)

        if (activity == null) {
            consumer.accept(WindowLayoutInfo2(emptyList()))
        } else {
            Lock.withLock {
                val extension = this.backend

                if (extension == null) {
                    consumer.accept(WindowLayoutInfo2(emptyList()))
                } else {
                    // The check runs before the new entry is added; after the add, any() would
                    // always be true and the activity would never be attached.
                    val entry = callbacks.any { entry ->
                        entry.activity == activity
                    }
                    val item = LayoutCallbackEntry(activity, executor, consumer)
                    callbacks.add(item)
                    if (entry) {
                        // Another callback already tracks this activity: replay its last layout.
                        val lastInfo = callbacks.firstOrNull { entry ->
                            entry.activity == activity
                        }?.lastInfo

                        // If the existing entry has no layout yet, the new consumer receives
                        // nothing at this point.
                        if (lastInfo != null) {
                            item.lastInfo = lastInfo
                            item.callback.accept(lastInfo)
                        }
                    } else {
                        val extensionBackend = extension as ExtensionBackend
                        val token = activity.window?.attributes?.token

                        if (token != null) {
                            extensionBackend.attachToActivity(token, activity)
                        } else {
                            // No window token yet: attach once the decor view is attached.
                            val listener = ActivityDetachListener(extensionBackend, activity)

                            activity.window.decorView.addOnAttachStateChangeListener(listener)
                        }
                    }
                }
            }
        }
    }

    override fun unregisterLayoutChangeCallback(callback: LayoutInfoConsumer) {
        val lock = Lock;
        lock.withLock {
            val backend = this.backend

            if (backend != null) {
                val items = ArrayList<LayoutCallbackEntry>()
                val callbacks = this.callbacks

                for (element in callbacks) {
                    // Matching is by identity, so a consumer registered for two activities loses
                    // both entries, and each of those activities is checked below.
                    if (element.callback === callback) {
                        items.add(element)
                    }
                }

                callbacks.removeAll(items)

                for (entry in items) {
                    val activity = entry.activity
                    val callbacks1 = this.callbacks
                    val flag = callbacks1.any { element -> element.activity == activity }

                    // An activity is detached only when no entry remains for it; with two
                    // consumers on one activity, removing one keeps the activity attached.
                    if (!flag) {
                        (this.backend as ExtensionBackend?)?.detachFromActivity(activity)
                    }
                }
            }
        }
    }

    companion object {
        @Volatile
        @JvmField
        var instance: WindowLayoutAdapter? = null

        /**
         * Because it lives in the companion, this lock is shared by every adapter instance.
         */
        @JvmField
        val Lock = ReentrantLock()
    }
}
