package com.solnoria.app_phone

import android.app.Application
import android.content.Context
import com.solnoria.utility.Preferences
import com.solnoria.zendesk.setZendeskConversationMetadata
import com.solnoria.zendesk.shouldShowChatbotFallback
import androidx.compose.runtime.MutableState
import com.solnoria.zendesk.ensureZendeskInitialized
import org.koin.android.ext.android.get

/**
 * Shows the chatbot error when the fallback is needed; otherwise sets the conversation metadata and
 * initializes the chat SDK.
 */
internal suspend fun ActivityLaunch.setUpZendeskChatFallback(
    context: Context,
    showChatbotError: MutableState<Boolean>
) {
    // Unlike setUpZendeskChat there is no delay and no isRetrying here, and the fallback sets
    // showChatbotError to true.
    if (shouldShowChatbotFallback(context)) {
        showChatbotError.value = true
        return
    }

    setZendeskConversationMetadata(
        userId = null,
        appId = (applicationContext as Application).get<Preferences>()
            .applicationInstallationUUID
    )

    // showChatbotError is never cleared here, so an error that is already showing stays set.
    ensureZendeskInitialized(context)
}
