/*
 * Holds a first subscription offer: optional forward Uri, feature keys, price and currency.
 */
package com.solnoria.communication.callable_grpc

import android.net.Uri
import com.solnoria.communication.FeatureKey

data class SubscriptionFirstOfferResult(val forwardUrl : Uri?, val featureKeys : List<FeatureKey>, val price: Float, val currency: String)
