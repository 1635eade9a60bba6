/*
 * Shows the advanced sound settings screen and keeps a settings view model and the stored
 * Preferences in step. FragmentSoundSettings loads the stored values into SoundSettingsViewModel
 * when its view is built, draws Compose UI from the view model's LiveData state, and sends each
 * user choice to both the view model and Preferences. The composables below the fragment hold no
 * settings of their own: they take the current values plus one callback per option and draw
 * radio-style groups for volume, sound output, Bluetooth profile and alarm muting, plus a
 * test-sound entry. A CentralSoundPlayer plays the test sound and reports through a PublishSubject
 * whether another test may start, which decides whether a press of the test entry plays anything.
 */
package com.solnoria.ui.soundsettings

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.solnoria.R
import com.solnoria.ext.getServiceScope
import com.solnoria.ext.updateThemeAndColor
import com.solnoria.logging.ErrorReporter
import com.solnoria.logging.Logger
import com.solnoria.notifications.NotificationInfo
import com.solnoria.notifications.SoundObject
import com.solnoria.notifications.SoundQueueItem
import com.solnoria.notifications.TextToSpeechWrapper
import com.solnoria.poi_view_model.CentralSoundPlayer
import com.solnoria.tone.PhoneTone
import com.solnoria.ui.AppViewModelFactory
import com.solnoria.ui.main.ScreenViewTracker
import com.solnoria.ui.main.Tracker
import com.solnoria.utility.Preferences
import java.util.Objects
import org.koin.android.ext.android.get
import io.reactivex.rxjava3.disposables.Disposable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.livedata.observeAsState
import io.reactivex.rxjava3.subjects.PublishSubject
import android.os.Build
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.size
import androidx.compose.ui.res.painterResource
import androidx.compose.material3.Icon
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.solnoria.components.ListGroup
import com.solnoria.components.MenuItem
import com.solnoria.components.SolnoriaScaffold
import com.solnoria.components.Slider
import com.solnoria.design_system.R as DesignSystemR
import com.solnoria.design_system.theme.DesignSystemTheme

/**
 * Screen-view tracking is delegated to Tracker; onCreateView registers this fragment with it under
 * a fixed screen name each time a view is built.
 */
class FragmentSoundSettings : Fragment(), ScreenViewTracker by Tracker {
    /**
     * Scoped to the nav graph with id nav_settingsAdvancedAudio_dest, so destinations in that
     * graph share one instance and it outlives this fragment's views;
     * setViewStateWithSavedSettings refills it on every onCreateView.
     */
    private val viewModel: SoundSettingsViewModel by navGraphViewModels(R.id.nav_settingsAdvancedAudio_dest) { get<AppViewModelFactory>() }

    /**
     * Handed to each CentralSoundPlayer built in onCreateView; the subscription made in
     * startListeningIfPlayButtonShouldBeClickable copies each value into the test-sound state. A
     * PublishSubject replays nothing, so values sent before that subscription exists are not
     * delivered to it.
     */
    private val playButtonClickableObservable = PublishSubject.create<Boolean>()
    private lateinit var centralSoundPlayer: CentralSoundPlayer
    /**
     * Holds the current subscription to the subject so it can be disposed both when a new view
     * replaces it and in onDestroy.
     */
    private var playButtonClickableDisposable: Disposable? = null

    /**
     * Resolved from the service scope once, when the fragment object is constructed, not per view,
     * and passed to every player this fragment builds.
     */
    private val tts: TextToSpeechWrapper = getServiceScope().get<TextToSpeechWrapper>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        startScreenViewObserver("FragmentSoundSettings", this)

        // The player reports whether the test button may be pressed through
        // playButtonClickableObservable. A new player is built for each view; the previous one is
        // released here, and onDestroy releases the last.
        playButtonClickableDisposable?.dispose()
        // The isInitialized check is needed because centralSoundPlayer is lateinit: on the first
        // onCreateView there is no player yet, and reading the property would throw.
        if (::centralSoundPlayer.isInitialized) centralSoundPlayer.dispose()
        // Logger, Preferences and ErrorReporter are fetched from Koin for each new player; the
        // fifth argument is passed as null and the subject goes last.
        centralSoundPlayer = CentralSoundPlayer(Objects.requireNonNull(requireContext()), get<Logger>(), get<Preferences>(), get<ErrorReporter>(), null, tts, playButtonClickableObservable)
        // Starts as true, so a test press plays a sound before the player has reported anything;
        // one state object is made per view and shared by the subscription and the test-sound
        // callback.
        val testSoundValue = mutableStateOf(true)
        // Subscribing after the player is built means this subscription only sees values the
        // player sends from this point on.
        startListeningIfPlayButtonShouldBeClickable(testSoundValue)
        updateThemeAndColor()
        // Runs before setContent, so the view model already holds the stored values when the UI
        // first observes its state.
        setViewStateWithSavedSettings()

        val view = ComposeView(Objects.requireNonNull(requireContext()))

        // The content lambda captures this view's testSoundValue, so the UI callback and the
        // subscription work on the same state object until the next onCreateView makes a new one.
        view.setContent {
            SoundSettingWrapper(testSoundValue)
        }

        return view
    }

    /**
     * Each setter below updates the view model first, so the observed state and the UI change,
     * then writes the same value to Preferences through the Application's Koin context so it
     * outlasts the screen. Volume is kept as an Int in Preferences but the view model takes a
     * Double, so 42 is sent as 42.0.
     */
    private fun setVolumeAndSave(volume: Int) {
        viewModel.setVolume(volume.toDouble())
        (requireContext().applicationContext as Application).get<Preferences>().volume = volume
    }

    private fun setAudioVolumeToggle(state: Boolean) {
        viewModel.toggleUseCustomAudioVolume(state)
        (requireContext().applicationContext as Application).get<Preferences>().useCustomAudioVolume = state
    }

    /**
     * Enum choices are stored by name, for example HFP is written as the string "HFP";
     * setViewStateWithSavedSettings reads them back with valueOf, so renaming an enum constant
     * stops old stored values from loading.
     */
    private fun setPreferredBluetoothProfile(bluetoothProfile: SoundSettingsViewModel.BluetoothProfile) {
        viewModel.setBluetoothProfile(bluetoothProfile)
        (requireContext().applicationContext as Application).get<Preferences>().preferredBluetoothProfile = bluetoothProfile.name
    }

    private fun setPreferredMuteAlarm(muteAlarms: SoundSettingsViewModel.MuteAlarms) {
        viewModel.setMuteAlarm(muteAlarms)
        (requireContext().applicationContext as Application).get<Preferences>().preferredMuteAlarms = muteAlarms.name
    }

    private fun setPreferredSoundOutput(soundOutput: SoundSettingsViewModel.SoundOutput) {
        viewModel.setOutput(soundOutput)
        (requireContext().applicationContext as Application).get<Preferences>().preferredSoundOutput = soundOutput.name
    }

    /**
     * Adds a sound only while the flag is true; when the player has set it to false a press does
     * nothing, yet the entry itself stays clickable. The item carries the default phone tone URI
     * and goes to the player's priority queue.
     */
    private fun playTestSound(testSoundValue: MutableState<Boolean>) {
        if (testSoundValue.value) {
            centralSoundPlayer.addSoundQueueItemToPriorityQueue(
                SoundQueueItem(
                    1.0,
                    SoundObject.Sound(
                        PhoneTone.DEFAULT_SOUND_URI
                    ),
                    ",",
                    NotificationInfo("", false),
                    null
                )
            )
        }
    }

    /**
     * Moves one level up the navigation back stack; wired to the scaffold's back button.
     */
    private fun navigateBack() {
        findNavController().navigateUp()
    }

    /**
     * Wired to the Low/Normal/High item, so choosing it turns custom audio volume off;
     * enableAudioVolumeToggle is wired to the slider item and turns it on.
     */
    private fun disableAudioVolumeToggle() {
        setAudioVolumeToggle(false)
    }

    private fun enableAudioVolumeToggle() {
        setAudioVolumeToggle(true)
    }

    /**
     * These one-line wrappers each fix one enum constant so the callbacks handed to the
     * composables can take no parameters.
     */
    private fun setSoundOutputAutomatic() {
        setPreferredSoundOutput(SoundSettingsViewModel.SoundOutput.Automatic)
    }

    private fun setSoundOutputPhoneSpeakers() {
        setPreferredSoundOutput(SoundSettingsViewModel.SoundOutput.PreferPhoneSpeakers)
    }

    private fun setBluetoothProfileA2dp() {
        setPreferredBluetoothProfile(SoundSettingsViewModel.BluetoothProfile.A2DP)
    }

    private fun setBluetoothProfileHfp() {
        setPreferredBluetoothProfile(SoundSettingsViewModel.BluetoothProfile.HFP)
    }

    private fun setBluetoothProfileAutomatic() {
        setPreferredBluetoothProfile(SoundSettingsViewModel.BluetoothProfile.Automatic)
    }

    private fun setMuteAlarmAutomatic() {
        setPreferredMuteAlarm(SoundSettingsViewModel.MuteAlarms.Automatic)
    }

    private fun setMuteAlarmAlways() {
        setPreferredMuteAlarm(SoundSettingsViewModel.MuteAlarms.Always)
    }

    private fun setMuteAlarmNever() {
        setPreferredMuteAlarm(SoundSettingsViewModel.MuteAlarms.Never)
    }

    /**
     * Runs after the last view is gone; the player and subscription made by the latest
     * onCreateView stay alive until here.
     */
    override fun onDestroy() {
        super.onDestroy()
        playButtonClickableDisposable?.dispose()
        centralSoundPlayer.dispose()
    }

    /**
     * Copies every stored sound setting from Preferences into the view model in this order:
     * output, volume, channel, Bluetooth profile, custom-volume flag, mute alarms. Each enum is
     * rebuilt with valueOf, which throws IllegalArgumentException unless the stored string exactly
     * matches a constant name, so every writer of these keys must store Enum.name.
     */
    private fun setViewStateWithSavedSettings() {
        // Output is loaded on every API level; the SDK check in SoundSettings only hides its
        // controls on older devices.
        viewModel.setOutput(SoundSettingsViewModel.SoundOutput.valueOf((requireContext().applicationContext as Application).get<Preferences>().preferredSoundOutput))
        viewModel.setVolume((requireContext().applicationContext as Application).get<Preferences>().volume.toDouble())
        // Sound channel has no control on this screen; it is only loaded into the view model here.
        viewModel.setSoundChannel(SoundSettingsViewModel.SoundChannel.valueOf((requireContext().applicationContext as Application).get<Preferences>().preferredSoundChannel))
        viewModel.setBluetoothProfile(SoundSettingsViewModel.BluetoothProfile.valueOf((requireContext().applicationContext as Application).get<Preferences>().preferredBluetoothProfile))
        viewModel.toggleUseCustomAudioVolume((requireContext().applicationContext as Application).get<Preferences>().useCustomAudioVolume)
        viewModel.setMuteAlarm(SoundSettingsViewModel.MuteAlarms.valueOf((requireContext().applicationContext as Application).get<Preferences>().preferredMuteAlarms))
    }

    // onDestroy has a call to dispose the disposable to avoid memory leak
    private fun startListeningIfPlayButtonShouldBeClickable(testSoundValue: MutableState<Boolean>) {
        // A PublishSubject delivers on the thread that emits, which may be the player's, so the
        // value is posted to the UI thread before it touches Compose state; when the fragment is
        // detached, activity is null and the update is dropped.
        playButtonClickableDisposable = playButtonClickableObservable.subscribe(
            { playButtonShouldBeClickable -> activity?.runOnUiThread { testSoundValue.value = playButtonShouldBeClickable } }
        )
    }

    /**
     * Links the fragment to the stateless SoundSettings: it reads the view model's LiveData and
     * Preferences, then passes values and fragment callbacks by position, so the argument order
     * here must match SoundSettings' parameter list.
     */
    @Composable
    fun SoundSettingWrapper(testSoundValue: MutableState<Boolean>) {
        // observeAsState yields null until the LiveData holds a value, so every field read below
        // may be null, and the groups then show no radio item as selected, except the volume
        // group, which differs as noted in SoundVolume.
        val soundViewStateValue by viewModel.viewState.observeAsState()
        // Volume is read straight from Preferences on each recomposition, not from the view state;
        // SoundVolume only uses it to seed its slider.
        val preferenceVolumeValue = (requireContext().applicationContext as Application).get<Preferences>().volume
        val useCustomAudioVolume = soundViewStateValue?.useCustomAudioVolume
        val bluetoothProfile = soundViewStateValue?.bluetoothProfile
        val output = soundViewStateValue?.output
        val muteAlarmEnum = soundViewStateValue?.muteAlarms

        // useCustomAudioVolume arrives in SoundSettings as isVolumeAutomatic; true there shows the
        // slider.
        SoundSettings(
            { navigateBack() },
            preferenceVolumeValue,
            { volume -> setVolumeAndSave(volume) },
            useCustomAudioVolume,
            { disableAudioVolumeToggle() },
            { enableAudioVolumeToggle() },
            bluetoothProfile,
            { setBluetoothProfileAutomatic() },
            { setBluetoothProfileA2dp() },
            { setBluetoothProfileHfp() },
            output,
            { setSoundOutputAutomatic() },
            { setSoundOutputPhoneSpeakers() },
            muteAlarmEnum,
            { setMuteAlarmAutomatic() },
            { setMuteAlarmAlways() },
            { setMuteAlarmNever() },
            { playTestSound(testSoundValue) }
        )
    }
}

/**
 * Holds no settings state of its own: values come in as parameters and each choice goes out
 * through its callback, so nothing is saved here and selections only change once the caller passes
 * new values.
 */
@Composable
fun SoundSettings(
    onBackClick: () -> Unit,
    volume: Int,
    onVolumeChange: (Int) -> Unit,
    isVolumeAutomatic: Boolean?,
    onVolumeLowNormalHighClick: () -> Unit,
    onVolumeSliderClick: () -> Unit,
    profile: SoundSettingsViewModel.BluetoothProfile?,
    onBluetoothAutomaticClick: () -> Unit,
    onBluetoothA2dpClick: () -> Unit,
    onBluetoothHfpClick: () -> Unit,
    output: SoundSettingsViewModel.SoundOutput?,
    onOutputAutomaticClick: () -> Unit,
    onOutputSpeakersClick: () -> Unit,
    alarms: SoundSettingsViewModel.MuteAlarms?,
    onAlarmAutomaticClick: () -> Unit,
    onAlarmAlwaysClick: () -> Unit,
    onAlarmNeverClick: () -> Unit,
    onPlayTestSoundClick: () -> Unit,
) {
    // Remembered so the scroll position is kept across recompositions of the column.
    val scrollState = rememberScrollState()
    DesignSystemTheme {
        SolnoriaScaffold(
            title = "",
            containerColor = DesignSystemTheme.colors.background.primary,
            topBarColor = DesignSystemTheme.colors.background.primary,
            showBackButton = true,
            onBackClick = onBackClick,
            content = { innerPadding ->
                Box(modifier = Modifier.padding(top = innerPadding.calculateTopPadding())) {
                    // Only the scaffold's top inset is applied, on the Box; the column adds its
                    // own horizontal spacing and scrolls vertically.
                    Column(
                        modifier = Modifier
                            .verticalScroll(scrollState)
                            .padding(horizontal = DesignSystemTheme.spacing.spacing160)
                            .fillMaxWidth(),
                    ) {
                        ListGroup(listOf<@Composable () -> Unit>({ }))

                        // Sections are drawn top to bottom in this order: volume, output on API 28
                        // and up, Bluetooth profile, alarm muting, test sound.
                        SoundVolume(
                            volume = volume,
                            onVolumeChange = onVolumeChange,
                            isVolumeAutomatic = isVolumeAutomatic,
                            onVolumeLowNormalHighClick = onVolumeLowNormalHighClick,
                            onVolumeSliderClick = onVolumeSliderClick,
                        )

                        // Output selection is only offered from API 28 on.
                        if (Build.VERSION.SDK_INT >= 28) {
                            OutPutSettings(
                                output = output,
                                onAutomaticClick = onOutputAutomaticClick,
                                onSpeakersClick = onOutputSpeakersClick,
                            )
                        }

                        BluetoothSettings(
                            profile = profile,
                            onAutomaticClick = onBluetoothAutomaticClick,
                            onA2dpClick = onBluetoothA2dpClick,
                            onHfpClick = onBluetoothHfpClick,
                        )

                        AlarmSoundsSetting(
                            alarms = alarms,
                            onAutomaticClick = onAlarmAutomaticClick,
                            onAlwaysClick = onAlarmAlwaysClick,
                            onNeverClick = onAlarmNeverClick,
                        )

                        PlayTestSound(
                            onClick = onPlayTestSoundClick,
                        )
                    }
                }
            },
        )
    }
}

/**
 * Draws the two volume modes and, when custom volume is on, a 0 to 100 slider. The slider reports
 * only when a drag ends, so onVolumeChange, and with it the Preferences write, runs once per
 * gesture rather than for each step.
 */
@Composable
fun SoundVolume(
    volume: Int,
    onVolumeChange: (Int) -> Unit,
    isVolumeAutomatic: Boolean?,
    onVolumeLowNormalHighClick: () -> Unit,
    onVolumeSliderClick: () -> Unit,
) {
    // remember has no key, so the slider is seeded from volume only when SoundVolume enters
    // composition; later changes to the volume parameter do not reset it.
    var sliderVolume by remember { mutableIntStateOf(volume) }
    Spacer(modifier = Modifier.height(DesignSystemTheme.spacing.spacing160))
    Column {
        Text(
            text = stringResource(R.string.sound_settings_volume),
            modifier = Modifier.padding(start = DesignSystemTheme.spacing.spacing160),
            color = DesignSystemTheme.colors.labels.secondary,
            style = DesignSystemTheme.typography.captionM,
        )
        Spacer(modifier = Modifier.height(DesignSystemTheme.spacing.spacing100))
        // Mutable so the slider can be appended as a third item of the same group.
        val items = mutableListOf<@Composable () -> Unit>(
            {
                // Here the filled radio marks the mode that is not custom: this item shows the
                // empty circle when isVolumeAutomatic is true and the filled radio otherwise. With
                // null, neither equality test matches, so this item and the slider item both show
                // the filled radio and no slider appears.
                MenuItem(
                    title = stringResource(R.string.sound_settings_volume_low_normal_high),
                    subtitle = stringResource(R.string.sound_settings_volume_description_simple),
                    leading = { Icon(painterResource(if (isVolumeAutomatic == true) DesignSystemR.drawable.circle else DesignSystemR.drawable.radio_button_fill), null, Modifier.size(24.dp), tint = if (isVolumeAutomatic == true) DesignSystemTheme.colors.labels.tertiary else Color.Unspecified) },
                    onClick = { onVolumeLowNormalHighClick() },
                    backgroundColor = Color.Unspecified,
                )
            },
            {
                MenuItem(
                    title = stringResource(R.string.sound_settings_volume_slider),
                    subtitle = stringResource(R.string.sound_settings_volume_slider_description),
                    leading = { Icon(painterResource(if (isVolumeAutomatic == false) DesignSystemR.drawable.circle else DesignSystemR.drawable.radio_button_fill), null, Modifier.size(24.dp), tint = if (isVolumeAutomatic == false) DesignSystemTheme.colors.labels.tertiary else Color.Unspecified) },
                    onClick = { onVolumeSliderClick() },
                    backgroundColor = Color.Unspecified,
                )
            },
        )

        // Only true adds the slider; false and null leave the group with two items.
        if (isVolumeAutomatic == true) {
            items.add {
                // Dragging changes only local state and the centre label; for example, a drag
                // released at 42.7 is cut by toInt to 42, shown as 42 % after the selected label,
                // and then passed to onVolumeChange.
                Slider(
                    value = sliderVolume.toFloat(),
                    onValueChange = { value -> sliderVolume = value.toInt() },
                    onValueChangeFinished = { onVolumeChange(sliderVolume) },
                    valueRange = 0f..100f,
                    leftLabel = "0 %",
                    leftIcon = DesignSystemR.drawable.speaker_x,
                    rightLabel = "100 %",
                    rightIcon = DesignSystemR.drawable.speaker_high,
                    centerLabel = "${stringResource(R.string.selected)}: $sliderVolume %",
                )
            }
        }
        ListGroup(items)
    }
}

/**
 * Three-way radio group for the Bluetooth profile: an item shows the filled radio and default tint
 * only when profile equals its constant, so null leaves all three empty. Clicks only report the
 * choice; the highlight moves once the caller passes the new profile back in.
 */
@Composable
fun BluetoothSettings(
    profile: SoundSettingsViewModel.BluetoothProfile?,
    onAutomaticClick: () -> Unit,
    onA2dpClick: () -> Unit,
    onHfpClick: () -> Unit,
) {
    Column {
        Spacer(modifier = Modifier.height(DesignSystemTheme.spacing.spacing160))
        Text(
            text = stringResource(R.string.sound_settings_bluetooth_profile),
            modifier = Modifier.padding(
                start = DesignSystemTheme.spacing.spacing160,
                top = DesignSystemTheme.spacing.spacing160,
            ),
            color = DesignSystemTheme.colors.labels.secondary,
            style = DesignSystemTheme.typography.captionM,
        )
        Spacer(modifier = Modifier.height(DesignSystemTheme.spacing.spacing100))
        ListGroup(
            listOf<@Composable () -> Unit>(
                {
                    MenuItem(
                        title = stringResource(R.string.sound_settings_automatic),
                        subtitle = stringResource(R.string.sound_settings_bluetooth_automatic_description),
                        leading = { Icon(painterResource(if (profile == SoundSettingsViewModel.BluetoothProfile.Automatic) DesignSystemR.drawable.radio_button_fill else DesignSystemR.drawable.circle), null, Modifier.size(24.dp), tint = if (profile == SoundSettingsViewModel.BluetoothProfile.Automatic) Color.Unspecified else DesignSystemTheme.colors.labels.tertiary) },
                        onClick = { onAutomaticClick() },
                        backgroundColor = Color.Unspecified,
                    )
                },
                {
                    MenuItem(
                        title = stringResource(R.string.sound_settings_bluetooth_a2dp),
                        subtitle = stringResource(R.string.sound_settings_bluetooth_a2dp_description),
                        leading = { Icon(painterResource(if (profile == SoundSettingsViewModel.BluetoothProfile.A2DP) DesignSystemR.drawable.radio_button_fill else DesignSystemR.drawable.circle), null, Modifier.size(24.dp), tint = if (profile == SoundSettingsViewModel.BluetoothProfile.A2DP) Color.Unspecified else DesignSystemTheme.colors.labels.tertiary) },
                        onClick = { onA2dpClick() },
                        backgroundColor = Color.Unspecified,
                    )
                },
                {
                    MenuItem(
                        title = stringResource(R.string.sound_settings_bluetooth_hfp),
                        subtitle = stringResource(R.string.sound_settings_bluetooth_hfp_description),
                        leading = { Icon(painterResource(if (profile == SoundSettingsViewModel.BluetoothProfile.HFP) DesignSystemR.drawable.radio_button_fill else DesignSystemR.drawable.circle), null, Modifier.size(24.dp), tint = if (profile == SoundSettingsViewModel.BluetoothProfile.HFP) Color.Unspecified else DesignSystemTheme.colors.labels.tertiary) },
                        onClick = { onHfpClick() },
                        backgroundColor = Color.Unspecified,
                    )
                },
            ),
        )
    }
}

/**
 * The same radio pattern with two options, Automatic and PreferPhoneSpeakers; null selects
 * neither.
 */
@Composable
fun OutPutSettings(
    output: SoundSettingsViewModel.SoundOutput?,
    onAutomaticClick: () -> Unit,
    onSpeakersClick: () -> Unit,
) {
    Column {
        Spacer(modifier = Modifier.height(DesignSystemTheme.spacing.spacing160))
        Text(
            text = stringResource(R.string.sound_settings_output),
            modifier = Modifier.padding(
                start = DesignSystemTheme.spacing.spacing160,
                top = DesignSystemTheme.spacing.spacing160,
            ),
            color = DesignSystemTheme.colors.labels.secondary,
            style = DesignSystemTheme.typography.captionM,
        )
        Spacer(modifier = Modifier.height(DesignSystemTheme.spacing.spacing100))
        ListGroup(
            listOf<@Composable () -> Unit>(
                {
                    MenuItem(
                        title = stringResource(R.string.sound_settings_automatic),
                        subtitle = stringResource(R.string.sound_settings_output_automatic_description),
                        leading = { Icon(painterResource(if (output == SoundSettingsViewModel.SoundOutput.Automatic) DesignSystemR.drawable.radio_button_fill else DesignSystemR.drawable.circle), null, Modifier.size(24.dp), tint = if (output == SoundSettingsViewModel.SoundOutput.Automatic) Color.Unspecified else DesignSystemTheme.colors.labels.tertiary) },
                        onClick = { onAutomaticClick() },
                        backgroundColor = Color.Unspecified,
                    )
                },
                {
                    MenuItem(
                        title = stringResource(R.string.sound_settings_output_phone_speakers),
                        subtitle = stringResource(R.string.sound_settings_output_phone_speakers_description),
                        leading = { Icon(painterResource(if (output == SoundSettingsViewModel.SoundOutput.PreferPhoneSpeakers) DesignSystemR.drawable.radio_button_fill else DesignSystemR.drawable.circle), null, Modifier.size(24.dp), tint = if (output == SoundSettingsViewModel.SoundOutput.PreferPhoneSpeakers) Color.Unspecified else DesignSystemTheme.colors.labels.tertiary) },
                        onClick = { onSpeakersClick() },
                        backgroundColor = Color.Unspecified,
                    )
                },
            ),
        )
    }
}

/**
 * The same radio pattern with three mute-alarm options; its Automatic title uses the same
 * sound_settings_automatic string as the Bluetooth and output groups.
 */
@Composable
fun AlarmSoundsSetting(
    alarms: SoundSettingsViewModel.MuteAlarms?,
    onAutomaticClick: () -> Unit,
    onAlwaysClick: () -> Unit,
    onNeverClick: () -> Unit,
) {
    Column {
        Spacer(modifier = Modifier.height(DesignSystemTheme.spacing.spacing160))
        Text(
            text = stringResource(R.string.sound_settings_mute_alarms),
            modifier = Modifier.padding(
                start = DesignSystemTheme.spacing.spacing160,
                top = DesignSystemTheme.spacing.spacing160,
            ),
            color = DesignSystemTheme.colors.labels.secondary,
            style = DesignSystemTheme.typography.captionM,
        )
        Spacer(modifier = Modifier.height(DesignSystemTheme.spacing.spacing100))
        ListGroup(
            listOf<@Composable () -> Unit>(
                {
                    MenuItem(
                        title = stringResource(R.string.sound_settings_automatic),
                        subtitle = stringResource(R.string.sound_settings_mute_alarms_automatic_description),
                        leading = { Icon(painterResource(if (alarms == SoundSettingsViewModel.MuteAlarms.Automatic) DesignSystemR.drawable.radio_button_fill else DesignSystemR.drawable.circle), null, Modifier.size(24.dp), tint = if (alarms == SoundSettingsViewModel.MuteAlarms.Automatic) Color.Unspecified else DesignSystemTheme.colors.labels.tertiary) },
                        onClick = { onAutomaticClick() },
                        backgroundColor = Color.Unspecified,
                    )
                },
                {
                    MenuItem(
                        title = stringResource(R.string.sound_settings_mute_alarms_always),
                        subtitle = stringResource(R.string.sound_settings_mute_alarms_always_description),
                        leading = { Icon(painterResource(if (alarms == SoundSettingsViewModel.MuteAlarms.Always) DesignSystemR.drawable.radio_button_fill else DesignSystemR.drawable.circle), null, Modifier.size(24.dp), tint = if (alarms == SoundSettingsViewModel.MuteAlarms.Always) Color.Unspecified else DesignSystemTheme.colors.labels.tertiary) },
                        onClick = { onAlwaysClick() },
                        backgroundColor = Color.Unspecified,
                    )
                },
                {
                    MenuItem(
                        title = stringResource(R.string.sound_settings_mute_alarms_never),
                        subtitle = stringResource(R.string.sound_settings_mute_alarms_never_description),
                        leading = { Icon(painterResource(if (alarms == SoundSettingsViewModel.MuteAlarms.Never) DesignSystemR.drawable.radio_button_fill else DesignSystemR.drawable.circle), null, Modifier.size(24.dp), tint = if (alarms == SoundSettingsViewModel.MuteAlarms.Never) Color.Unspecified else DesignSystemTheme.colors.labels.tertiary) },
                        onClick = { onNeverClick() },
                        backgroundColor = Color.Unspecified,
                    )
                },
            ),
        )
    }
}

/**
 * A single action item that always looks and acts enabled; the clickability flag is only checked
 * inside the fragment's playTestSound.
 */
@Composable
fun PlayTestSound(
    onClick: () -> Unit,
) {
    Column {
        Spacer(modifier = Modifier.height(DesignSystemTheme.spacing.spacing160))
        Text(
            text = stringResource(R.string.sound_settings_play_sound),
            modifier = Modifier.padding(
                start = DesignSystemTheme.spacing.spacing160,
                top = DesignSystemTheme.spacing.spacing160,
            ),
            color = DesignSystemTheme.colors.labels.secondary,
            style = DesignSystemTheme.typography.captionM,
        )
        Spacer(modifier = Modifier.height(DesignSystemTheme.spacing.spacing100))
        ListGroup(
            listOf<@Composable () -> Unit>(
                {
                    // Uses leftIcon with a background colour instead of the leading radio icon
                    // used by the groups above, and passes onClick through unchanged.
                    MenuItem(
                        title = stringResource(R.string.test_alarm),
                        subtitle = stringResource(R.string.play_test_alarm_phone),
                        leftIcon = DesignSystemR.drawable.bell_simple_bold,
                        leftIconBackgroundColor = DesignSystemTheme.colors.labels.secondary,
                        onClick = onClick,
                        backgroundColor = Color.Unspecified,
                    )
                },
            ),
        )
        // Adds trailing space after the last group at the bottom of the scrolling column.
        Spacer(modifier = Modifier.height(DesignSystemTheme.spacing.spacing160))
    }
}
