/*
 * Lists every state a prerequisites screen can show: a sealed set of singleton objects plus one
 * data class that carries values to display.
 */
package com.solnoria.auto.session.prerequisites

sealed class Reason {
    object Loading : Reason()
    object NotLoggedIn: Reason()
    object LoginInProgress: Reason()
    object LoginAuthorized: Reason()
    object MissingLocationPermission: Reason()
    object MissingBackgroundLocationPermission: Reason()
    object MissingNotificationPermission: Reason()
    object MissingFeature: Reason()
    object SubscriptionRequired: Reason()
    object LogoutConfirmation: Reason()
    object ServiceNotBound: Reason()
    object NoInfo: Reason()
    /**
     * Info holds title, message and an optional button title as Int values, along with a click
     * callback; a null buttonTitle is allowed.
     */
    data class Info(
        val title: Int,
        val message: Int,
        val buttonTitle: Int?,
        val onClick: () -> Unit,
    ): Reason()

}
