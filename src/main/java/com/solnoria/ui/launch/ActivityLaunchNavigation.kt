/*
 * Groups kotlinx-serializable keys under two nested objects, Login and Onboarding; steps that need
 * no input are objects, while steps that need input are data classes whose fields serialize with
 * them.
 */
package com.solnoria.ui.launch

import kotlinx.serialization.Serializable

interface ActivityLaunchNavigation {

  @Serializable
  data object Login {

    @Serializable
    data object Help

    /**
     * Registration and WelcomeBack are plain objects, not data objects, so their toString gives
     * the default class-and-hash form instead of the bare name.
     */
    @Serializable
    object Registration

    @Serializable
    data class Email(val isSignUp: Boolean)

    @Serializable
    data class Otp(val isRegistration: Boolean)

    @Serializable
    object WelcomeBack

    /**
     * source is typed as String here and in the next two classes, so SignUpDetailsSource values
     * are not enforced by the type.
     */
    @Serializable
    data class Name(val source: String)

    @Serializable
    data class SignupDetails(val source: String)

    @Serializable
    data class MarketingOptOut(val source: String)

    @Serializable
    data object Success

    @Serializable
    data object SendLogs
  }

  @Serializable
  data object Onboarding {
    @Serializable
    data object Welcome

    @Serializable
    data object LocationForeground

    @Serializable
    data object LocationBackground

    @Serializable
    data object PlayServicesAvailability

    @Serializable
    data object BluetoothScanAndConnect

    @Serializable
    data object NotificationPermission

    @Serializable
    data object IgnoreBatteryOptimization

    @Serializable
    data object AutoStart
  }

  enum class SignUpDetailsSource {
    APPLE,
    GOOGLE,
    EMAIL,
  }
}
