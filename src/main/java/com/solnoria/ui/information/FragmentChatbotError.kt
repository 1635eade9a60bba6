/*
 * Shows ChatbotErrorScreen inside a ComposeView, where back simply navigates up. Retry sets a
 * loading flag, waits 600 ms, then asks shouldShowChatbotFallback. If the fallback is still
 * needed, the flag is cleared so the user can retry. Otherwise Zendesk messaging opens and this
 * screen is popped.
 */
package com.solnoria.ui.information

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.solnoria.ext.updateThemeAndColor
import com.solnoria.zendesk.shouldShowChatbotFallback
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import zendesk.android.Zendesk

/**
 * Fragment affiché en cas d'erreur du chatbot.
 * Permet de réessayer ou de revenir en arrière.
 */
class FragmentChatbotError : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        updateThemeAndColor()
        return ComposeView(requireContext()).apply {
            setContent {
                // Because remember is used rather than rememberSaveable, the flag resets to false
                // whenever the view is recreated.
                val isRetrying = remember { mutableStateOf(false) }

                ChatbotErrorScreen(
                    isButtonLoading = isRetrying.value,
                    onBackPressed = { findNavController().navigateUp() },
                    onRefresh = {
                        if (!isRetrying.value) {
                            isRetrying.value = true
                            // Tying the coroutine to the view lifecycle cancels it if the view is
                            // destroyed during the delay, so requireContext and findNavController
                            // are not reached afterwards.
                            viewLifecycleOwner.lifecycleScope.launch {
                                delay(600)
                                val ctx = requireContext()
                                if (shouldShowChatbotFallback(ctx)) {
                                    // Cleared only here. On the success path it stays true because
                                    // the screen is left.
                                    isRetrying.value = false
                                } else {
                                    // Chatbot available again: open messaging and leave the error screen
                                    Zendesk.instance.messaging.showMessaging(requireContext())
                                    findNavController().navigateUp()
                                }
                            }
                        }
                    },
                )
            }
        }
    }

    private companion object
}
