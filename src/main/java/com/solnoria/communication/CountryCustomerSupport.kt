/*
 * Serializable country-to-phone entry; CustomerSupportConfiguration matches its code ignoring case
 * and treats a blank phone number as none.
 */
package com.solnoria.communication

import kotlinx.serialization.Serializable

@Serializable
data class CountryCustomerSupport(
    val countryCode: String,
    val phoneNumber: String,
)
