package com.solnoria.notifications

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.solnoria.routing.NavigationManager.NavigationState
import com.solnoria.routing.iconResId
import com.solnoria.routing.models.NavigationStep
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * What navigation tells the driver outside the map: the upcoming step as a notification on the
 * navigation channel, and the route's voice instructions.
 */
class NavigationNotifications(
    private val coroutineScope: CoroutineScope,
    private val voiceNavigationInstructions: VoiceNavigationInstructions,
) : KoinComponent {

    fun sendOutVoiceInstruction(navigationState: NavigationState, navigationStep: NavigationStep) =
        voiceNavigationInstructions.sendOutVoiceInstruction(navigationState, navigationStep)

    /** Shows the first upcoming step while navigating and removes it when navigation ends. */
    fun handleNotificationForNavigationState(navigationState: NavigationState) {
        val context = get<Context>()
        coroutineScope.launch {
            when (navigationState) {
                is NavigationState.Navigating -> navigationState.steps.firstOrNull()?.let { step ->
                    NotificationNavigationStep(context, step.instructions, step.roadName, step.maneuver.iconResId)
                        .send(NOTIFICATION_ID)
                }
                NavigationState.NotNavigating -> NotificationManagerCompat.from(context).cancel(NOTIFICATION_ID)
                NavigationState.Rerouting -> Unit
            }
        }
    }

    companion object {
        const val NOTIFICATION_ID = 4242
    }
}
