/*
 * Checks that VibrateOnDeviceConnection vibrates the phone only while the
 * shouldVibrateOnSuccessfulDeviceConnection preference is on. The same instance is invoked twice,
 * first with the preference off and then on. After each call, the shadow of the default vibrator
 * shows whether a vibration started.
 */
package com.solnoria.ui.devices

import android.Manifest
import android.os.VibratorManager
import com.solnoria.app_phone.App
import com.solnoria.bluetooth.solnoria_peripherals.common.VibrateOnDeviceConnection
import com.solnoria.utility.Preferences
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.android.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The devices settings' vibrate switch (a preference) decides whether a device connection vibrates the phone. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class DevicesSettingsTest {

    @Test
    fun vibrateOnConnectionFollowsTheSetting() {
        val app = RuntimeEnvironment.getApplication()
        // VIBRATE is granted so that a missing permission cannot be the reason nothing vibrates.
        shadowOf(app).grantPermissions(Manifest.permission.VIBRATE)
        val preferences = app.getKoin().get<Preferences>()
        val vibrateOnDeviceConnection = VibrateOnDeviceConnection(app.getKoin().get(), app, preferences)
        val vibrator = shadowOf(app.getSystemService(VibratorManager::class.java).defaultVibrator)

        // The preference is changed between calls on one instance, which shows that the setting is
        // read on each invocation and not once at construction.
        preferences.shouldVibrateOnSuccessfulDeviceConnection = false
        vibrateOnDeviceConnection()
        assertFalse(vibrator.isVibrating)

        preferences.shouldVibrateOnSuccessfulDeviceConnection = true
        vibrateOnDeviceConnection()
        assertTrue(vibrator.isVibrating)
    }
}
