package com.solnoria.braze

import android.content.Context
import com.braze.Braze
import com.braze.events.ContentCardsUpdatedEvent
import com.braze.events.IEventSubscriber
import androidx.compose.runtime.DisposableEffectResult as Disposable

class ContentCardsSubscriptionDisposable(
    private val context: Context,
    private val subscriber: IEventSubscriber<ContentCardsUpdatedEvent>
) : Disposable {
    /**
     * Removes only this subscriber for ContentCardsUpdatedEvent. Other subscribers keep receiving
     * updates.
     */
    override fun dispose() {
        Braze.getInstance(context).removeSingleSubscription(
            subscriber, ContentCardsUpdatedEvent::class.java
        )
    }
}
