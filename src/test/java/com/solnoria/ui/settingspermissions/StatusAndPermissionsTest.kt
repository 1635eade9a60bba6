/*
 * Takes the app-built PermissionsAndStatusViewModel from the service scope and toggles
 * POST_NOTIFICATIONS through the shadow application. It forces a refresh after each change before
 * reading the notifications state.
 */
package com.solnoria.ui.settingspermissions

import android.Manifest
import com.solnoria.app_phone.App
import com.solnoria.ext.getServiceScope
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The status screen's model, as the app builds it, follows a permission change on refresh and reports the server down while none answers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class StatusAndPermissionsTest {
    /**
     * Stops the global Koin context after the test so it does not carry into the next one.
     */
    @After
    fun stop() = stopKoin()

    @Test
    fun permissionChangesShowOnRefreshAndServerIsDown() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val status = getServiceScope().get<PermissionsAndStatusViewModel>()

        app.denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The value is read right after the refresh, with no looper idling in between.
        status.forcePermissionStateRefresh()
        assertEquals(false, status.getNotificationsPermissionState().value)
        app.grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        status.forcePermissionStateRefresh()
        assertEquals(true, status.getNotificationsPermissionState().value)
        // No gateway runs in this test, so no server can answer.
        assertFalse(status.isServerCommunicationEstablished())
    }
}
