package com.solnoria.communication

import kotlinx.serialization.Serializable

@Serializable
data class CustomerSupportConfiguration(
    val defaultPhoneNumber: String = "",
    val countrySupport: List<CountryCustomerSupport> = emptyList()
) {
    /**
     * Never returns a blank number, only null; null or blank codes use the default.
     */
    fun phoneNumberFor(countryCode: String?): String? {
        if (countryCode.isNullOrBlank()) {
            return defaultPhoneNumber.takeIf { it.isNotBlank() }
        }
        // With duplicate codes, the first listed entry wins.
        val match = countrySupport.firstOrNull { it.countryCode.equals(countryCode, ignoreCase = true) }
        // A matching country entry decides on its own; the default is only used when no country matches.
        if (match != null) {
            return match.phoneNumber.takeIf { it.isNotBlank() }
        }
        return defaultPhoneNumber.takeIf { it.isNotBlank() }
    }
}
