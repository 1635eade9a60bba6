// Stand-in for the Zendesk messaging SDK's entry point (zendesk.android, not served): initialization with a
// channel key, the messaging component and the current user. There is no Zendesk service here: messaging
// opens a plain screen saying chat is not available, and no user is ever created. Log-out, invalidation and the
// state store are there for the app's sign-out.
package zendesk.android

import android.content.Context
import zendesk.messaging.android.Messaging
import zendesk.messaging.android.MessagingFactory

fun interface SuccessCallback<T> {
    fun onSuccess(value: T)
}

fun interface FailureCallback<E> {
    fun onFailure(error: E)
}

class ZendeskUser(val id: String, val externalId: String?)

/** The SDK's stored conversation state; nothing is stored here, as no conversation starts. */
class StateStore internal constructor() {
    fun reset() {}
    fun clear() {}
}

class Zendesk private constructor(val messaging: Messaging) {
    /** The user messaging created; none is, as no conversation can start here. */
    fun getCurrentUser(): ZendeskUser? = null

    val stateStore = StateStore()

    /** No user is ever logged in here, so log-out always succeeds. */
    fun logoutUser(successCallback: SuccessCallback<Unit>, failureCallback: FailureCallback<Throwable>) {
        successCallback.onSuccess(Unit)
    }

    companion object {
        @Volatile
        private var current: Zendesk? = null

        /** The initialized SDK; before initialization its messaging does nothing. */
        @JvmStatic
        val instance: Zendesk
            get() = current ?: Zendesk(Messaging.NONE)

        /** Drops the initialized SDK; messaging does nothing until the next initialize. */
        @JvmStatic
        fun invalidate() {
            current = null
        }

        @JvmStatic
        fun initialize(
            context: Context,
            channelKey: String,
            successCallback: SuccessCallback<Zendesk>,
            failureCallback: FailureCallback<Throwable>,
            messagingFactory: MessagingFactory,
        ) {
            if (channelKey.isBlank()) {
                failureCallback.onFailure(IllegalArgumentException("Invalid channel key"))
                return
            }
            val zendesk = Zendesk(messagingFactory.create(context.applicationContext))
            current = zendesk
            successCallback.onSuccess(zendesk)
        }
    }
}
