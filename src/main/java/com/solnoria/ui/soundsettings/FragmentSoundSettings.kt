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

import unnamed.Disposable2
import unnamed.LauncherHandle
import unnamed.MutableStateHolder
import unnamed.SubscriberDefaults

class FragmentSoundSettings : Fragment(), ScreenViewTracker by Tracker {
    /**
     * Scoped to the navigation graph, so this state is shared with other destinations in that
     * graph and outlives this fragment's view.
     */
    private val viewModel: SoundSettingsViewModel by navGraphViewModels(R.id.nav_settingsAdvancedAudio_dest) { get<AppViewModelFactory>() }

    private val playButtonClickableObservable = MutableStateHolder<Boolean>()
    private lateinit var centralSoundPlayer: CentralSoundPlayer
    private var playButtonClickableDisposable: Disposable2? = null

    /**
     * Resolved once when the fragment is constructed and shared with every player this fragment
     * creates.
     */
    private val tts: TextToSpeechWrapper = getServiceScope().get<TextToSpeechWrapper>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        startScreenViewObserver("FragmentSoundSettings", this)

        // The player reports whether the test button may be pressed through
        // playButtonClickableObservable. A new player is built for each view, and onDestroy
        // releases it.
        centralSoundPlayer = CentralSoundPlayer(Objects.requireNonNull(requireContext()), get<Logger>(), get<Preferences>(), get<ErrorReporter>(), null, tts, playButtonClickableObservable)
        // Starts true so the test button works before the player has reported anything.
        val testSoundValue = LauncherHandle(true)
        startListeningIfPlayButtonShouldBeClickable(testSoundValue)
        updateThemeAndColor()
        setViewStateWithSavedSettings()

        val view = ComposeView(Objects.requireNonNull(requireContext()))

        view.setContent {
            SoundSettingWrapper(testSoundValue)
        }

        return view
    }

    /**
     * Each setter updates the view model so the UI reacts, and writes Preferences so the choice
     * survives restarts. Changing only one lets them drift apart.
     */
    private fun setVolumeAndSave(volume: Int) {
        viewModel.setVolume(volume)
        (requireContext().applicationContext as Application).get<Preferences>().volume = volume
    }

    private fun setAudioVolumeToggle(state: Boolean) {
        viewModel.toggleUseCustomAudioVolume(state)
        (requireContext().applicationContext as Application).get<Preferences>().useCustomAudioVolume = state
    }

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

    private fun playTestSound(testSoundValue: LauncherHandle<Boolean>) {
        // A test sound is queued only while the handle is true. Presses made while the player has
        // marked the button unclickable do nothing.
        if (testSoundValue.getValue()) {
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

    private fun navigateBack() {
        findNavController().z0()
    }

    private fun disableAudioVolumeToggle() {
        setAudioVolumeToggle(false)
    }

    private fun enableAudioVolumeToggle() {
        setAudioVolumeToggle(true)
    }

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

    override fun onDestroy() {
        super.onDestroy()
        playButtonClickableDisposable?.dispose()
        centralSoundPlayer.dispose()
    }

    /**
     * Runs before setContent so the first composition already sees the saved settings rather than
     * defaults. The sound channel is restored here even though this screen offers no control to
     * change it.
     */
    private fun setViewStateWithSavedSettings() {
        // valueOf throws IllegalArgumentException if a stored string is not an enum constant name.
        // The setters below store .name, so values written by this screen always read back.
        viewModel.setOutput(SoundSettingsViewModel.SoundOutput.valueOf((requireContext().applicationContext as Application).get<Preferences>().preferredSoundOutput))
        viewModel.setVolume((requireContext().applicationContext as Application).get<Preferences>().volume)
        viewModel.setSoundChannel(SoundSettingsViewModel.SoundChannel.valueOf((requireContext().applicationContext as Application).get<Preferences>().preferredSoundChannel))
        viewModel.setBluetoothProfile(SoundSettingsViewModel.BluetoothProfile.valueOf((requireContext().applicationContext as Application).get<Preferences>().preferredBluetoothProfile))
        viewModel.toggleUseCustomAudioVolume((requireContext().applicationContext as Application).get<Preferences>().useCustomAudioVolume)
        viewModel.setMuteAlarm(SoundSettingsViewModel.MuteAlarms.valueOf((requireContext().applicationContext as Application).get<Preferences>().preferredMuteAlarms))
    }

    // onDestroy has a call to dispose the disposable to avoid memory leak
    private fun startListeningIfPlayButtonShouldBeClickable(testSoundValue: LauncherHandle<Boolean>) {
        // The callback may arrive off the main thread, so the handle is updated on the UI thread.
        // Once the fragment is detached, activity is null and the update is dropped.
        playButtonClickableDisposable = playButtonClickableObservable.subscribe(
            { playButtonShouldBeClickable -> activity?.runOnUiThread { testSoundValue.setValue(playButtonShouldBeClickable) } },
            SubscriberDefaults.DEFAULT_ON_ERROR,
            SubscriberDefaults.DEFAULT_ON_COMPLETE
        )
    }

    @Composable
    fun SoundSettingWrapper(testSoundValue: LauncherHandle<Boolean>) {
        val soundViewStateValue by viewModel.viewState.collectAsState()
        // The slider value is read from Preferences, not from the view state. setVolumeAndSave
        // must persist the volume or the slider will not reflect the change.
        val preferenceVolumeValue = (requireContext().applicationContext as Application).get<Preferences>().volume
        // The view state may be null until it first emits, so these values may be null.
        val useCustomAudioVolume = soundViewStateValue?.useCustomAudioVolume
        val bluetoothProfile = soundViewStateValue?.bluetoothProfile
        val output = soundViewStateValue?.output
        val muteAlarmEnum = soundViewStateValue?.muteAlarms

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
