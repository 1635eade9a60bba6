// Stand-in for the Zendesk messaging screen (not served): a plain screen saying chat is not available here.
package zendesk.messaging.android.internal.messagingscreen

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView

class MessagingActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(
            TextView(this).apply {
                text = "Chat is not available here."
                gravity = Gravity.CENTER
                val pad = (24 * resources.displayMetrics.density).toInt()
                setPadding(pad, pad, pad, pad)
            },
        )
    }
}
