/*
 * Holds the sound settings screen state as one immutable ViewState inside LiveData. Each setter
 * reads the current state, copies it with a single field changed and assigns it back, so observers
 * always receive a whole new snapshot. Because assigning value is LiveData's setValue, setters
 * must be called on the main thread.
 */
package com.solnoria.ui.soundsettings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class SoundSettingsViewModel : ViewModel() {

    enum class SoundOutput {
        Automatic, PreferPhoneSpeakers
    }

    enum class SoundChannel {
        Automatic, Music, Alarm, Notification
    }

    enum class BluetoothProfile {
        A2DP, HFP, Automatic
    }

    enum class MuteAlarms {
        Automatic, Always, Never
    }

    /**
     * Defaults are volume 0.0, Automatic for every choice except bluetoothProfile, which starts as
     * A2DP, and custom volume off.
     */
    data class ViewState(
        val volume: Double = 0.0,
        val soundChannel: SoundChannel = SoundChannel.Automatic,
        val bluetoothProfile: BluetoothProfile = BluetoothProfile.A2DP,
        val output: SoundOutput = SoundOutput.Automatic,
        val muteAlarms: MuteAlarms = MuteAlarms.Automatic,
        val useCustomAudioVolume: Boolean = false,
    )

    private val _viewState: MutableLiveData<ViewState> = MutableLiveData(ViewState())
    /**
     * Exposed as LiveData. Since _viewState is private, only the setters in this class
     * write it.
     */
    val viewState: LiveData<ViewState> = _viewState

    fun setBluetoothProfile(profile: BluetoothProfile) {
        _viewState.apply {
            // value is never null here, because the LiveData starts with ViewState() and every
            // setter stores only non-null copies.
            value = value!!.copy(bluetoothProfile = profile)
        }
    }

    fun setMuteAlarm(muteAlarms: MuteAlarms) {
        _viewState.apply {
            value = value!!.copy(muteAlarms = muteAlarms)
        }
    }

    fun setOutput(output: SoundOutput) {
        _viewState.apply {
            value = value!!.copy(output = output)
        }
    }

    fun setSoundChannel(soundChannel: SoundChannel) {
        _viewState.apply {
            value = value!!.copy(soundChannel = soundChannel)
        }
    }

    fun setVolume(volume: Double) {
        _viewState.apply {
            value = value!!.copy(volume = volume)
        }
    }

    /**
     * Sets the flag to the given value rather than flipping it, so calling it twice with true
     * leaves it true.
     */
    fun toggleUseCustomAudioVolume(useCustomAudioVolume: Boolean) {
        _viewState.apply {
            value = value!!.copy(useCustomAudioVolume = useCustomAudioVolume)
        }
    }
}
