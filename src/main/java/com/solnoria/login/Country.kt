package com.solnoria.login

import java.util.Locale

/**
 * The countries offered at sign-up, by ISO 3166 code: those the alarm settings have POI lists for
 * (SupportedPoiList) and Norway, where the service's own area lies. The name shown is the
 * device language's name of the country.
 */
enum class Country(val code: String) {
    DENMARK("DK"),
    FINLAND("FI"),
    GERMANY("DE"),
    NORWAY("NO"),
    SPAIN("ES");

    fun getLocalizedName(): String = Locale("", code).getDisplayCountry(Locale.getDefault())
}
