/*
 * Shows and edits two device settings in Compose: vibration on a successful connection, stored in
 * Preferences, and whether the default Bluetooth scanning strategy is used. The stateless
 * DevicesSettingsScreen composable only renders values and reports toggles. The fragment reads the
 * current values from Preferences and the ScanningStrategyResolver, passes them in, and writes
 * changes back. Switching the strategy first stops the current scan in BluetoothManager and then
 * asks the resolver to set the new one; the resolver's result only decides which log line is
 * written.
 */
package com.solnoria.ui.devices

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.solnoria.R
import com.solnoria.bluetooth.BluetoothManager
import com.solnoria.bluetooth.ScanningStrategies
import com.solnoria.components.ListGroup
import com.solnoria.components.MenuItem
import com.solnoria.components.SolnoriaScaffold
import com.solnoria.design_system.theme.DesignSystemTheme
import com.solnoria.design_system.theme.getPrimaryBackgroundColor
import com.solnoria.design_system.theme.getPrimaryLabelColor
import com.solnoria.ext.serviceScope
import com.solnoria.ext.updateThemeAndColor
import com.solnoria.logging.Logger
import com.solnoria.utility.Preferences
import kotlin.collections.listOf
import org.koin.android.ext.android.inject

/**
 * Same "SolnoriaApp" plus class-name pattern as the other tags, giving
 * "SolnoriaAppFragmentDevicesSettings".
 */
private val TAG = "SolnoriaApp" + FragmentDevicesSettings::class.simpleName

/**
 * Stateless: every value arrives as a parameter and each toggle only calls back, so the switches
 * change only when the caller recomposes with new values.
 */
@Composable
fun DevicesSettingsScreen(
    onNavigateUp: () -> Unit,
    vibrateEnabled: Boolean,
    onVibrateToggled: (Boolean) -> Unit,
    isScanningStrategyChecked: Boolean,
    isScanningStrategyEnabled: Boolean,
    onScanningStrategyToggled: (Boolean) -> Unit,
) {
    // The context supplies the title and row strings, while the section headers use
    // stringResource.
    val fragmentContext = LocalContext.current
    DesignSystemTheme {
        SolnoriaScaffold(
            title = fragmentContext.getString(R.string.device_list_settings_title),
            topBarColor = DesignSystemTheme.colors.background.primary,
            containerColor = DesignSystemTheme.colors.background.primary,
            showBackButton = true,
            onBackClick = onNavigateUp,
        ) { paddingValues ->
            // Only the top inset of the scaffold is applied; the content scrolls underneath the bottom.
            Box(modifier = Modifier.padding(top = paddingValues.calculateTopPadding())) {
                // Padding before verticalScroll insets the scrolling area itself horizontally, and
                // fillMaxSize lets it take the rest of the Box.
                Column(
                    modifier = Modifier
                        .padding(horizontal = DesignSystemTheme.spacing.spacing160)
                        .verticalScroll(rememberScrollState())
                        .fillMaxSize(),
                ) {
                    Text(
                        stringResource(R.string.device_list_settings_header_device_connection),
                        modifier = Modifier.padding(
                            start = DesignSystemTheme.spacing.spacing160,
                            top = DesignSystemTheme.spacing.spacing160,
                            bottom = DesignSystemTheme.spacing.spacing120,
                        ),
                        color = DesignSystemTheme.colors.labels.primary,
                        style = DesignSystemTheme.typography.captionM,
                    )

                    // ListGroup takes one composable lambda per row; each section here has a
                    // single row.
                    val menuItemList =
                        listOf<@Composable () -> Unit>(
                            {
                                val title = fragmentContext.getString(R.string.vibrate_phone)
                                MenuItem(
                                    title = title,
                                    showToggle = true,
                                    onCheckedChange = { onVibrateToggled(it) },
                                    isChecked = vibrateEnabled,
                                )
                            },
                        )
                    ListGroup(items = menuItemList)

                    Text(
                        stringResource(R.string.bluetooth_scanning),
                        modifier = Modifier.padding(
                            start = DesignSystemTheme.spacing.spacing160,
                            top = DesignSystemTheme.spacing.spacing160,
                            bottom = DesignSystemTheme.spacing.spacing120,
                        ),
                        color = DesignSystemTheme.colors.labels.primary,
                        style = DesignSystemTheme.typography.captionM,
                    )

                    val menuItemListBluetoothScanning =
                        listOf<@Composable () -> Unit>(
                            {
                                val title = fragmentContext.getString(R.string.use_default_scanning_mechanism)
                                val description =
                                    fragmentContext.getString(R.string.use_default_scanning_mechanism_description)
                                // toggleEnabled can lock the switch while it still shows its
                                // checked state.
                                MenuItem(
                                    title = title,
                                    subtitle = description,
                                    showToggle = true,
                                    onCheckedChange = { onScanningStrategyToggled(it) },
                                    toggleEnabled = isScanningStrategyEnabled,
                                    isChecked = isScanningStrategyChecked,
                                )
                            },
                        )
                    ListGroup(items = menuItemListBluetoothScanning)
                }
            }
        }
    }
}

/** Fragment that allows the user to change settings which are related to peripherals connectivity. */
class FragmentDevicesSettings : Fragment() {
    private val logger: Logger by inject()
    private val preferences: Preferences by inject()
    private val scanningStrategyResolver: ScanningStrategies.ScanningStrategyResolver by inject()
    /**
     * Resolved from serviceScope, the same scope from which FragmentDevices gets SolnoriaManager.
     */
    private val bluetoothManager: BluetoothManager by serviceScope.inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        updateThemeAndColor()
        val composeView = ComposeView(requireContext())
        composeView.setContent {
            DevicesSettingsScreen()
        }
        return composeView
    }

    /**
     * Values are plain reads taken during composition, not Compose state, so writing a preference
     * in a callback does not by itself recompose this screen.
     */
    @Composable
    fun DevicesSettingsScreen() {
        val vibrate = preferences.shouldVibrateOnSuccessfulDeviceConnection
        // The also blocks log each read, so these lines are written on every composition of this
        // screen.
        val defaultStrategy = scanningStrategyResolver.shouldUseDefaultScanningStrategy.also {
            logger.information(TAG, "Current: Should use default scanning strategy = $it")
        }
        val allowChangeOfStrategy = scanningStrategyResolver.isScanningStrategySwitchingAllowed.also {
            logger.information(TAG, "User may change scanning strategy = $it")
        }
        DevicesSettingsScreen(
            onNavigateUp = { findNavController().navigateUp() },
            vibrateEnabled = vibrate,
            // Saves the new preference about whether the user wants to vibrate on successful device connections
            onVibrateToggled = { preferences.shouldVibrateOnSuccessfulDeviceConnection = it },
            isScanningStrategyChecked = defaultStrategy,
            isScanningStrategyEnabled = allowChangeOfStrategy,
            // Changes the used scanning strategy
            onScanningStrategyToggled = { useDefaultStrategy ->
                if (switchScanningStrategies(useDefaultStrategy))
                    logger.information(TAG, "Changed: Should use default scanning strategy = $useDefaultStrategy")
                else
                    logger.warning(TAG, "Could not set usage of default scanning strategy = $useDefaultStrategy")
            }
        )
    }

    /** Switches scanning strategies based on user input. */
    private fun switchScanningStrategies(shouldUseDefaultStrategy: Boolean): Boolean {
        // Stops the running scan before the resolver changes strategy, so no scan continues under
        // the old one; returns whether the resolver accepted the new setting.
        bluetoothManager.stopScan()
        return scanningStrategyResolver.setStrategy(shouldUseDefaultStrategy)
    }
}
