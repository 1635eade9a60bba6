package com.solnoria.ui.devices

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.solnoria.bluetooth.BluetoothManager
import com.solnoria.bluetooth.ScanningStrategies
import com.solnoria.ext.serviceScope
import com.solnoria.ext.updateThemeAndColor
import com.solnoria.logging.Logger
import com.solnoria.utility.Preferences
import org.koin.android.ext.android.inject

/** Fragment that allows the user to change settings which are related to peripherals connectivity. */
class FragmentDevicesSettings : Fragment() {
    private val logger: Logger by inject()
    private val preferences: Preferences by inject()
    private val scanningStrategyResolver: ScanningStrategies.ScanningStrategyResolver by inject()
    /**
     * Resolved from serviceScope rather than the default scope, unlike the other injected members.
     */
    private val bluetoothManager: BluetoothManager by serviceScope.inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Runs before the ComposeView is created, so the theme is set before any content is drawn.
        updateThemeAndColor()
        val composeView = ComposeView(requireContext())
        composeView.setContent {
            DevicesSettingsScreen()
        }
        return composeView
    }

    @Composable
    fun DevicesSettingsScreen() {
        val vibrate = preferences.shouldVibrateOnSuccessfulDeviceConnection
        val defaultStrategy = scanningStrategyResolver.shouldUseDefaultScanningStrategy.also {
            logger.information(TAG, "Current: Should use default scanning strategy = $it")
        }
        // Passed to the screen so the strategy toggle can be disabled when switching is not
        // allowed.
        val allowChangeOfStrategy = scanningStrategyResolver.isScanningStrategySwitchingAllowed.also {
            logger.information(TAG, "User may change scanning strategy = $it")
        }
        // The no-argument overload reads the current values and hands them to the stateless
        // overload with callbacks.
        DevicesSettingsScreen(
            action = { findNavController().navigateUp() },
            isVibratingOnConnectionsEnabled = vibrate,
            // Saves the new preference about whether the user wants to vibrate on successful device connections
            onVibrateToggled = { preferences.shouldVibrateOnSuccessfulDeviceConnection = it },
            isDefaultScanStrategyEnabled = defaultStrategy,
            isStrategyChangeAllowed = allowChangeOfStrategy,
            // Changes the used scanning strategy
            onScanStrategyToggled = { useDefaultStrategy ->
                if (switchScanningStrategies(useDefaultStrategy))
                    logger.information(TAG, "Changed: Should use default scanning strategy = $useDefaultStrategy")
                else
                    logger.warning(TAG, "Could not set usage of default scanning strategy = $useDefaultStrategy")
            }
        )
    }

    /** Switches scanning strategies based on user input. */
    private fun switchScanningStrategies(shouldUseDefaultStrategy: Boolean): Boolean {
        // Stopped first so that no scan started under the old strategy keeps running after the
        // switch. The scan stays stopped even if the switch is refused.
        bluetoothManager.stopScan()
        // A false result means the resolver did not apply the change. The caller logs a warning
        // and does not retry.
        return scanningStrategyResolver.setStrategy(shouldUseDefaultStrategy)
    }
}
