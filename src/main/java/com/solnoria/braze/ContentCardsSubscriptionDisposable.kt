/*
 * Serves as the result of a Compose DisposableEffect. When the effect is disposed, it removes the
 * given content-cards subscriber from Braze, so updates stop reaching it.
 */
package com.solnoria.braze

import android.content.Context
import com.braze.Braze
import com.braze.events.ContentCardsUpdatedEvent
import com.braze.events.IEventSubscriber
import androidx.compose.runtime.DisposableEffectResult

class ContentCardsSubscriptionDisposable(
    private val context: Context,
    private val subscriber: IEventSubscriber<ContentCardsUpdatedEvent>
) : DisposableEffectResult {
    override fun dispose() {
        Braze.getInstance(context).removeSingleSubscription(
            subscriber, ContentCardsUpdatedEvent::class.java
        )
    }
}
