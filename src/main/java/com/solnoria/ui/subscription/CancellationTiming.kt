/*
 * Turns a cancellation timing choice into localized header and body strings by resource lookups on
 * the given Context. The companion functions keep no state and can be called in any order.
 */
package com.solnoria.ui.subscription

import android.content.Context
import com.solnoria.R

enum class CancellationTiming {
    END_OF_PERIOD,
    SOON_AS_POSSIBLE;

    companion object {
        
        fun getHeaderText(timing: CancellationTiming, context: Context): String {
            return when (timing) {
                END_OF_PERIOD -> context.getString(R.string.cancel_at_end_of_billing_period)
                SOON_AS_POSSIBLE -> context.getString(R.string.cancel_as_soon_as_possible)
            }
        }
        
        /**
         * END_OF_PERIOD ignores isBindingPeriod and subscriptionPlanName. Only the two
         * SOON_AS_POSSIBLE texts have the plan name formatted into them.
         */
        fun getBodyText(timing: CancellationTiming, isBindingPeriod: Boolean, subscriptionPlanName: String, context: Context): String {
            return when (timing) {
                END_OF_PERIOD -> context.getString(R.string.cancel_at_next_bill_text)
                SOON_AS_POSSIBLE -> {
                    if (isBindingPeriod) {
                        context.getString(R.string.cancel_immediately_text_first_year, subscriptionPlanName)
                    } else {
                        context.getString(R.string.cancellation_period_is_end_of_the_current_month_plus, subscriptionPlanName)
                    }
                }
            }
        }
    }
}
