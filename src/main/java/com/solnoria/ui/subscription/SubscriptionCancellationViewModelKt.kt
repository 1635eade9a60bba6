/*
 * True when a non-null reason allows a phone or comment input; null yields false.
 */
@file:JvmName("SubscriptionCancellationViewModelKt")

package com.solnoria.ui.subscription

import com.solnoria.communication.CancellationReasonConfiguration

val CancellationReasonConfiguration?.showsInput: Boolean get() = this?.allowPhone == true || this?.allowComment == true
