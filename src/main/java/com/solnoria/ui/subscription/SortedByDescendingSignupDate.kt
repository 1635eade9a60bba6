/*
 * Orders subscription ownerships newest signup first. Swapping the arguments to compareValues
 * reverses the order, so null dates sort last.
 */
package com.solnoria.ui.subscription

import com.solnoria.communication.SubscriptionOwnership

class SortedByDescendingSignupDate<T> : Comparator<SubscriptionOwnership> {
    override fun compare(
        a: SubscriptionOwnership,
        b: SubscriptionOwnership,
    ): Int = compareValues(b.signupDate, a.signupDate)
}
