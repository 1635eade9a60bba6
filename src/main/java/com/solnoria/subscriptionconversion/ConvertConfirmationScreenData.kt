/*
 * Holds the source and target subscription details for a conversion confirmation screen. Prices
 * arrive as already formatted text.
 */
package com.solnoria.subscriptionconversion

import com.solnoria.communication.Tier

internal class ConvertConfirmationScreenData {
    internal data class FromSubscription(
        val subscriptionName: String,
        val tier: Tier
    )
    internal data class ToSubscription(
        val subscriptionName: String,
        val tier: Tier,
        val numLicenses: Int,
        val totalConversionValueText: String,
        val conversionValuePerLicenseText: String,
    ) {
        /**
         * True from two licenses up; zero or one count as a single license.
         */
        val isMultiLicense: Boolean
            get() = numLicenses > 1
    }
}
