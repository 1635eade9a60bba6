/*
 * Lets the user choose the alarm or warning tone for one POI type, either for the phone or for one
 * of four peripheral models, with the POI type, tone type and category taken from navigation
 * arguments. On view creation it shows one of two radio groups, checks the button matching the
 * stored tone read through AlarmSettingsPoiViewModel, and only then installs a change listener.
 * Each change saves the choice to Preferences, reads the stored tone back through the view model,
 * and, if the current peripheral is the matching model and CONNECTED, sends it to the device or
 * plays a test tone there. Phone tones are saved and played locally, and the ScreenViewTracker
 * methods forward to the Tracker object.
 */
package com.solnoria.ui.settingsalarm

import android.app.Application
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.solnoria.R
import com.solnoria.bluetooth.solnoria_peripherals.common.DeviceType
import com.solnoria.bluetooth.solnoria_peripherals.common.PeripheralState
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheral
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_drive.SolnoriaDrive
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_drive.services.radd.SolnoriaDriveDataTypes
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_evija.SolnoriaEvija
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_evija.services.rad.SolnoriaEvijaDataTypes
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_one_plus.SolnoriaOnePlus
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_one_plus.services.ra.SolnoriaOnePlusDataTypes
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_titan.SolnoriaTitan
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_titan.services.rad.SolnoriaTitanDataTypes
import com.solnoria.databinding.FragmentSettingsAlarmToneBinding
import com.solnoria.databinding.ToolbarNewBinding
import com.solnoria.ext.ctx
import com.solnoria.geospatial.types.poi.PoiType
import com.solnoria.logging.Logger
import com.solnoria.map.MapboxMapController
import com.solnoria.poi_view_model.AlarmSettingsPoiViewModel
import com.solnoria.poi_view_model.CentralSoundPlayer
import com.solnoria.poi_view_model.SolnoriaOnePlusPoiViewModel
import com.solnoria.tone.BaseTone
import com.solnoria.tone.PhoneTone
import com.solnoria.tone.SolnoriaDriveTone
import com.solnoria.tone.SolnoriaEvijaTone
import com.solnoria.tone.SolnoriaOnePlusTone
import com.solnoria.tone.SolnoriaTitanTone
import com.solnoria.tone.SoundPlayer
import com.solnoria.tone.ToneCategory
import com.solnoria.ui.AppViewModelFactory
import com.solnoria.ui.main.MainViewModel
import com.solnoria.ui.main.ScreenViewTracker
import com.solnoria.ui.main.Tracker
import com.solnoria.utility.Preferences
import com.solnoria.utility.setNavigationOnSingleClickListener
import io.reactivex.rxjava3.core.Observable
import java.time.Clock
import java.util.Locale
import org.koin.android.ext.android.get
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject

internal const val TAG = "SolnoriaApp" + "FragmentSettingsAlarmTone"

class FragmentSettingsAlarmTone : Fragment(R.layout.fragment_settings_alarm_tone), ScreenViewTracker {
    /**
     * Holds the shared Tracker object; every ScreenViewTracker override below forwards to it.
     */
    private val tracker = Tracker

    private val fragmentArgs: FragmentSettingsAlarmToneArgs by navArgs()
    /**
     * Lazy, so the navigation arguments are read on first use; an int that maps to no PoiType
     * throws IllegalStateException at that point.
     */
    private val poiType: PoiType by lazy { findPoiTypeFromArguments(fragmentArgs.poiType) }
    /**
     * The argument is used as an ordinal into BaseTone.Tone; an out-of-range value throws on first
     * access.
     */
    private val toneType: BaseTone.Tone by lazy { findToneTypeFromArgument(fragmentArgs.toneType) }
    private val toneCategory: ToneCategory by lazy { fragmentArgs.toneCategory }
    /**
     * Built directly from the context and POI type on first use, so it needs poiType to resolve
     * and a live context.
     */
    private val alarmSettingsPoiViewModel: AlarmSettingsPoiViewModel by lazy {
        AlarmSettingsPoiViewModel(ctx, poiType)
    }
    /**
     * Shared with the host activity, created through the AppViewModelFactory resolved from Koin;
     * the fragment uses it to reach the current peripheral.
     */
    private val mainViewModel: MainViewModel by activityViewModels { get<AppViewModelFactory>() }
    private var soundPlayer: SoundPlayer? = null

    private val logger: Logger by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        logger.debug(TAG, "poiType=${fragmentArgs.poiType}, toneType=${fragmentArgs.toneType}")
        val fragmentBind = FragmentSettingsAlarmToneBinding.bind(view)

        // Phone tones and device tones use separate radio groups; the unused one is hidden, and
        // the chosen group's button ids must match the tones' viewIdentifier values.
        val radioGroup = if (toneType == BaseTone.Tone.Phone) {
            fragmentBind.radioGroupDevice.root.visibility = View.GONE
            fragmentBind.radioGroupPhone.root
        } else {
            fragmentBind.radioGroupPhone.root.visibility = View.GONE
            fragmentBind.radioGroupDevice.root
        }

        fragmentBind.settingsAlarmToneToolbar.initToolBar()
        // The stored selection is checked before the listener is attached, so restoring it does
        // not save preferences again or play a tone.
        radioGroup.check(
            when (toneType) {
                BaseTone.Tone.Phone -> {
                    alarmSettingsPoiViewModel.getPhoneTone().viewIdentifier
                }
                // For device tones the category picks the alarm or warning getter, and any other
                // category checks radio_none. The cast assumes the getter returns that model's
                // tone class for this device type; any other type throws ClassCastException.
                BaseTone.Tone.SolnoriaDrive -> when (toneCategory) {
                    ToneCategory.AlarmTone -> (alarmSettingsPoiViewModel.getAlarmTone(DeviceType.SolnoriaDrive) as SolnoriaDriveTone).viewIdentifier
                    ToneCategory.WarningTone -> (alarmSettingsPoiViewModel.getWarningTone(DeviceType.SolnoriaDrive) as SolnoriaDriveTone).viewIdentifier
                    else -> R.id.radio_none
                }
                BaseTone.Tone.SolnoriaTitan -> when (toneCategory) {
                    ToneCategory.AlarmTone -> (alarmSettingsPoiViewModel.getAlarmTone(DeviceType.SolnoriaTitan) as SolnoriaTitanTone).viewIdentifier
                    ToneCategory.WarningTone -> (alarmSettingsPoiViewModel.getWarningTone(DeviceType.SolnoriaTitan) as SolnoriaTitanTone).viewIdentifier
                    else -> R.id.radio_none
                }
                BaseTone.Tone.SolnoriaEvija -> when (toneCategory) {
                    ToneCategory.AlarmTone -> (alarmSettingsPoiViewModel.getAlarmTone(DeviceType.SolnoriaEvija) as SolnoriaEvijaTone).viewIdentifier
                    ToneCategory.WarningTone -> (alarmSettingsPoiViewModel.getWarningTone(DeviceType.SolnoriaEvija) as SolnoriaEvijaTone).viewIdentifier
                    else -> R.id.radio_none
                }
                BaseTone.Tone.SolnoriaOnePlus -> when (toneCategory) {
                    ToneCategory.AlarmTone -> (alarmSettingsPoiViewModel.getAlarmTone(DeviceType.SolnoriaOnePlus) as SolnoriaOnePlusTone).viewIdentifier
                    ToneCategory.WarningTone -> (alarmSettingsPoiViewModel.getWarningTone(DeviceType.SolnoriaOnePlus) as SolnoriaOnePlusTone).viewIdentifier
                    else -> R.id.radio_none
                }
                else -> alarmSettingsPoiViewModel.getPhoneTone().viewIdentifier
            }
        )

        // currentPeripheral is read once here and captured by the listener, so a peripheral that
        // becomes current later is not seen until the view is created again.
        initRadioGroupClickListener(mainViewModel.solnoriaManager.currentPeripheral, radioGroup)

        // Clock and platform type come from the interface's default arguments, which overrides
        // inherit.
        startScreenViewObserver(FragmentSettingsAlarmTone::class.java.simpleName, this)
        startPhoneOrientationObserver(resources.configuration.orientation, this)
    }

    /**
     * Builds the title by joining two strings with a space, for example the Titan device name, a
     * space, then the tone label. Other tone types show only the tone label.
     */
    private fun ToolbarNewBinding.initToolBar() {
        tvToolbarTitle.text = when (toneType) {
            BaseTone.Tone.Phone -> String.format(Locale.ENGLISH, TOOLBAR_TITLE_FORMAT, getString(R.string.phone), getString(R.string.tone))
            BaseTone.Tone.SolnoriaDrive -> String.format(Locale.ENGLISH, TOOLBAR_TITLE_FORMAT, getString(R.string.solnoria_drive), getString(R.string.tone))
            BaseTone.Tone.SolnoriaTitan -> String.format(Locale.ENGLISH, TOOLBAR_TITLE_FORMAT, getString(R.string.solnoria_titan), getString(R.string.tone))
            BaseTone.Tone.SolnoriaEvija -> String.format(Locale.ENGLISH, TOOLBAR_TITLE_FORMAT, getString(R.string.solnoria_evija), getString(R.string.tone))
            BaseTone.Tone.SolnoriaOnePlus -> String.format(Locale.ENGLISH, TOOLBAR_TITLE_FORMAT, getString(R.string.solnoria_one_plus), getString(R.string.tone))
            else -> { getString(R.string.tone) }
        }

        root.setNavigationOnSingleClickListener {
            findNavController().popBackStack()
        }
    }

    /**
     * The value i is the checked radio button's view id, and toneType selects the branch. Each
     * device branch turns the id into that model's tone, saves it by category, reads the saved
     * tone back through the view model, then acts on the peripheral only when it is the same model
     * and CONNECTED; otherwise the choice is only saved.
     */
    private fun initRadioGroupClickListener(solnoriaPeripheral: SolnoriaPeripheral?, radioGroup: RadioGroup){
        radioGroup.setOnCheckedChangeListener { _, i ->
            if (toneType == BaseTone.Tone.Phone) {
                // The view id maps to a PhoneTone.Tone and then to a PhoneTone carrying its sound
                // uri; the tone and uri are saved before playback.
                val phoneTone = PhoneTone.from(PhoneTone.Tone.fromViewId(i))

                alarmSettingsPoiViewModel.setPhoneTone(phoneTone.tone, phoneTone.toneSoundUri)
                playTone(phoneTone)
            } else if (toneType == BaseTone.Tone.SolnoriaTitan){
                val solnoriaTitanTone: BaseTone = SolnoriaTitanTone(i)
                // The default stays None when the category is neither alarm nor warning; nothing
                // is saved in that case, and a connected Titan is sent None.
                var actualSolnoriaTitanTone: BaseTone = SolnoriaTitanTone(SolnoriaTitanDataTypes.Tone.None)

                // Preferences is resolved from the application's Koin container on every change.
                val preferences: Preferences = (requireContext().applicationContext as Application).getKoin().get()
                when (toneCategory) {
                    ToneCategory.AlarmTone -> {
                        preferences.setSolnoriaTitanAlarmTone(
                            alarmSettingsPoiViewModel.poiType,
                            (solnoriaTitanTone as SolnoriaTitanTone).tone
                        )
                        // Reading back through the view model means the device receives what the
                        // view model reports as stored for this POI type, not the raw value built
                        // from the view id.
                        actualSolnoriaTitanTone =
                            alarmSettingsPoiViewModel.getAlarmTone(DeviceType.SolnoriaTitan)
                    }

                    ToneCategory.WarningTone -> {
                        preferences.setSolnoriaTitanWarningTone(
                            alarmSettingsPoiViewModel.poiType,
                            (solnoriaTitanTone as SolnoriaTitanTone).tone
                        )
                        actualSolnoriaTitanTone =
                            alarmSettingsPoiViewModel.getWarningTone(DeviceType.SolnoriaTitan)
                    }

                    else -> {}
                }
                // The smart cast to SolnoriaTitan gives access to setPoiOnDevice; any other
                // peripheral, or a Titan that is not CONNECTED, leaves the change in preferences
                // only.
                if (solnoriaPeripheral is SolnoriaTitan && solnoriaPeripheral.peripheralState == PeripheralState.CONNECTED) {
                    solnoriaPeripheral.setPoiOnDevice(alarmSettingsPoiViewModel.poiType, actualSolnoriaTitanTone as SolnoriaTitanTone)
                }
            } else if (toneType == BaseTone.Tone.SolnoriaEvija) {
                val solnoriaEvijaTone: BaseTone = SolnoriaEvijaTone(i)
                var actualSolnoriaEvijaTone: BaseTone = SolnoriaEvijaTone(SolnoriaEvijaDataTypes.Tone.None)

                val preferences: Preferences = (requireContext().applicationContext as Application).getKoin().get()
                when (toneCategory) {
                    ToneCategory.AlarmTone -> {
                        preferences.setSolnoriaEvijaAlarmTone(
                            alarmSettingsPoiViewModel.poiType,
                            (solnoriaEvijaTone as SolnoriaEvijaTone).tone
                        )
                        actualSolnoriaEvijaTone =
                            alarmSettingsPoiViewModel.getAlarmTone(DeviceType.SolnoriaEvija)
                    }

                    ToneCategory.WarningTone -> {
                        preferences.setSolnoriaEvijaWarningTone(
                            alarmSettingsPoiViewModel.poiType,
                            (solnoriaEvijaTone as SolnoriaEvijaTone).tone
                        )
                        actualSolnoriaEvijaTone =
                            alarmSettingsPoiViewModel.getWarningTone(DeviceType.SolnoriaEvija)
                    }

                    else -> {}
                }
                if (solnoriaPeripheral is SolnoriaEvija && solnoriaPeripheral.peripheralState == PeripheralState.CONNECTED) {
                    // The Evija's current volume level is written back to it first, and then the
                    // POI tone is set on the device.
                    solnoriaPeripheral.setVolumeLevel(solnoriaPeripheral.volumeLevel, false, false)
                    solnoriaPeripheral.setPoiOnDevice(alarmSettingsPoiViewModel.poiType, actualSolnoriaEvijaTone as SolnoriaEvijaTone)
                }
            } else if (toneType == BaseTone.Tone.SolnoriaDrive) {
                val solnoriaDriveTone: BaseTone = SolnoriaDriveTone(i)
                var actualSolnoriaDriveTone: BaseTone = SolnoriaDriveTone(SolnoriaDriveDataTypes.Tone.None)

                val preferences: Preferences = (requireContext().applicationContext as Application).getKoin().get()
                when (toneCategory) {
                    ToneCategory.AlarmTone -> {
                        preferences.setSolnoriaDriveAlarmTone(
                            alarmSettingsPoiViewModel.poiType,
                            (solnoriaDriveTone as SolnoriaDriveTone).tone
                        )
                        actualSolnoriaDriveTone =
                            alarmSettingsPoiViewModel.getAlarmTone(DeviceType.SolnoriaDrive)
                    }

                    ToneCategory.WarningTone -> {
                        preferences.setSolnoriaDriveWarningTone(
                            alarmSettingsPoiViewModel.poiType,
                            (solnoriaDriveTone as SolnoriaDriveTone).tone
                        )
                        actualSolnoriaDriveTone =
                            alarmSettingsPoiViewModel.getWarningTone(DeviceType.SolnoriaDrive)
                    }

                    else -> {}
                }
                if (solnoriaPeripheral is SolnoriaDrive && solnoriaPeripheral.peripheralState == PeripheralState.CONNECTED) {
                    // The Drive plays a test tone instead of storing a POI. The second argument to
                    // the light-flashing lookup is true for every POI type except
                    // SPEED_LIMITED_ROAD.
                    val preferences: Preferences = (requireContext().applicationContext as Application).getKoin().get()
                    solnoriaPeripheral.playTestTone(
                        actualSolnoriaDriveTone as SolnoriaDriveTone,
                        preferences.isDeviceLightFlashingEnabledForPoi(poiType, poiType != PoiType.SPEED_LIMITED_ROAD)
                    )
                }
            } else if (toneType == BaseTone.Tone.SolnoriaOnePlus) {
                val solnoriaOnePlusTone: BaseTone = SolnoriaOnePlusTone(i)
                // The One Plus tone is keyed by its UserSelectableTone, which is the value written
                // to preferences.
                var actualSolnoriaOnePlusTone: BaseTone = SolnoriaOnePlusTone(SolnoriaOnePlusDataTypes.UserSelectableTone.None)

                val preferences: Preferences = (requireContext().applicationContext as Application).getKoin().get()
                when (toneCategory) {
                    ToneCategory.AlarmTone -> {
                        preferences.setSolnoriaOnePlusAlarmTone(
                            alarmSettingsPoiViewModel.poiType,
                            (solnoriaOnePlusTone as SolnoriaOnePlusTone).userSelectableTone
                        )
                        actualSolnoriaOnePlusTone =
                            alarmSettingsPoiViewModel.getAlarmTone(DeviceType.SolnoriaOnePlus)
                    }

                    ToneCategory.WarningTone -> {
                        preferences.setSolnoriaOnePlusWarningTone(
                            alarmSettingsPoiViewModel.poiType,
                            (solnoriaOnePlusTone as SolnoriaOnePlusTone).userSelectableTone
                        )
                        actualSolnoriaOnePlusTone =
                            alarmSettingsPoiViewModel.getWarningTone(DeviceType.SolnoriaOnePlus)
                    }

                    else -> {}
                }
                if (solnoriaPeripheral is SolnoriaOnePlus && solnoriaPeripheral.peripheralState == PeripheralState.CONNECTED) {
                    // The light sequence and its run count for the test tone come from a
                    // SolnoriaOnePlusPoiViewModel built for the same POI type.
                    val lightPreference = SolnoriaOnePlusPoiViewModel(ctx, poiType)
                    solnoriaPeripheral.playTestTone(actualSolnoriaOnePlusTone as SolnoriaOnePlusTone, lightPreference.getLightSequence(), lightPreference.getLightSequenceRunCount())
                }
            }
        }
    }

    private fun playTone(phoneTone: PhoneTone) {
        // A tone whose uri is Uri.EMPTY is saved but plays nothing, because the method returns
        // early.
        val toneSoundUri = phoneTone.toneSoundUri.takeIf { it != Uri.EMPTY }

        if (toneSoundUri == null) {
            return
        }

        // A new player is built for each selection, with its logger, preferences and error
        // reporter resolved from Koin and null as the last argument.
        CentralSoundPlayer(ctx, logger = get(), preferences = get(), errorReporter = get(), null)
            .playAlarm(uri = toneSoundUri)
    }

    override fun onStop() {
        super.onStop()
        soundPlayer?.stop()
    }

    /**
     * Start observing for differences in the phone orientation
     */
    override fun startPhoneOrientationObserver(orientation: Int, fragment: Fragment, clock: Clock) {
        // Pure forwarding: any orientation or screen-view state lives in Tracker, not in this
        // fragment.
        tracker.startPhoneOrientationObserver(orientation, fragment, clock)
    }

    /**
     * Start observing for differences in the phone orientation
     */
    override fun startPhoneOrientationObserver(orientation: Int, lifecycle: Lifecycle, clock: Clock) {
        tracker.startPhoneOrientationObserver(orientation, lifecycle, clock)
    }

    /**
     * @return Observable of phone orientations
     */
    override fun getPhoneOrientationObservable(): Observable<ScreenViewTracker.PhoneOrientation> {
        return tracker.getPhoneOrientationObservable()
    }

    /**
     * Start observing for screen views changes
     */
    override fun startScreenViewObserver(screenViewName: String, fragment: Fragment, clock: Clock, platformType: MapboxMapController.PlatformType) {
        tracker.startScreenViewObserver(screenViewName, fragment, clock, platformType)
    }

    /**
     * Start observing for screen views changes
     */
    override fun startScreenViewObserver(screenViewName: String, lifecycle: Lifecycle, clock: Clock, platformType: MapboxMapController.PlatformType) {
        tracker.startScreenViewObserver(screenViewName, lifecycle, clock, platformType)
    }

    /**
     * @return Observable of screen views
     */
    override fun getScreenViews(): Observable<ScreenViewTracker.ScreenView> {
        return tracker.getScreenViews()
    }

    companion object {
        /**
         * Two string placeholders separated by a single space, filled in initToolBar.
         */
        private const val TOOLBAR_TITLE_FORMAT = "%s %s"

        private fun findPoiTypeFromArguments(argument: Int): PoiType {
            // PoiType.from yields null for an unknown int, and error turns that into an
            // IllegalStateException naming the argument.
            return PoiType.from(argument) ?: error("Fragment argument \"$argument\" does not map to any PoiType")
        }

        private fun findToneTypeFromArgument(argument: Int): BaseTone.Tone {
            // values() returns the constants in declaration order, so argument 0 gives the first
            // one; a negative or too-large index throws ArrayIndexOutOfBoundsException.
            return BaseTone.Tone.values()[argument]
        }
    }
}
