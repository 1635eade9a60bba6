package com.solnoria.auto.session.prerequisites.strings

import androidx.annotation.StringRes

/**
 * Implementations return Android string resource ids, checked by the StringRes annotation, rather
 * than text, so each value must name an existing R.string entry.
 */
interface PrerequisitesStrings {
    /**
     * Returns a string resource id of the message showing what the user needs to have in their
     * account in order to use the vehicle integration.
     */
    @get:StringRes
    val notLoggedInMessage: Int

    /**
     * Return a string resource id of the message showing what subscription is required to use the
     * vehicle integration.
     */
    @get:StringRes
    val requiredSubscriptionMessage: Int

    /**
     * Returns a string resource id of the message showing information about a missing feature.
     */
    @get:StringRes
    val missingFeatureMessage: Int
}
