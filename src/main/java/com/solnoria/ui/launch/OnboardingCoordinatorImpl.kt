package com.solnoria.ui.launch

import android.content.Context
import android.os.Build
import com.solnoria.user.repository.UserRepository
import com.solnoria.utility.Preferences
import unnamed.XiaomiOsDetector

class OnboardingCoordinatorImpl(
    private val context: Context,
    private val userRepository: UserRepository,
    private val preferences: Preferences,
) : OnboardingCoordinator {
    /**
     * Every getter reads the repository or preferences again on each access. No value is cached,
     * so changes made during onboarding show up immediately.
     */
    override val isRegistrationRequired: Boolean
        get() = userRepository.getCurrentUser() == null

    override val isOnboardingFirstTimeSetup: Boolean
        get() = preferences.isOnboardingFirstTimeSetup

    override val hasStoredPreviousLogin: Boolean
        get() = userRepository.getStoredPreviousLogin() != null

    /**
     * Counters start at 0 of 1 and live only in this instance. They are never written to
     * preferences.
     */
    override var currentStep: Int = 0
    override var totalSteps: Int = 1

    override val showFragmentWelcome: Boolean
        get() = preferences.showFragmentWelcome

    override val showFragmentPlayServicesAvailability: Boolean
        get() = preferences.showFragmentPlayServicesAvailability

    override val showFragmentAutoStart: Boolean
        get() {
            // The auto-start screen needs all three conditions. The manufacturer must contain
            // "xiaomi" in any case, the HyperOS detector must agree, and the stored preference
            // must still be set.
            val isXiaomi = Build.MANUFACTURER.contains("xiaomi", ignoreCase = true)
            val isHyperOS = XiaomiOsDetector.instance.isHyperOS(context)
            return isXiaomi && isHyperOS && preferences.showFragmentAutoStart
        }

    override val showFragmentIgnoreBatteryOptimizations: Boolean
        get() = preferences.showFragmentIgnoreBatteryOptimizations

    override val showFragmentNotifications: Boolean
        get() = preferences.showFragmentNotificationPermissions

    override val showFragmentForegroundLocationPermissions: Boolean
        get() = preferences.showFragmentForegroundLocationPermissions

    override val showFragmentBackgroundLocationPermissions: Boolean
        get() = preferences.showFragmentBackgroundLocationPermissions

    override val showFragmentBluetoothScanAndConnect: Boolean
        get() = preferences.showFragmentBluetoothScanAndConnect

    override val showFragmentSelectHomeScreen: Boolean
        get() = preferences.showSelectHomeScreen
}
