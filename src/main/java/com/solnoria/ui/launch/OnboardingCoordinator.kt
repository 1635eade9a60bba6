/*
 * Describes onboarding state consumed by the launch screens: whether registration or first-time
 * setup applies, which setup steps to show, and the mutable step position.
 */
package com.solnoria.ui.launch

interface OnboardingCoordinator {
    val isRegistrationRequired: Boolean

    val isOnboardingFirstTimeSetup: Boolean

    val hasStoredPreviousLogin: Boolean

    val showFragmentWelcome: Boolean

    val showFragmentPlayServicesAvailability: Boolean

    val showFragmentAutoStart: Boolean

    val showFragmentIgnoreBatteryOptimizations: Boolean

    val showFragmentNotifications: Boolean

    val showFragmentForegroundLocationPermissions: Boolean

    val showFragmentBackgroundLocationPermissions: Boolean

    val showFragmentBluetoothScanAndConnect: Boolean

    val showFragmentSelectHomeScreen: Boolean

    /**
     * Read by NotificationPermissionScreen to build its step counter.
     */
    var currentStep: Int

    var totalSteps: Int
}
