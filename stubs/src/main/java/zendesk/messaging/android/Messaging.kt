// Stand-in for the Zendesk messaging component (zendesk.messaging.android, not served): shows the messaging
// screen, here a plain one saying chat is not available, and keeps the conversation fields it is given.
package zendesk.messaging.android

import android.content.Context
import android.content.Intent
import zendesk.messaging.android.internal.messagingscreen.MessagingActivity

interface Messaging {
    fun showMessaging(context: Context)

    fun setConversationFields(fields: Map<String, Any>)

    companion object {
        /** The messaging of an SDK that was not initialized: it shows nothing. */
        internal val NONE = object : Messaging {
            override fun showMessaging(context: Context) {}

            override fun setConversationFields(fields: Map<String, Any>) {}
        }
    }
}

fun interface MessagingFactory {
    fun create(context: Context): Messaging
}

class DefaultMessagingFactory : MessagingFactory {
    override fun create(context: Context): Messaging = DefaultMessaging()
}

internal class DefaultMessaging : Messaging {
    /** The fields the next conversation would carry. */
    val conversationFields = LinkedHashMap<String, Any>()

    override fun showMessaging(context: Context) {
        context.startActivity(Intent(context, MessagingActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    override fun setConversationFields(fields: Map<String, Any>) {
        conversationFields.clear()
        conversationFields.putAll(fields)
    }
}
