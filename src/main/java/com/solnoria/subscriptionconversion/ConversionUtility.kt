/*
 * Builds the Compose text label for a postponed billing start from localized day and month strings
 * in the app's resources. Because it reads resources through Compose, it can only be called from
 * inside a composable.
 */
package com.solnoria.subscriptionconversion

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import com.solnoria.R
import com.solnoria.communication.PostponedBillingStartInformation

internal object ConversionUtility {

    @Composable
     fun getDiscountLabel(
        uncoveredPeriod: PostponedBillingStartInformation
    ): String {
        var label: String
        // With zero months only the days text is shown. Otherwise, for example 2 months and 5
        // days, the label is the months plural text, a space, then the days text.
        if(uncoveredPeriod.durationMonths == 0){
            label = stringResource(
                R.string.period_days_prepaid,
                uncoveredPeriod.durationDays
            )
        }else{
            val prefixLabel = stringResource(
                R.string.period_days_prepaid,
                uncoveredPeriod.durationDays
            )
            val postFixLabel = pluralStringResource(
                id = R.plurals.period_months_prepaid,
                count = uncoveredPeriod.durationMonths,
                uncoveredPeriod.durationMonths
            )

            label = "$postFixLabel $prefixLabel"
        }
        return label
    }
}
