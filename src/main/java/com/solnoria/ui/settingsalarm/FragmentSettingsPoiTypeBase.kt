/*
 * Shows and edits the alarm settings for a single point-of-interest type on a Compose screen.
 * Subclasses supply that type as an integer argument and also decide where voice-alarm settings
 * lead. SettingsPoiTypeScreen reads current values from Preferences, the alarm view model and
 * MainViewModel, then hands them with change callbacks to the package-level composable of the same
 * name. Most callbacks write to Preferences first and then call updateDetector, which removes the
 * detector from MainViewModel and re-adds it if the type is enabled. An observer registered in
 * onResume keeps isValidDeviceConnected and connectedDeviceType current; these pick which device
 * tones and test actions the screen offers.
 */
package com.solnoria.ui.settingsalarm

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.solnoria.NavSettingsAlarmsDestDirections
import com.solnoria.R
import com.solnoria.bluetooth.SolnoriaPeripheralCategory
import com.solnoria.bluetooth.solnoria_peripherals.common.DeviceType
import com.solnoria.bluetooth.solnoria_peripherals.common.PeripheralState
import com.solnoria.bluetooth.solnoria_peripherals.lucid.SolnoriaLucid
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_drive.SolnoriaDrive
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_evija.SolnoriaEvija
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_one_plus.SolnoriaOnePlus
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_original.SolnoriaOriginalBase
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_titan.SolnoriaTitan
import com.solnoria.communication.FeatureKey
import com.solnoria.ext.createAlertDialog
import com.solnoria.ext.ctx
import com.solnoria.ext.navigateWithAnim
import com.solnoria.ext.serviceScope
import com.solnoria.ext.updateThemeAndColor
import com.solnoria.geospatial.types.poi.PoiType
import com.solnoria.logging.ErrorReporter
import com.solnoria.logging.Logger
import com.solnoria.notifications.NotificationInfo
import com.solnoria.notifications.SoundObject
import com.solnoria.notifications.SoundQueueItem
import com.solnoria.notifications.TextToSpeechWrapper
import com.solnoria.poi_view_model.AlarmSettingsCollector
import com.solnoria.poi_view_model.AlarmSettingsPoiViewModel
import com.solnoria.poi_view_model.SolnoriaOnePlusPoiViewModel
import com.solnoria.poi_view_model.CentralSoundPlayer
import com.solnoria.tone.PhoneTone
import com.solnoria.tone.ToneCategory
import com.solnoria.tone.UserTones.IUserTone
import com.solnoria.tone.UserTones.SolnoriaDriveTone
import com.solnoria.tone.UserTones.SolnoriaEvijaTone
import com.solnoria.tone.UserTones.SolnoriaLucidTone
import com.solnoria.tone.UserTones.SolnoriaOnePlusTone
import com.solnoria.tone.UserTones.SolnoriaTitanTone
import com.solnoria.ui.AppViewModelFactory
import com.solnoria.ui.main.MainViewModel
import com.solnoria.ui.main.PeripheralViewResult
import com.solnoria.ui.main.Tracker
import com.solnoria.utility.Preferences
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import android.content.res.Configuration
import java.util.Locale
import java.util.Objects

/**
 * Subclasses must provide getPoiTypeArgument, which fixes the POI type for the whole fragment, and
 * navigateToVoiceAlarmDestination, which runs after the voice engine refresh.
 */
abstract class FragmentSettingsPoiTypeBase : Fragment() {
    private val logTag = "SolnoriaApp" + FragmentSettingsPoiTypeBase::class.simpleName
    /**
     * Scoped to the host activity and built by the Koin-provided AppViewModelFactory, so detector
     * changes made here act on state shared with the rest of the activity.
     */
    private val mainViewModel: MainViewModel by activityViewModels { get<AppViewModelFactory>() }
    /**
     * Resolved on first access. If PoiType.from returns null for the argument, checkNotNull throws
     * IllegalStateException with the raw argument in the message, so the first read must happen
     * once arguments can be read.
     */
    private val poiType: PoiType by lazy {
        checkNotNull(PoiType.from(getPoiTypeArgument())) { "Fragment argument \"" + getPoiTypeArgument() + "\" does not map to any PoiType" }
    }
    /**
     * Created once per fragment instance for the resolved poiType, not obtained from a
     * ViewModelProvider. Its first access also forces poiType to resolve.
     */
    val alarmSettingsPoiViewModel: AlarmSettingsPoiViewModel by lazy {
        AlarmSettingsPoiViewModel(
            ctx,
            poiType
        )
    }
    /**
     * Shared between refreshVoiceEngineIfNeeded and the CentralSoundPlayer built in the
     * composable.
     */
    private val tts: TextToSpeechWrapper by serviceScope.inject()
    /**
     * Stays Unknown until the observer sees a peripheral in Connected(true). It is a plain field,
     * so the screen only picks up a change when another state read during composition, such as
     * isValidDeviceConnected, triggers recomposition.
     */
    private var connectedDeviceType = DeviceType.Unknown
    /**
     * Starts false and is read through observeAsState, so each change recomposes the screen.
     */
    private val isValidDeviceConnected = MutableLiveData(false)
    abstract fun navigateToVoiceAlarmDestination()
    abstract fun getPoiTypeArgument(): Int

    /**
     * Always removes before adding, so enable=true replaces any existing detector and enable=false
     * only removes it. Callers write Preferences before calling, so the re-added detector is
     * created after the setting has changed.
     */
    @Synchronized
    fun updateDetector(poiType: PoiType, enable: Boolean) {
        removeDetector(poiType)
        if (enable) {
            addDetector(poiType)
        }
    }

    /**
     * Synchronized on the fragment, like removeDetector and updateDetector, so a remove/add pair
     * cannot interleave with another one from this instance.
     */
    @Synchronized
    private fun addDetector(poiType: PoiType) {
        mainViewModel.addPoiDetector(poiType)
    }

    @Synchronized
    private fun removeDetector(poiType: PoiType) {
        mainViewModel.removePoiDetector(poiType)
    }

    /**
     * Used only in onDestroyView to record this screen's settings.
     */
    private val alarmSettingsCollector: AlarmSettingsCollector by serviceScope.inject()
    /**
     * Runs the device test for the current traffic peripheral. Each type check is a separate if,
     * not else-if, so a peripheral matching several classes gets every matching call. Tone casts
     * on getAlarmTone results throw ClassCastException if the stored tone belongs to another
     * device family.
     */
    private fun setupTestButton() {
        val solnoriaTrafficPeripheral =
            mainViewModel.solnoriaManager.getCurrentPeripheralFromCategory(SolnoriaPeripheralCategory.SolnoriaTrafficPeripheral)
        // A missing peripheral gives a null state, which never equals Connected(true), so the test
        // does nothing unless an activated peripheral is connected.
        if (isValidState(true, solnoriaTrafficPeripheral?.peripheralState)) {
            if (solnoriaTrafficPeripheral is SolnoriaOriginalBase) {
                // This family needs only the POI type; the device picks its own test tone.
                solnoriaTrafficPeripheral.playTestTone(alarmSettingsPoiViewModel.poiType)
            }
            if (solnoriaTrafficPeripheral is SolnoriaDrive) {
                // The light flag comes from Preferences. It defaults to true for every type except
                // SPEED_LIMITED_ROAD, the same default the screen uses for
                // isDeviceLightFlashingEnabled.
                solnoriaTrafficPeripheral.playTestTone(
                    alarmSettingsPoiViewModel.getAlarmTone(DeviceType.SolnoriaDrive) as SolnoriaDriveTone,
                    (requireContext().applicationContext as Application).get<Preferences>()
                        .isDeviceLightFlashingEnabledForPoi(
                            poiType,
                            poiType != PoiType.SPEED_LIMITED_ROAD
                        )
                )
            }
            if (solnoriaTrafficPeripheral is SolnoriaOnePlus) {
                // A new SolnoriaOnePlusPoiViewModel is built on each press just to read the light
                // sequence and its run count for this POI type.
                val viewModel =
                    SolnoriaOnePlusPoiViewModel(ctx, poiType)
                solnoriaTrafficPeripheral.playTestTone(
                    alarmSettingsPoiViewModel.getAlarmTone(DeviceType.SolnoriaOnePlus) as SolnoriaOnePlusTone,
                    viewModel.getLightSequence(),
                    viewModel.getLightSequenceRunCount()
                )
            }
            if (solnoriaTrafficPeripheral is SolnoriaTitan) {
                // Titan is tested by sending the POI configuration (type, alarm tone and light
                // flag) rather than by calling a play method.
                solnoriaTrafficPeripheral.setPoiOnDevice(
                    alarmSettingsPoiViewModel.poiType,
                    alarmSettingsPoiViewModel.getAlarmTone(DeviceType.SolnoriaTitan) as SolnoriaTitanTone,
                    alarmSettingsPoiViewModel.isLightFlashingEnabled
                )
            }
            if (solnoriaTrafficPeripheral is SolnoriaLucid) {
                // Same as the Titan path, but Lucid's setPoiOnDevice also takes a 3000L argument,
                // which Evija is given as well.
                solnoriaTrafficPeripheral.setPoiOnDevice(
                    alarmSettingsPoiViewModel.poiType,
                    alarmSettingsPoiViewModel.getAlarmTone(DeviceType.SolnoriaLucid) as SolnoriaLucidTone,
                    alarmSettingsPoiViewModel.isLightFlashingEnabled,
                    3000L
                )
            }
            if (solnoriaTrafficPeripheral is SolnoriaEvija) {
                // Re-sends Evija's current volume level without persisting it or sounding a test
                // tone, then sends the POI configuration.
                solnoriaTrafficPeripheral.setVolumeLevel(
                    solnoriaTrafficPeripheral.volumeLevel,
                    autoPersist = false,
                    playTestTone = false
                )
                solnoriaTrafficPeripheral.setPoiOnDevice(
                    alarmSettingsPoiViewModel.poiType,
                    alarmSettingsPoiViewModel.getAlarmTone(DeviceType.SolnoriaEvija) as SolnoriaEvijaTone,
                    alarmSettingsPoiViewModel.isLightFlashingEnabled,
                    3000L
                )
            }
        }
    }

    /**
     * Both the view model's per-type support flag and the roadside reporting feature toggle must
     * be true; either one false hides roadside settings.
     */
    private fun roadsideSettingsEnabled(): Boolean {
        return (alarmSettingsPoiViewModel.poiSupportsRoadsideSettings
                && mainViewModel.featureToggleRouter.isRoadSideForPoiReportingEnabled)
    }

    private fun doesPoiSupportsSmartAlarm(): Boolean {
        // Only the three camera types listed return true; every other PoiType falls to else and
        // gets no smart-alarm option.
        return when (alarmSettingsPoiViewModel.poiType) {
            PoiType.FIXED_SPEED_CAMERA, PoiType.AVERAGE_SPEED_CAMERA, PoiType.SPEED_AND_RED_LIGHT_CAMERA -> {
                true
            }

            else -> {
                false
            }
        }
    }

    private fun doesDeviceSupportsToneSettings(): Boolean {
        // True for exactly five device types. Unknown and any other type return false, which
        // matches the empty deviceTones list the composable builds for them.
        return (connectedDeviceType == DeviceType.SolnoriaOnePlus
                || connectedDeviceType == DeviceType.SolnoriaDrive
                || connectedDeviceType == DeviceType.SolnoriaTitan
                || connectedDeviceType == DeviceType.SolnoriaEvija || connectedDeviceType == DeviceType.SolnoriaLucid)
    }

    private fun enablePhoneNotification(isEnabled: Boolean) {
        alarmSettingsPoiViewModel.setShowNotificationForPhone(isEnabled)
    }

    private fun setupObservers() {
        // Bound to viewLifecycleOwner, so it stops when the view is destroyed. Only a
        // PeripheralView whose state equals Connected(true) marks a device as valid. Any other
        // result, including null or another PeripheralViewResult subtype, resets both fields.
        mainViewModel.peripheralTypeAndConnectionState.observe(
            viewLifecycleOwner
        ) { deviceTypeAndConnectionState: PeripheralViewResult? ->
            if (deviceTypeAndConnectionState is PeripheralViewResult.PeripheralView) {
                if (isValidState(true, deviceTypeAndConnectionState.peripheralState)) {
                    // The LiveData is set before connectedDeviceType, but the composable reads the
                    // field during the recomposition that follows, by which time both have been
                    // updated.
                    isValidDeviceConnected.value = true
                    connectedDeviceType = deviceTypeAndConnectionState.type
                } else {
                    isValidDeviceConnected.value = false
                    connectedDeviceType = DeviceType.Unknown
                }
            } else {
                isValidDeviceConnected.value = false
                connectedDeviceType = DeviceType.Unknown
            }
        }
    }

    private fun refreshVoiceEngineIfNeeded() {
        // Reinitialise the TTS engine unless voice alarms are switched off; offer the system TTS settings on failure
        val audioVoiceAlarm = alarmSettingsPoiViewModel.poiVoiceAlarmSetting
        // This is an exact string comparison, so only the value "NO_VOICE" skips reinitialisation;
        // any other value restarts the engine.
        if (audioVoiceAlarm != "NO_VOICE") {
            // The callback does nothing on STARTED. LANG_NOT_AVAILABLE selects the language
            // strings, and every other status falls through to the engine-not-available strings.
            tts.reinitialise { status: TextToSpeechWrapper.TextToSpeechStatus ->
                if (status != TextToSpeechWrapper.TextToSpeechStatus.STARTED) {
                    val (title, description) =
                        if (status == TextToSpeechWrapper.TextToSpeechStatus.LANG_NOT_AVAILABLE) {
                            Pair(
                                R.string.android_voice_language_not_available,
                                R.string.android_voice_language_not_available_desc
                            )
                        } else {
                            Pair(
                                R.string.android_voice_engine_not_available,
                                R.string.android_voice_engine_not_available_desc
                            )
                        }
                    // The positive button, labelled go_to_settings, calls
                    // tts.openAndroidTTSSettings.
                    createAlertDialog(
                        title,
                        description,
                        true,
                        R.string.go_to_settings,
                        tts::openAndroidTTSSettings
                    ).show()
                }
            }
        }
    }

    /**
     * Applies theme and tracking before returning a ComposeView whose whole content is the member
     * SettingsPoiTypeScreen, so no XML layout is involved.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        updateThemeAndColor()
        Tracker.startScreenViewObserver(
            "FragmentSettingsPoiTypeBase",
            this
        )
        // Passes the orientation at view creation time, read from the current resources
        // configuration.
        Tracker.startPhoneOrientationObserver(resources.configuration.orientation, this)
        return ComposeView(Objects.requireNonNull(requireContext())).apply {
            setContent {
                SettingsPoiTypeScreen()
            }
        }
    }

    override fun onDestroyView() {
        // Logged before super.onDestroyView, each time the view is torn down. If the view model
        // was never accessed, this call creates it.
        alarmSettingsCollector.logAlarmSettings(alarmSettingsPoiViewModel)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs after the view exists, so viewLifecycleOwner is available for the observer.
        setupObservers()
    }

    //region injections
    private val logger: Logger by inject()
    //endregion

    //region slider
    open fun getSliderMinText(): String {
        // The text is the seconds value for slider step 0 followed by the suffix; for example, if
        // step 0 maps to 5 seconds the label is "5 " plus the seconds_suffix string.
        return (alarmSettingsPoiViewModel.getSecondsBeforeAlarm(0)).toString() + " " + getString(
            R.string.seconds_suffix
        )
    }

    open fun getSliderMaxText(): String {
        // Uses step 3, the top of the default 0..3 range the composable builds for types other
        // than SPEED_LIMITED_ROAD. Subclasses can override it.
        return alarmSettingsPoiViewModel.getSecondsBeforeAlarm(3)
            .toString() + " " + getString(R.string.seconds_suffix)
    }

    /**
     * Read from Preferences on every access. The stored value is the slider step for this POI
     * type, not a count of seconds, despite the getter's name.
     */
    open val selectedSliderValue: Int
        get() = (requireContext().applicationContext as Application).get<Preferences>()
            .getAlarmTimingInSeconds(alarmSettingsPoiViewModel.poiType)

    /**
     * Stores the raw step position; the slider callback then rebuilds the detector.
     */
    open fun setSelectedSliderValue(stepToSet: Int) {
        (requireContext().applicationContext as Application).get<Preferences>()
            .setAlarmTimingInSeconds(alarmSettingsPoiViewModel.poiType, stepToSet)
    }

    open fun getDistanceSliderText(position: Int): String {
        // Locale.ENGLISH fixes digit formatting. With getSecondsBeforeAlarm(2) returning 8, the
        // text is the "selected" string, a colon, " 8 " and the "seconds" string.
        return String.format(
            Locale.ENGLISH, "%s: %d %s",
            getString(R.string.selected),
            (alarmSettingsPoiViewModel.getSecondsBeforeAlarm(position)),
            getString(R.string.seconds)
        )
    }

    //endregion

    //region main composable
    @Composable
    fun SettingsPoiTypeScreen() {
        // Collecting this LiveData is what recomposes the screen when the observer changes the
        // connection state.
        val isDeviceConnected by isValidDeviceConnected.observeAsState(false)

        // Every Preferences value here is read once per composition; callbacks write to
        // Preferences but do not update these locals themselves.
        val roadsideSetting = (requireContext().applicationContext as Application).get<Preferences>()
            .getRoadsideSetting(poiType)
        val context = LocalContext.current
        // Built during composition with a null fourth argument. Only the phone-tone callback uses
        // it, to preview the tone just picked.
        val centralSoundPlayer = CentralSoundPlayer(
            context,
            get<Logger>(),
            get<Preferences>(),
            get<ErrorReporter>(),
            null,
            tts
        )

        val title = getString(alarmSettingsPoiViewModel.stringResourceIdentifier)
        // The subtitle is null when the view model has no subtext resource for this type.
        val subtitle = alarmSettingsPoiViewModel.getSubtextResourceIdentifier()
            ?.let { getString(it) }
        // The icon depends on the night bits of uiMode, so a theme change that recreates the view
        // picks another image.
        val iconRes = alarmSettingsPoiViewModel.getNewImageResourceIdentifier(isDarkTheme())
        val isDrivingAlertEnabled = (requireContext().applicationContext as Application).get<Preferences>()
            .getPoiTypeEnabled(alarmSettingsPoiViewModel.poiType)
        val alarmPoiType = alarmSettingsPoiViewModel.poiType
        // This toggle is always stored under SPEED_LIMIT_CHANGE, whatever type the screen shows.
        val isSpeedLimitChangeEnabled = (requireContext().applicationContext as Application).get<Preferences>()
            .getPoiTypeEnabled(PoiType.SPEED_LIMIT_CHANGE)
        val roadsideSettingsEnabled = roadsideSettingsEnabled()
        val isAlarmDistanceUserAdjustable = alarmSettingsPoiViewModel.isAlarmDistanceUserAdjustable
        val distanceSliderTitle = if (poiType == PoiType.SPEED_LIMITED_ROAD
        ) getString(R.string.alarm_speed) else getString(R.string.alarm_time)
        val minimumSlider = getSliderMinText()
        // Speed-limited roads use a wider slider range, depending on the unit system
        val sliderMaxValue = if (poiType == PoiType.SPEED_LIMITED_ROAD) {
            // Imperial units give a maximum step of 6 and metric gives 10; every other type stops
            // at step 3.
            if ((requireContext().applicationContext as Application).get<Preferences>().useImperialUnits) 6 else 10
        } else {
            3
        }
        val maximumSlider = getSliderMaxText()
        // sliderSteps is always one less than sliderMaxValue (6→5, 10→9, 3→2). Under the Compose
        // Slider convention, a 0..max range with that many inner stops lands on whole numbers, for
        // example 0..3 with 2 giving 0, 1, 2 and 3.
        val sliderSteps = if (poiType == PoiType.SPEED_LIMITED_ROAD) {
            if ((requireContext().applicationContext as Application).get<Preferences>().useImperialUnits) 5 else 9
        } else {
            2
        }
        val currentSliderValue = selectedSliderValue
        val isPoiNotificationsEnabled = alarmSettingsPoiViewModel.isPoiTypeNotificationsEnabled
        // Whether voice alarms are on and whether the user may buy them are separate
        // feature-toggle checks passed as separate arguments.
        val isVoiceAlarmEnabled = mainViewModel.featureToggleRouter.isVoiceAlarmEnabled
        val isVoiceAlarmFeatureEnabled = mainViewModel.featureToggleRouter.mayUserPurchaseVoiceAlarm()
        val isSmartAlarmFeatureEnabled = doesPoiSupportsSmartAlarm()
        val isSmartAlarmEnabled = (requireContext().applicationContext as Application).get<Preferences>()
            .isSmartAlarmEnabled(alarmSettingsPoiViewModel.poiType)
        val showDeviceToneSettings = doesDeviceSupportsToneSettings()
        // The same default as the Drive test path: lights flash unless the type is
        // SPEED_LIMITED_ROAD or a stored value says otherwise.
        val isDeviceLightFlashingEnabled = (requireContext().applicationContext as Application).get<Preferences>()
            .isDeviceLightFlashingEnabledForPoi(
                poiType,
                (poiType != PoiType.SPEED_LIMITED_ROAD)
            )
        val advisorySpeedLimitAlarmSetting = (requireContext().applicationContext as Application).get<Preferences>()
            .advisorySpeedLimitAlarmSetting
        // CUSTOM and EMERGENCY_VEHICLE are removed before mapping each remaining enum entry to its
        // PhoneTone.
        val phoneTones = PhoneTone.Tone.entries
            .filter { it != PhoneTone.Tone.CUSTOM && it != PhoneTone.Tone.EMERGENCY_VEHICLE }
            .map { PhoneTone.from(it) }
        val selectedPhoneTone = alarmSettingsPoiViewModel.phoneTone
        // Only entries whose metadata marks them selectable are offered. Any device type without a
        // branch here gets an empty list.
        val deviceTones: List<IUserTone> = when (connectedDeviceType) {
            DeviceType.SolnoriaDrive -> SolnoriaDriveTone.entries.filter { it: SolnoriaDriveTone ->
                it.userToneMetaData.isSelectable
            }

            DeviceType.SolnoriaTitan -> SolnoriaTitanTone.entries.filter { it: SolnoriaTitanTone ->
                it.userToneMetaData.isSelectable
            }

            DeviceType.SolnoriaEvija -> SolnoriaEvijaTone.entries.filter { it: SolnoriaEvijaTone ->
                it.userToneMetaData.isSelectable
            }

            DeviceType.SolnoriaLucid -> SolnoriaLucidTone.entries.filter { it: SolnoriaLucidTone ->
                it.userToneMetaData.isSelectable
            }

            DeviceType.SolnoriaOnePlus -> SolnoriaOnePlusTone.entries.filter { it: SolnoriaOnePlusTone ->
                it.userToneMetaData.isSelectable
            }

            else -> listOf()
        }
        // Both the selected alarm tone and warning tone are null while no valid device is known,
        // so the screen has nothing to highlight.
        val selectedDeviceTone = if (connectedDeviceType != DeviceType.Unknown)
            alarmSettingsPoiViewModel.getAlarmTone(this.connectedDeviceType)
        else null
        val selectedDeviceWarningTone = if (connectedDeviceType != DeviceType.Unknown) alarmSettingsPoiViewModel.getWarningTone(
            this.connectedDeviceType
        ) else null

        // The package-qualified call resolves to the top-level composable instead of this member
        // of the same name.
        com.solnoria.ui.settingsalarm.SettingsPoiTypeScreen(
            title,
            subtitle,
            alarmPoiType,
            isSpeedLimitChangeEnabled,
            { enabled: Boolean ->
                val preferences = (requireContext().applicationContext as Application).get<Preferences>()
                // The speed-limit-change switch updates its own detector, not the one for the
                // screen's type.
                preferences.setPoiTypeEnabled(PoiType.SPEED_LIMIT_CHANGE, enabled)
                updateDetector(PoiType.SPEED_LIMIT_CHANGE, enabled)
            },
            iconRes,
            isDrivingAlertEnabled,
            { enabled: Boolean ->
                (requireContext().applicationContext as Application).get<Preferences>()
                    .setPoiTypeEnabled(alarmSettingsPoiViewModel.poiType, enabled)
                // The driving alert switch turns the detector for this screen's type on or off
                // directly.
                updateDetector(alarmSettingsPoiViewModel.poiType, enabled)
            },
            roadsideSettingsEnabled,
            roadsideSetting,
            { setting: RoadsideSettingEnum ->
                (requireContext().applicationContext as Application).get<Preferences>()
                    .setRoadsideSetting(poiType, setting)
            },
            isAlarmDistanceUserAdjustable,
            distanceSliderTitle,
            "sek.",
            0,
            minimumSlider,
            sliderMaxValue,
            maximumSlider,
            sliderSteps,
            { position: Int -> getDistanceSliderText(position) },
            currentSliderValue,
            { newValue: Int ->
                setSelectedSliderValue(newValue)
                // After a timing change, updateDetector is given the type's current enabled state,
                // so a disabled type only has its detector removed.
                updateDetector(alarmSettingsPoiViewModel.poiType, alarmSettingsPoiViewModel.poiTypeEnabled)
            },
            isPoiNotificationsEnabled,
            { enabled: Boolean ->
                enablePhoneNotification(enabled)
                // Same rebuild as for timing: the notification flag is written first, then the
                // detector is replaced if the type is enabled.
                updateDetector(alarmSettingsPoiViewModel.poiType, alarmSettingsPoiViewModel.poiTypeEnabled)
            },
            isVoiceAlarmFeatureEnabled,
            isVoiceAlarmEnabled,
            {
                // Reinitialisation starts before navigating. Any failure dialog arrives later
                // through the TTS callback.
                refreshVoiceEngineIfNeeded()
                navigateToVoiceAlarmDestination()
            },
            {
                // Opens the subscription flow with the voice alarm feature key, without device
                // activation.
                findNavController().navigateWithAnim(
                    NavSettingsAlarmsDestDirections.globalNavigateToSubscriptionGraphDestNoDeviceActivation(
                        FeatureKey.VOICE_ALARM_ENABLED.key
                    )
                )
            },
            isSmartAlarmFeatureEnabled,
            isSmartAlarmEnabled,
            { enabled: Boolean ->
                (requireContext().applicationContext as Application).get<Preferences>()
                    .setSmartAlarmEnabled(alarmSettingsPoiViewModel.poiType, enabled)
                // The smart-alarm flag is written first, then the detector for this type is
                // rebuilt the same way.
                updateDetector(alarmSettingsPoiViewModel.poiType, alarmSettingsPoiViewModel.poiTypeEnabled)
            },
            isDeviceConnected,
            { setupTestButton() },
            showDeviceToneSettings,
            isDeviceLightFlashingEnabled,
            { enabled: Boolean ->
                (requireContext().applicationContext as Application).get<Preferences>()
                    .setDeviceLightFlashingEnabledForPoiType(enabled, poiType)
            },
            { setting: AdvisorySpeedLimitSettingEnum ->
                (requireContext().applicationContext as Application).get<Preferences>()
                    .advisorySpeedLimitAlarmSetting = setting
                // Only SHOW_AND_ALERT re-adds the advisory detector; any other setting leaves it
                // removed.
                updateDetector(
                    PoiType.ADVISORY_SPEED_LIMITED_ROAD,
                    setting == AdvisorySpeedLimitSettingEnum.SHOW_AND_ALERT
                )
            },
            advisorySpeedLimitAlarmSetting,
            { mainViewModel.featureToggleRouter.isAdvisorySpeedLimitsSupportEnabled },
            {
                // Leaving rebuilds the detector once more with the stored enabled state, then pops
                // this destination.
                updateDetector(alarmSettingsPoiViewModel.poiType, alarmSettingsPoiViewModel.poiTypeEnabled)
                NavHostFragment.findNavController(this).popBackStack()
            },
            phoneTones,
            selectedPhoneTone,
            { tone: IUserTone ->
                val phoneTone = tone as PhoneTone
                val toneSoundUri = phoneTone.toneSoundUri
                // The preview goes to the priority queue before the selection is saved.
                centralSoundPlayer.addSoundQueueItemToPriorityQueue(
                    SoundQueueItem(
                        1.0,
                        SoundObject.Sound(toneSoundUri),
                        "",
                        NotificationInfo("", false),
                        null
                    )
                )
                // Stores both the enum value and its sound URI for this POI type.
                alarmSettingsPoiViewModel.setPhoneTone(phoneTone.tone, phoneTone.toneSoundUri)
            },
            deviceTones,
            selectedDeviceTone,
            selectedDeviceWarningTone,
            { tone: IUserTone, category: ToneCategory ->
                val solnoriaTrafficPeripheral = mainViewModel.solnoriaManager
                    .getCurrentPeripheralFromCategory(SolnoriaPeripheralCategory.SolnoriaTrafficPeripheral)
                // Each tone family first saves the choice to Preferences under its category; any
                // category other than alarm or warning saves nothing. It then pushes the result to
                // the peripheral only if that peripheral is the matching class.
                if (tone is SolnoriaTitanTone) {
                    val preferences = (requireContext().applicationContext as Application).get<Preferences>()
                    when (category) {
                        ToneCategory.AlarmTone -> preferences.setSolnoriaTitanAlarmTone(
                            alarmSettingsPoiViewModel.poiType,
                            tone
                        )

                        ToneCategory.WarningTone -> preferences.setSolnoriaTitanWarningTone(
                            alarmSettingsPoiViewModel.poiType,
                            tone
                        )

                        else -> {}
                    }
                    // For Titan, the tone just chosen is sent directly, whichever category it was
                    // saved under.
                    if (solnoriaTrafficPeripheral is SolnoriaTitan) {
                        if (isValidState(true, solnoriaTrafficPeripheral.peripheralState)) {
                            solnoriaTrafficPeripheral.setPoiOnDevice(
                                alarmSettingsPoiViewModel.poiType,
                                tone,
                                alarmSettingsPoiViewModel.isLightFlashingEnabled
                            )
                        }
                    }
                } else if (tone is SolnoriaEvijaTone) {
                    // Starts as None. If the category is neither alarm nor warning, None is what
                    // gets sent to the device.
                    var deviceTone = SolnoriaEvijaTone.None
                    val preferences = (requireContext().applicationContext as Application).get<Preferences>()
                    when (category) {
                        ToneCategory.AlarmTone -> {
                            preferences.setSolnoriaEvijaAlarmTone(alarmSettingsPoiViewModel.poiType, tone)
                            // After saving, the tone is read back from the view model, so the
                            // device receives the stored value for that category.
                            deviceTone =
                                alarmSettingsPoiViewModel.getAlarmTone(DeviceType.SolnoriaEvija) as SolnoriaEvijaTone
                        }

                        ToneCategory.WarningTone -> {
                            preferences.setSolnoriaEvijaWarningTone(alarmSettingsPoiViewModel.poiType, tone)
                            deviceTone =
                                alarmSettingsPoiViewModel.getWarningTone(DeviceType.SolnoriaEvija) as SolnoriaEvijaTone
                        }

                        else -> {}
                    }
                    if (solnoriaTrafficPeripheral is SolnoriaEvija) {
                        // Evija only needs to be Connected with any activation value, whereas the
                        // other families use isValidState, which requires Connected(true).
                        if (solnoriaTrafficPeripheral.peripheralState is PeripheralState.Connected) {
                            solnoriaTrafficPeripheral.setVolumeLevel(
                                solnoriaTrafficPeripheral.volumeLevel,
                                autoPersist = false,
                                playTestTone = false
                            )
                            solnoriaTrafficPeripheral.setPoiOnDevice(
                                alarmSettingsPoiViewModel.poiType,
                                deviceTone,
                                alarmSettingsPoiViewModel.isLightFlashingEnabled,
                                3000L
                            )
                        }
                    }
                } else if (tone is SolnoriaDriveTone) {
                    // Starts as None, as in the Evija branch, and is replaced by the tone read
                    // back for the chosen category.
                    var deviceTone = SolnoriaDriveTone.None
                    val preferences = (requireContext().applicationContext as Application).get<Preferences>()
                    when (category) {
                        ToneCategory.AlarmTone -> {
                            preferences.setSolnoriaDriveAlarmTone(alarmSettingsPoiViewModel.poiType, tone)
                            deviceTone =
                                alarmSettingsPoiViewModel.getAlarmTone(DeviceType.SolnoriaDrive) as SolnoriaDriveTone
                        }

                        ToneCategory.WarningTone -> {
                            preferences.setSolnoriaDriveWarningTone(alarmSettingsPoiViewModel.poiType, tone)
                            deviceTone =
                                alarmSettingsPoiViewModel.getWarningTone(DeviceType.SolnoriaDrive) as SolnoriaDriveTone
                        }

                        else -> {}
                    }
                    if (solnoriaTrafficPeripheral is SolnoriaDrive) {
                        if (isValidState(true, solnoriaTrafficPeripheral.peripheralState)) {
                            // Drive previews the chosen tone with the light flag from Preferences,
                            // defaulting as in the screen's light switch.
                            solnoriaTrafficPeripheral.playTestTone(
                                deviceTone,
                                (requireContext().applicationContext as Application).get<Preferences>()
                                    .isDeviceLightFlashingEnabledForPoi(
                                        poiType,
                                        poiType != PoiType.SPEED_LIMITED_ROAD
                                    )
                            )
                        }
                    }
                } else if (tone is SolnoriaOnePlusTone) {
                    // Starts as None and is replaced by the tone read back for the chosen
                    // category.
                    var deviceTone = SolnoriaOnePlusTone.None
                    val preferences = (requireContext().applicationContext as Application).get<Preferences>()
                    when (category) {
                        ToneCategory.AlarmTone -> {
                            preferences.setSolnoriaOnePlusAlarmTone(alarmSettingsPoiViewModel.poiType, tone)
                            deviceTone =
                                alarmSettingsPoiViewModel.getAlarmTone(DeviceType.SolnoriaOnePlus) as SolnoriaOnePlusTone
                        }

                        ToneCategory.WarningTone -> {
                            preferences.setSolnoriaOnePlusWarningTone(alarmSettingsPoiViewModel.poiType, tone)
                            deviceTone =
                                alarmSettingsPoiViewModel.getWarningTone(DeviceType.SolnoriaOnePlus) as SolnoriaOnePlusTone
                        }

                        else -> {}
                    }
                    if (solnoriaTrafficPeripheral is SolnoriaOnePlus) {
                        if (isValidState(true, solnoriaTrafficPeripheral.peripheralState)) {
                            // A fresh SolnoriaOnePlusPoiViewModel supplies the light sequence and run
                            // count for this POI type.
                            val viewModel = SolnoriaOnePlusPoiViewModel(ctx, poiType)
                            solnoriaTrafficPeripheral.playTestTone(
                                deviceTone,
                                viewModel.getLightSequence(),
                                viewModel.getLightSequenceRunCount()
                            )
                        }
                    }
                } else if (tone is SolnoriaLucidTone) {
                    // Lucid saves through setLucidAlarmTone and setLucidWarningTone, then reads
                    // the tone back the same way as Evija.
                    var deviceTone = SolnoriaLucidTone.None
                    val preferences = (requireContext().applicationContext as Application).get<Preferences>()
                    when (category) {
                        ToneCategory.AlarmTone -> {
                            preferences.setLucidAlarmTone(alarmSettingsPoiViewModel.poiType, tone)
                            deviceTone =
                                alarmSettingsPoiViewModel.getAlarmTone(DeviceType.SolnoriaLucid) as SolnoriaLucidTone
                        }

                        ToneCategory.WarningTone -> {
                            preferences.setLucidWarningTone(alarmSettingsPoiViewModel.poiType, tone)
                            deviceTone =
                                alarmSettingsPoiViewModel.getWarningTone(DeviceType.SolnoriaLucid) as SolnoriaLucidTone
                        }

                        else -> {}
                    }
                    if (solnoriaTrafficPeripheral is SolnoriaLucid) {
                        // Like Evija, this checks for Connected with any activation, re-sends the
                        // current volume without persisting or playing it, and then sends the POI
                        // configuration.
                        if (solnoriaTrafficPeripheral.peripheralState is PeripheralState.Connected) {
                            solnoriaTrafficPeripheral.setVolumeLevel(
                                solnoriaTrafficPeripheral.volumeLevel,
                                autoPersist = false,
                                playTestTone = false
                            )
                            solnoriaTrafficPeripheral.setPoiOnDevice(
                                alarmSettingsPoiViewModel.poiType,
                                deviceTone,
                                alarmSettingsPoiViewModel.isLightFlashingEnabled,
                                3000L
                            )
                        }
                    }
                }
            }
        )
    }
    //endregion

    /**
     * A peripheral is in a valid state when it is connected with the given activation.
     */
    private fun isValidState(activated: Boolean, state: PeripheralState?): Boolean =
        state == PeripheralState.Connected(activated)

    /**
     * Compares only the night bits of uiMode, so UI_MODE_NIGHT_UNDEFINED counts as light theme.
     */
    private fun isDarkTheme(): Boolean =
        resources.configuration.uiMode.and(Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
}
