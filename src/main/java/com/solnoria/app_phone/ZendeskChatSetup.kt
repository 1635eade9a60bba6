/*
 * Sets up the chat SDK after a 600 ms pause, driving two Compose flags: isRetrying ends false on
 * both paths, while showChatbotError is cleared only once setup completes.
 */
package com.solnoria.app_phone

import android.app.Application
import android.content.Context
import com.solnoria.utility.Preferences
import com.solnoria.zendesk.setZendeskConversationMetadata
import com.solnoria.zendesk.shouldShowChatbotFallback
import androidx.compose.runtime.MutableState
import com.solnoria.zendesk.ensureZendeskInitialized
import kotlinx.coroutines.delay
import org.koin.android.ext.android.get

internal suspend fun ActivityLaunch.setUpZendeskChat(
    context: Context,
    isRetrying: MutableState<Boolean>,
    showChatbotError: MutableState<Boolean>
) {
    delay(600)
    // When the fallback is needed, setup stops here and the error flag keeps its current value.
    if (shouldShowChatbotFallback(context)) {
        isRetrying.value = false
        return
    }

    setZendeskConversationMetadata(
        userId = null,
        appId = (applicationContext as Application).get<Preferences>()
            .applicationInstallationUUID
    )

    ensureZendeskInitialized(context)
    isRetrying.value = false
    showChatbotError.value = false
}
