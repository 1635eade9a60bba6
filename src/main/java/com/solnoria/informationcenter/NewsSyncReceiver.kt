/*
 * Receives the broadcast that NewsSyncScheduler's alarm sends, logs it, then gets
 * GetNewsArticlesUseCase from Koin and runs it.
 */
package com.solnoria.informationcenter

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.solnoria.logging.Logger

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class NewsSyncReceiver : BroadcastReceiver(), KoinComponent {
    @SuppressLint("UnsafeProtectedBroadcastReceiver")
    override fun onReceive(context: Context, intent: Intent) {
        get<Logger>()
            .debug(
                NEWS_SYNC_RECEIVER_TAG,
                "NewsSyncReceiver triggered"
            )
        // The use case is called as a function with no arguments, so nothing from the intent
        // reaches it.
        get<GetNewsArticlesUseCase>()()
    }
}
