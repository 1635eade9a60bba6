package com.solnoria

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.solnoria.logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * BroadcastReceiver that starts the foreground service when the app package has been replaced.
 */
class ServiceBroadcastReceiver : BroadcastReceiver(), KoinComponent {

    override fun onReceive(context: Context, intent: Intent) {
        // Injected lazily, so Koin resolves it on first use within this call.
        val logger: Logger by inject()
        // A plain let, not ?.let, so a null action still reaches the warning branch.
        intent.action.let { intentAction ->
            if (intentAction == null) {
                logger.warning(TAG, "Triggered with missing action!")
            } else {
                logger.information(TAG, "Triggered with action=$intentAction")

                // Listens for deploy events.
                if (intentAction == Intent.ACTION_MY_PACKAGE_REPLACED) {
                    // The service is named explicitly; the broadcast intent names none. Every
                    // other action is only logged.
                    context.startForegroundService(Intent(context, BackgroundService::class.java))
                }
            }
        }
    }

    companion object {
        private const val TAG = "SolnoriaAppServiceBroadcastReceiver"
    }
}
