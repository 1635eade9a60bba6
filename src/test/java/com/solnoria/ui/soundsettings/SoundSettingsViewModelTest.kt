/*
 * Sets each sound setting once on a fresh SoundSettingsViewModel, then reads a single viewState
 * snapshot. That snapshot must still hold every earlier choice.
 */
package com.solnoria.ui.soundsettings

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Each sound setting changed on the screen leaves the other choices as they were. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SoundSettingsViewModelTest {
    @Test
    fun settingsKeepEachOther() {
        val model = SoundSettingsViewModel()
        model.setOutput(SoundSettingsViewModel.SoundOutput.PreferPhoneSpeakers)
        model.setVolume(42.0)
        model.setBluetoothProfile(SoundSettingsViewModel.BluetoothProfile.HFP)
        model.setMuteAlarm(SoundSettingsViewModel.MuteAlarms.Never)
        model.toggleUseCustomAudioVolume(true)

        // The `!!` fails the test if no state has been published yet.
        val state = model.viewState.value!!
        assertEquals(SoundSettingsViewModel.SoundOutput.PreferPhoneSpeakers, state.output)
        // A delta of 0.0 requires the volume to be kept exactly.
        assertEquals(42.0, state.volume, 0.0)
        assertEquals(SoundSettingsViewModel.BluetoothProfile.HFP, state.bluetoothProfile)
        assertEquals(SoundSettingsViewModel.MuteAlarms.Never, state.muteAlarms)
        assertEquals(true, state.useCustomAudioVolume)
    }
}
