/*
 * Pairs a notification's text with whether it should be shown.
 */
package com.solnoria.notifications

data class NotificationInfo(val text: String, val shouldShowNotification: Boolean)
