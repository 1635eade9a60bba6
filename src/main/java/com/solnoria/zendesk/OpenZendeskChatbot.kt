package com.solnoria.zendesk

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.solnoria.R
import com.solnoria.ext.navigateWithAnim
import com.solnoria.utility.Preferences
import kotlinx.coroutines.launch
import unnamed.ChatSdk
import unnamed.ServiceLocator
import java.util.UUID

fun Fragment.openZendeskChatbot(userId: UUID?) {
    // Tied to the view's lifecycle, so the work is cancelled if the view is destroyed while
    // initialization is pending.
    viewLifecycleOwner.lifecycleScope.launch {
        val ctx = requireContext()
        val showFallback = shouldShowChatbotFallback(ctx)
        // When the fallback applies, the error screen is shown instead of messaging and no fields
        // are set.
        if (showFallback) {
            findNavController().navigateWithAnim(R.id.nav_chatbot_error_dest)
            return@launch
        }
        val appInstallationId = (
            ServiceLocator.containerOf(requireContext().applicationContext as Application)
                .get(Preferences::class, null, null) as Preferences
            ).applicationInstallationUUID
        // Fields are set before show so the opened conversation carries them.
        setZendeskConversationMetadata(userId, appInstallationId)

        ChatSdk.instance.messaging.show(requireContext())
    }
}
