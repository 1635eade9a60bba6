/*
 * Opens the Zendesk messaging screen from a fragment, or navigates to the chatbot error
 * destination when the fallback check says chat is unavailable. Otherwise it first tags the
 * conversation with the user id and the app installation id.
 */
package com.solnoria.zendesk

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.solnoria.R
import com.solnoria.ext.navigateWithAnim
import com.solnoria.utility.Preferences
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin
import zendesk.android.Zendesk
import java.util.UUID

fun Fragment.openZendeskChatbot(userId: UUID?) {
    viewLifecycleOwner.lifecycleScope.launch {
        val ctx = requireContext()
        // Runs SDK initialization as a side effect, so Zendesk.instance is read only after it.
        val showFallback = shouldShowChatbotFallback(ctx)
        if (showFallback) {
            findNavController().navigateWithAnim(R.id.nav_chatbot_error_dest)
            return@launch
        }
        val appInstallationId = (
            (requireContext().applicationContext as Application).getKoin().get<Preferences>()
            ).applicationInstallationUUID
        setZendeskConversationMetadata(userId, appInstallationId)

        Zendesk.instance.messaging.showMessaging(requireContext())
    }
}
