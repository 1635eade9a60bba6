/*
 * Builds an Intent that opens ImageViewerActivity, stores the image URL through the
 * ImageViewerExtras string extra, and adds the conversation id extra only when one is given.
 */
package unnamed

import android.content.Intent

import zendesk.messaging.android.internal.conversationscreen.ImageViewerActivity

class ImageViewerIntentBuilder(
    activity: androidx.fragment.app.s,
    imageUrl: String,
    conversationId: String?
) {
    @JvmField
    val intent: Intent = Intent(
        activity,
        ImageViewerActivity::class.java,
    )

    init {
        ImageViewerExtras.stringExtra.setValue(intent, ImageViewerExtras.properties[2], imageUrl)
        if (conversationId != null) {
            intent.putExtra("ConversationFragment.ARG_CONVERSATION_ID", conversationId)
        }
    }
}
