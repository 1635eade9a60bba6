/*
 * Binds each prerequisite message of the interface to an Android Auto alert string resource, with
 * one fixed id per property.
 */
package com.solnoria.auto.session.prerequisites.strings

import com.solnoria.R

object AndroidAutoPrerequisitesStrings : PrerequisitesStrings {
    override val notLoggedInMessage: Int = R.string.android_auto_not_logged_in_alert
    override val requiredSubscriptionMessage: Int = R.string.android_auto_not_available_alert
    override val missingFeatureMessage: Int = R.string.android_auto_not_available_in_country_alert
}
