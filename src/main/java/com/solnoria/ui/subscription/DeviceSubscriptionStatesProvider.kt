/*
 * Returns a lambda that resolves GetDeviceSubscriptionStatesUseCase from the component's Koin
 * container on each call, forwarding the optional qualifier and parameters unchanged.
 */
package com.solnoria.ui.subscription

import android.content.ComponentCallbacks
import org.koin.core.parameter.ParametersDefinition
import org.koin.android.ext.android.getKoin
import com.solnoria.subscription.GetDeviceSubscriptionStatesUseCase
import org.koin.core.qualifier.Qualifier as KeyedValue

@PublishedApi
internal fun DeviceSubscriptionStatesProvider(c: ComponentCallbacks, q: KeyedValue?, p: ParametersDefinition?): () -> GetDeviceSubscriptionStatesUseCase =
    { c.getKoin().get(GetDeviceSubscriptionStatesUseCase::class, q, p) }
