/*
 * Jetpack Compose developer-tools menus: a home list that reports the chosen DevGroup, plus one
 * screen per group that turns taps into caller callbacks. Most action rows run their own callback
 * and then onDone. Toggle rows first write the new value to their view model and then pass it to
 * the caller; where that callback returns a Boolean, the result is not used. The screens keep no
 * state of their own and read checked values from the view models on each composition.
 */
package com.solnoria.devtools

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.solnoria.communication.FeatureKey
import com.solnoria.components.ListGroup
import com.solnoria.components.MenuItem
import com.solnoria.design_system.R as Design_systemR
import com.solnoria.design_system.theme.DesignSystemTheme
import com.solnoria.geospatial.types.poi.PoiType
import com.solnoria.poi_view_model.PoiViewModel
import com.solnoria.R as AppR

/**
 * Each row only passes its DevGroup to onGroupSelected. Opening the group's screen is left to the
 * caller.
 */
@Composable
fun DevToolsHomeScreen(
	onGroupSelected: (DevGroup) -> Unit,
	onNavigate: () -> Unit,
	onAction: () -> Unit,
) {
	ListGroup(
		items = listOf<@Composable () -> Unit>(
			{ MenuItem(title = DevGroup.USER_LOCATION.label, leftIcon = Design_systemR.drawable.navigation_arrow, onClick = { onGroupSelected(DevGroup.USER_LOCATION) }) },
			{ MenuItem(title = DevGroup.POI.label, leftIcon = AppR.drawable.ic_poi_pin_camera_mobile, leftIconOriginalColors = true, onClick = { onGroupSelected(DevGroup.POI) }) },
			{ MenuItem(title = DevGroup.DEVICE.label, leftIcon = AppR.drawable.ic_app_icons_solnoria_evija, leftIconOriginalColors = true, onClick = { onGroupSelected(DevGroup.DEVICE) }) },
			{ MenuItem(title = DevGroup.TEST.label, leftIcon = Design_systemR.drawable.test_tube_fill, onClick = { onGroupSelected(DevGroup.TEST) }) },
			{ MenuItem(title = DevGroup.FEATURE_KEYS.label, leftIcon = Design_systemR.drawable.key, onClick = { onGroupSelected(DevGroup.FEATURE_KEYS) }) },
		),
	)

	// The list, spacer and box are emitted as siblings with no layout of their own, so the
	// caller's parent layout decides how they are arranged.
	Spacer(modifier = Modifier.height(24.dp))

	Box(
		modifier = Modifier.fillMaxWidth(),
		contentAlignment = Alignment.Center,
	) {
		// Close runs onNavigate before onAction, and both run in the same click.
		Button(
			onClick = {
				onNavigate()
				onAction()
			},
		) {
			Text(text = "Close")
		}
	}
}

// Each entry runs its own action and then onDone.
@Composable
fun DeviceDevToolsScreen(
	onLpmBatteryClick: () -> Unit,
	onShowMostVisitedClick: () -> Unit,
	onDeviceTestModeClick: () -> Unit,
	onChargingNotificationClick: () -> Unit,
	onPadlockClick: () -> Unit,
	onResetDeviceClick: () -> Unit,
	onResetDfuClick: () -> Unit,
	onDone: () -> Unit,
) {
	// Every row runs its action callback and then onDone, including the two reset rows; nothing
	// here asks the user to confirm.
	ListGroup(
		items = listOf<@Composable () -> Unit>(
			{ MenuItem(title = "LPM Battery Level Emitter", leftIcon = AppR.drawable.ic_app_icons_solnoria_evija, leftIconOriginalColors = true, onClick = { onLpmBatteryClick(); onDone() }) },
			{ MenuItem(title = "Show Most Visited Places", leftIcon = Design_systemR.drawable.house_fill, onClick = { onShowMostVisitedClick(); onDone() }) },
			{ MenuItem(title = "Device test mode", leftIcon = AppR.drawable.ic_app_icons_solnoria_evija, leftIconOriginalColors = true, onClick = { onDeviceTestModeClick(); onDone() }) },
			{ MenuItem(title = "Show charging notification screen", leftIcon = AppR.drawable.lucid_charging_reminder, leftIconOriginalColors = true, onClick = { onChargingNotificationClick(); onDone() }) },
			{ MenuItem(title = "Show padlock screen", leftIcon = AppR.drawable.solnoria_lucid_locked, leftIconOriginalColors = true, onClick = { onPadlockClick(); onDone() }) },
			{ MenuItem(title = "Reset device screen", leftIcon = AppR.drawable.ic_cancel, leftIconOriginalColors = true, onClick = { onResetDeviceClick(); onDone() }) },
			{ MenuItem(title = "Reset DFU", leftIcon = Design_systemR.drawable.upload_simple, onClick = { onResetDfuClick(); onDone() }) },
		),
	)
}

/**
 * Shows one toggle row per entry of the map from getFeatureStates, keyed by FeatureKey with the
 * current on/off value. An empty map shows a text notice instead.
 */
@Composable
internal fun FeatureKeysDevToolsScreen(
	model: FeatureKeysDevToolsViewModel,
	onFeatureKeyToggled: (FeatureKey, Boolean) -> Unit,
) {
	if (model.getFeatureStates().isEmpty()) {
		Text(
			text = "No feature keys available.",
			modifier = Modifier.padding(16.dp),
			color = DesignSystemTheme.colors.labels.secondary,
			style = MaterialTheme.typography.bodyMedium,
		)
		// Returning here skips the ListGroup, so an empty map never renders an empty list.
		return
	}

	// getFeatureStates is called again instead of reusing the result from the emptiness check.
	// Rows follow the map's iteration order and are titled with each key's name.
	ListGroup(
		items = model.getFeatureStates().entries.map { entry ->
			@Composable {
				// The model is updated before onFeatureKeyToggled runs, so the caller sees the new
				// value already stored.
				MenuItem(
					title = entry.key.name,
					leftIcon = Design_systemR.drawable.key,
					showToggle = true,
					isChecked = entry.value,
					onCheckedChange = { value ->
						model.setFeatureState(entry.key, value)
						onFeatureKeyToggled(entry.key, value)
					},
				)
			}
		},
	)
}

@Composable
fun PoiDevToolsScreen(
	model: PoiDevToolsViewModel,
	onSelectPoi: () -> Unit,
	onTransmitMovingPoiData: () -> Unit,
	onMockSchoolRoadToggled: (Boolean) -> Boolean,
	onEvPoisToggled: (Boolean) -> Boolean,
	onClearPoi: () -> Unit,
	onClearMapTile: () -> Unit,
	onDone: () -> Unit,
) {
	ListGroup(
		items = listOf<@Composable () -> Unit>(
			{
				// Unlike the other action rows, this one hands onSelectPoi straight to the click
				// and does not call onDone.
				MenuItem(
					title = "Select POI",
					leftIcon = AppR.drawable.ic_poi_pin_camera_mobile,
					leftIconOriginalColors = true,
					rightIcon = Design_systemR.drawable.caret_right,
					onClick = onSelectPoi,
				)
			},
			{
				MenuItem(
					title = "Transmit Moving Poi Data",
					leftIcon = AppR.drawable.ic_poi_pin_emergency_vehicle,
					leftIconOriginalColors = true,
					onClick = {
						onTransmitMovingPoiData()
						onDone()
					},
				)
			},
			{
				// The checked state comes from the model on each composition. Flipping it stores
				// the value through setMockSchoolRoadScheduleEnabled first, then calls
				// onMockSchoolRoadToggled, whose Boolean result is ignored.
				MenuItem(
					title = "Mock School Road schedule",
					leftIcon = Design_systemR.drawable.calendar_check,
					showToggle = true,
					isChecked = model.isMockSchoolRoadScheduleEnabled,
					onCheckedChange = { value ->
						model.setMockSchoolRoadScheduleEnabled(value)
						onMockSchoolRoadToggled(value)
					},
				)
			},
			{
				// Same order as the school-road toggle: setEmergencyVehiclePoisEnabled, then
				// onEvPoisToggled.
				MenuItem(
					title = "Show EV Pois",
					leftIcon = Design_systemR.drawable.siren,
					showToggle = true,
					isChecked = model.isEmergencyVehiclePoisEnabled,
					onCheckedChange = { value ->
						model.setEmergencyVehiclePoisEnabled(value)
						onEvPoisToggled(value)
					},
				)
			},
			{
				MenuItem(
					title = "Clear POI's",
					leftIcon = AppR.drawable.ic_close,
					leftIconOriginalColors = true,
					onClick = {
						onClearPoi()
						onDone()
					},
				)
			},
			{
				// Uses the same icon as the Clear POI's row, so only the title tells the two rows
				// apart.
				MenuItem(
					title = "Clear map tile database",
					leftIcon = AppR.drawable.ic_close,
					leftIconOriginalColors = true,
					onClick = {
						onClearMapTile()
						onDone()
					},
				)
			},
		),
	)
}

/**
 * Builds one row per PoiType in the order of list. An empty list gives an empty ListGroup, with no
 * notice as the feature-key screen shows.
 */
@Composable
fun PoiSelectionDevToolsScreen(
	model: PoiDevToolsViewModel,
	list: List<PoiType>,
	onPoiSelected: (PoiType) -> Unit,
	onDone: () -> Unit,
) {
	// Read once here and captured by every row's lambda, so all icons in the list use the same
	// light or dark choice.
	val isDarkTheme = isSystemInDarkTheme()
	ListGroup(
		items = list.map { type ->
			@Composable {
				// A returned id of 0 is not a valid Android resource, so that case falls back to
				// the camera pin. For example, a type with no matching image gets
				// ic_poi_pin_camera_mobile.
				val iconResId = PoiViewModel
					.getNewImageResourceIdentifier(type, isDarkTheme)
					.let { resId ->
						if (resId != 0) {
							resId
						} else {
							AppR.drawable.ic_poi_pin_camera_mobile
						}
					}
				// On a tap, the selection is stored in the model first, then onPoiSelected runs,
				// then onDone.
				MenuItem(
					title = type.name,
					leftIcon = iconResId,
					leftIconOriginalColors = true,
					onClick = {
						model.setSelectedPoi(type)
						onPoiSelected(type)
						onDone()
					},
				)
			}
		},
	)
}

/**
 * Shows a single toggle backed by model.isTestModeEnabled. The model is set before
 * onTestModeToggled, and that callback's Boolean result is not used.
 */
@Composable
fun TestDevToolsScreen(
	model: TestDevToolsViewModel,
	onTestModeToggled: (Boolean) -> Boolean,
) {
	ListGroup(
		items = listOf<@Composable () -> Unit>(
			{
				MenuItem(
					title = "Test Manager",
					leftIcon = Design_systemR.drawable.test_tube_fill,
					showToggle = true,
					isChecked = model.isTestModeEnabled,
					onCheckedChange = { value ->
						model.setTestModeEnabled(value)
						onTestModeToggled(value)
					},
				)
			},
		),
	)
}

/**
 * Each of the six rows calls its own simulation callback and then onDone. The screen itself holds
 * no state.
 */
@Composable
fun UserLocationDevToolsScreen(
	onJump: () -> Unit,
	onDrive: () -> Unit,
	onNavigate: () -> Unit,
	onNavigateAndDrive: () -> Unit,
	onShowLikelyRoutes: () -> Unit,
	onClearSimulations: () -> Unit,
	onDone: () -> Unit,
) {
	ListGroup(
		items = listOf<@Composable () -> Unit>(
			{ MenuItem(title = "Jump", leftIcon = AppR.drawable.ic_final_destination, leftIconOriginalColors = true, onClick = { onJump(); onDone() }) },
			{ MenuItem(title = "Drive", leftIcon = AppR.drawable.ic_car_integration, leftIconOriginalColors = true, onClick = { onDrive(); onDone() }) },
			{ MenuItem(title = "Navigate", leftIcon = Design_systemR.drawable.navigation_arrow, onClick = { onNavigate(); onDone() }) },
			{ MenuItem(title = "Navigate and Drive", leftIcon = Design_systemR.drawable.navigation_arrow_fill, onClick = { onNavigateAndDrive(); onDone() }) },
			{ MenuItem(title = "Show Likely Routes", leftIcon = AppR.drawable.ic_road, leftIconOriginalColors = true, onClick = { onShowLikelyRoutes(); onDone() }) },
			{ MenuItem(title = "Clear Simulations", leftIcon = AppR.drawable.ic_close, leftIconOriginalColors = true, onClick = { onClearSimulations(); onDone() }) },
		),
	)
}
