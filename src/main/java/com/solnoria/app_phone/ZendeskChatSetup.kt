package com.solnoria.app_phone

import android.app.Application
import android.content.Context
import com.solnoria.utility.Preferences
import com.solnoria.zendesk.setZendeskConversationMetadata
import com.solnoria.zendesk.shouldShowChatbotFallback
import androidx.compose.runtime.MutableState as ActionCallback2
import unnamed.ChatSdk
import kotlinx.coroutines.delay as delayMillis
import org.koin.android.ext.android.get

internal suspend fun ActivityLaunch.setUpZendeskChat(
    context: Context,
    isRetrying: ActionCallback2<Boolean>,
    showChatbotError: ActionCallback2<Boolean>
) {
    // Every call waits 600 ms first, so isRetrying is cleared only after this delay on both paths.
    delayMillis(600)
    // On the fallback path showChatbotError is left as it was. Only a successful SDK setup clears
    // it.
    if (context.shouldShowChatbotFallback()) {
        isRetrying.setTo(false)
        return
    }

    setZendeskConversationMetadata(
        userName = null,
        applicationInstallationUUID = (applicationContext as Application).get<Preferences>()
            .applicationInstallationUUID
    )

    ChatSdk.instance().initializer.initialize(context)
    isRetrying.setTo(false)
    showChatbotError.setTo(false)
}
