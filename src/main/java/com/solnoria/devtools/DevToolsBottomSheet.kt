/*
 * Composes the developer menu as one scrolling column whose header and body follow the current
 * group of DevToolsNavigationViewModel. With no group, the home screen lists the groups. Each
 * DevGroup then shows its own screen, wired to the callbacks passed in, and the POI group switches
 * to a selection screen when the navigation model says so. The view models are remembered across
 * recompositions, and the toggle models are seeded by calling the Boolean? callbacks with null.
 */
package com.solnoria.devtools

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.solnoria.FeatureToggleRouter
import com.solnoria.design_system.theme.DesignSystemTheme
import com.solnoria.geospatial.types.poi.PoiType

/**
 * The developer menu shown on a long press on the map: the home list of groups, one screen per
 * DevGroup and the POI selection under the POI group. The Boolean? -> Boolean actions set a value
 * and return the current one; null only reads it, which seeds the toggles.
 */
@Composable
internal fun DevToolsBottomSheet(
    onDismiss: () -> Unit,
    onJump: () -> Unit,
    onDrive: () -> Unit,
    onNavigate: () -> Unit,
    onNavigateAndDrive: () -> Unit,
    onShowLikelyRoutes: () -> Unit,
    onClearSimulations: () -> Unit,
    onClearPois: () -> Unit,
    supportedMockPois: List<PoiType>,
    onMockPoi: (PoiType) -> Unit,
    onShowEmergencyVehicles: (Boolean?) -> Boolean,
    onRestartTrip: () -> Unit,
    onShowMostVisitedPlaces: () -> Unit,
    onLowPowerModeBattery: () -> Unit,
    onTransmitMovingPoi: () -> Unit,
    onMockSchoolRoadSchedule: (Boolean?) -> Boolean,
    onDeviceTest: () -> Unit,
    onTestMode: (Boolean?) -> Boolean,
    featureToggleRouter: FeatureToggleRouter,
    onChargingNotification: () -> Unit,
    onPadLock: () -> Unit,
    onResetScreens: () -> Unit,
    onResetDfu: () -> Unit,
    onClearMapTileData: () -> Unit,
) {
    // remember keeps the navigation state across recompositions of this sheet; it is lost once the
    // sheet leaves composition.
    val navigation = remember { DevToolsNavigationViewModel() }
    // Calling with null only reports the current school schedule and emergency vehicle settings,
    // so these seeds are read once, on first composition.
    val poiModel = remember {
        PoiDevToolsViewModel(supportedMockPois, onMockSchoolRoadSchedule(null), onShowEmergencyVehicles(null))
    }
    // Seeded once from the current test mode, in the same way.
    val testModel = remember { TestDevToolsViewModel(onTestMode(null)) }

    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .padding(DesignSystemTheme.spacing.spacing160)
    ) {
        Row(
            modifier = Modifier.padding(bottom = DesignSystemTheme.spacing.spacing160),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The back button shows only inside a group; at home there is nothing to go back to.
            if (navigation.getCurrentGroup() != null) {
                Column(Modifier.clickable { navigation.navigateBack() }) { DevToolsMenuBackButton() }
                Spacer(Modifier.width(8.dp))
            }
            Text(
                text = navigation.getCurrentTitle(),
                color = DesignSystemTheme.colors.labels.primary,
                style = DesignSystemTheme.typography.headerXsBold,
            )
        }
        when (navigation.getCurrentGroup()) {
            null -> DevToolsHomeScreen(navigation::openGroup, navigation::navigateBack, onDismiss)
            DevGroup.USER_LOCATION -> UserLocationDevToolsScreen(
                onJump, onDrive, onNavigate, onNavigateAndDrive, onShowLikelyRoutes, onClearSimulations, onDismiss,
            )
            // The selection screen shares poiModel with the main POI screen, so both work on one
            // state.
            DevGroup.POI -> if (navigation.isPoiSelectionOpen()) {
                PoiSelectionDevToolsScreen(poiModel, supportedMockPois, onMockPoi, onDismiss)
            } else {
                PoiDevToolsScreen(
                    poiModel, navigation::openPoiSelection, onTransmitMovingPoi, onMockSchoolRoadSchedule,
                    onShowEmergencyVehicles, onClearPois, onClearMapTileData, onDismiss,
                )
            }
            DevGroup.DEVICE -> DeviceDevToolsScreen(
                onLowPowerModeBattery, onShowMostVisitedPlaces, onDeviceTest, onChargingNotification, onPadLock,
                onResetScreens, onResetDfu, onDismiss,
            )
            // The restart row calls onRestartTrip and then closes the sheet.
            DevGroup.TEST -> {
                TestDevToolsScreen(testModel, onTestMode)
                Column(
                    Modifier
                        .clickable { onRestartTrip(); onDismiss() }
                        .padding(DesignSystemTheme.spacing.spacing160)
                ) { RestartTripText() }
            }
            DevGroup.FEATURE_KEYS -> {
                // The flags are read when the group is opened.
                val featureKeysModel = remember { FeatureKeysDevToolsViewModel(featureToggleRouter.allFeatures) }
                // Because remember sits inside this branch, leaving the group forgets the model,
                // so each re-entry rebuilds it from the router; setFeatureEnabled goes straight to
                // the router.
                FeatureKeysDevToolsScreen(featureKeysModel, featureToggleRouter::setFeatureEnabled)
            }
        }
    }
}
