/*
 * Receives deep link and app-launch intents, picks the activity that should handle them, starts it
 * and finishes itself. onCreate accepts an intent only if a user is logged in or its action is the
 * launch action, and it drops deep links that carry no URI. createIntent chooses the target from
 * two checks: whether this activity is the task root, then whether a user is logged in. For deep
 * links the chosen intent gets the redirect action and the original URI, and the handler is told
 * the scheme before the start.
 */
package com.solnoria.app_phone

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.solnoria.logging.Logger
import com.solnoria.ui.main.ActivityMain
import com.solnoria.user.repository.UserRepository
import com.solnoria.utility.DeepLinkHandler
import org.koin.android.ext.android.inject
import androidx.appcompat.app.AppCompatActivity

class ActivityDeeplinkRedirect : AppCompatActivity() {

    private companion object {
        val TAG = "ExampleApp${ActivityDeeplinkRedirect::class.simpleName}"
    }

    private val logger: Logger by inject()
    private val deepLinkHandler: DeepLinkHandler by inject()
    private val userRepository: UserRepository by inject()

    private fun createIntent() : Intent {
        val intent: Intent
        // Being the task root means no other activity of this task sits below this one.
        if (this.isTaskRoot) {
            // Launch the app so that it's added to the stack
            logger.information(TAG, "(deepLink) App isn't already running - redirecting to ActivityLaunch")
            // This starts ActivityLaunch as the root of a cleared task.
            intent = Intent.makeRestartActivityTask(ComponentName(applicationContext, ActivityLaunch::class.java))
        } else {
            /** If the user is logged in, the processing is forwarded to the [ActivityMain] activity.
             *  Otherwise, the processing is forwarded to the [ActivityLaunch] activity.
             */
            if (userRepository.getCurrentUser() == null) {
                logger.information(TAG, "(deepLink) User not logged in - bringing ActivityLaunch to front")
                intent = Intent(applicationContext, ActivityLaunch::class.java)
                // CLEAR_TOP removes the activities above an existing ActivityLaunch, and
                // SINGLE_TOP hands that instance the intent instead of creating a new one.
                intent.setFlags(
                    Intent.FLAG_ACTIVITY_SINGLE_TOP
                            or Intent.FLAG_ACTIVITY_CLEAR_TOP
                )
            } else {
                logger.information(TAG, "(deepLink) App is already running - redirecting to ActivityMain")
                intent = ActivityMain.createRedirectIntent(this@ActivityDeeplinkRedirect)
            }
        }

        return intent

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val uri: Uri? = intent.data
        val action = intent.action

        // The launch action passes even with no logged-in user; every other intent needs one.
        if (userRepository.getCurrentUser() != null || action == "my.saphelink.LAUNCH_APP") {
            if (action == "my.saphelink.LAUNCH_APP") {
                logger.information(TAG, "(deepLink) handling App launch action")
                // The launch action is forwarded with the target intent's own action and no URI.
                startActivity(createIntent())
                finish()
            } else {
                if (uri == null) {
                    logger.warning(TAG, "(deepLink) Intent received with no data - not handling deep link")
                    finish()
                } else {
                    logger.information(TAG, "(deepLink) received deep link: intent(data=${uri}, action=${intent?.action})")

                    val intent = createIntent()
                    // This replaces any action the intent from createIntent already carried.
                    intent.setAction("my.saphelink.REDIRECT_DEEPLINK")
                    intent.setData(uri)

                    deepLinkHandler.onNewIntentReceived(uri.scheme)

                    startActivity(intent)
                    finish()
                }
            }
        } else {
            logger.warning(TAG, "(deepLink) User is not logged in and is not a launch app action - not handling deep link: intent(data=${uri}, action=${action})")
            // Nothing is started, so the intent is dropped.
            finish()
        }
    }
}
