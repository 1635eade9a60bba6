package com.solnoria.ui.subscription

import android.content.ComponentCallbacks
import com.solnoria.subscription.GetDeviceSubscriptionStatesUseCase
import org.koin.core.qualifier.Qualifier as KeyedValue
import unnamed.koinOf

/**
 * Deferred Koin lookup of the use case; qualifier q and parameters p pass through unchanged.
 */
@PublishedApi
internal fun DeviceSubscriptionStatesProvider(c: ComponentCallbacks, q: KeyedValue?, p: (() -> Any?)?): () -> GetDeviceSubscriptionStatesUseCase =
    { c.koinOf().resolve(GetDeviceSubscriptionStatesUseCase::class, q, p) }
