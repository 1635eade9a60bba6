/*
 * Shows a Compose screen where the user picks the voice alarm setting for one POI type and saves
 * it through AlarmSettingsPoiViewModel. The POI type comes from the navigation argument and is
 * resolved lazily. The view model is then built from it, so the argument is only checked when the
 * screen first reads the view model. onCreateView sets the theme, starts the screen view and
 * orientation observers, and hosts the UI in a ComposeView. The argument-free composable turns the
 * stored string into a VoiceAlarmSettingEnum and passes it, with back and save callbacks, to the
 * overload that draws the list.
 */
package com.solnoria.ui.settingsalarm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.solnoria.R
import com.solnoria.components.MenuItem
import com.solnoria.components.SolnoriaHorizontalDivider
import com.solnoria.components.SolnoriaScaffold
import com.solnoria.design_system.R as DesignSystemR
import com.solnoria.design_system.theme.DesignSystemTheme
import com.solnoria.ext.ctx
import com.solnoria.ext.updateThemeAndColor
import com.solnoria.geospatial.types.poi.PoiType
import com.solnoria.poi_view_model.AlarmSettingsPoiViewModel
import com.solnoria.ui.main.ScreenViewTracker
import com.solnoria.ui.main.Tracker
import kotlinx.coroutines.flow.MutableStateFlow

class FragmentSettingsPoiTypeVoiceAlarm :
    Fragment(),
    ScreenViewTracker by Tracker {
    private val fragmentArgs by navArgs<FragmentSettingsPoiTypeArgs>()
    /**
     * Resolved on first access, which in practice is when the view model is first built; an
     * argument that maps to no PoiType throws IllegalStateException at that point.
     */
    private val poiType by lazy { resolvePoiType() }
    /**
     * Built once per fragment instance, and its first read also triggers resolvePoiType.
     */
    private val alarmSettingsPoiViewModel by lazy { createAlarmSettingsViewModel() }

    private fun createAlarmSettingsViewModel() =
        AlarmSettingsPoiViewModel(
            ctx,
            poiType
        )

    private fun resolvePoiType(): PoiType =
        PoiType.from(fragmentArgs.poiType)
            ?: throw IllegalStateException("Fragment argument \"$fragmentArgs.poiType\" does not map to any PoiType")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        updateThemeAndColor()
        startScreenViewObserver(
            screenViewName = "FragmentSettingsPoiTypeVoiceAlarm", fragment = this
        )
        startPhoneOrientationObserver(resources.configuration.orientation, fragment = this)

        return ComposeView(requireNotNull(requireContext())).apply {
            setContent {
                SettingsPoiTypeVoiceAlarmScreen()
            }
        }
    }

    /**
     * Binds fragment state to the stateless overload below; the back action pops the navigation
     * back stack.
     */
    @Composable
    fun SettingsPoiTypeVoiceAlarmScreen() {
        val navigateBackOnClick: () -> Unit = { findNavController().popBackStack() }
        // The stored string must equal an enum entry name, because valueOf throws
        // IllegalArgumentException for any other value.
        val voiceAlarmState =
            alarmSettingsPoiViewModel.poiVoiceAlarmSetting
                .let { it -> VoiceAlarmSettingEnum.valueOf(it) }
        // Saves the entry's name, the same form valueOf reads back above, so a stored choice comes
        // back as the same entry.
        val applySelection =
            { newlySelectedSetting: VoiceAlarmSettingEnum ->
                alarmSettingsPoiViewModel.setPoiVoiceAlarmSetting(newlySelectedSetting.name)
            }
        SettingsPoiTypeVoiceAlarmScreen(
            navigateBackOnClick = navigateBackOnClick,
            voiceAlarmState = voiceAlarmState,
            applySelection = applySelection
        )
    }

    /**
     * Draws the description text and one checkable row per enum entry; it persists nothing itself
     * and reports every tap through applySelection.
     */
    @Composable
    fun SettingsPoiTypeVoiceAlarmScreen(
        navigateBackOnClick: () -> Unit,
        voiceAlarmState: VoiceAlarmSettingEnum,
        applySelection: (VoiceAlarmSettingEnum) -> Unit
    ) {
        val context = LocalContext.current
        val scrollState = remember { ScrollState(0) }
        // Remembered without a key, so the flow keeps its first value across recompositions and
        // only row clicks change it afterwards; tapping a second entry saves it and moves the
        // check mark there.
        val selectedFlow = remember { MutableStateFlow(voiceAlarmState) }
        // Lets the rows recompose whenever onClick writes a new value into selectedFlow.
        val selectedItem by selectedFlow.collectAsState(voiceAlarmState)
        DesignSystemTheme {
            SolnoriaScaffold(
                title = context.getString(R.string.voice_alarm),
                showBackButton = true,
                onBackClick = navigateBackOnClick
            ) { innerPadding ->
                Box(modifier = Modifier.padding(top = innerPadding.calculateTopPadding())) {
                    Column(modifier = Modifier.verticalScroll(scrollState)) {
                        Text(
                            text = context.getString(R.string.voice_alarm_short_description),
                            modifier = Modifier.padding(
                                start = DesignSystemTheme.spacing.spacing160,
                                top = DesignSystemTheme.spacing.spacing160,
                                bottom = DesignSystemTheme.spacing.spacing160
                            ),
                            color = DesignSystemTheme.colors.labels.primary,
                            style = DesignSystemTheme.typography.paragraphM
                        )
                        // Rows follow the enum's declaration order, and every row is followed by a
                        // divider, the last one included.
                        VoiceAlarmSettingEnum.entries.forEach { setting ->
                            MenuItem(
                                title = context.getString(setting.resId),
                                rightIcon = DesignSystemR.drawable.check_bold,
                                // The check mark is hidden for every entry except the selected one
                                rightIconColor = if (selectedItem != setting) Color.Transparent else null,
                                onClick = {
                                    applySelection(setting)
                                    selectedFlow.value = setting
                                }
                            )
                            SolnoriaHorizontalDivider()
                        }
                    }
                }
            }
        }
    }
}
