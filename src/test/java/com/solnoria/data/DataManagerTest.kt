/*
 * Drives DataManager through Robolectric shadows of ConnectivityManager. The test first sets the
 * active network and the background-restriction status. It then delivers capability changes
 * through the single network callback the manager registered. Subscribers to dataRestricted and
 * dataStateSource collect every emission, so the test checks the emitted sequences as well as the
 * getters. The main looper is idled after each change so that work queued there runs before the
 * assertions.
 */
package com.solnoria.data

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Looper
import com.solnoria.start.testLogger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo

/** Background data counts as restricted only on a metered network with data saver on, and not for an allow-listed app. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataManagerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val logger = testLogger(context)

    @Test
    fun dataSaverOnAMeteredNetworkRestrictsUntilTheAppIsAllowListed() {
        // A connected TYPE_MOBILE network is the metered case this test relies on.
        shadowOf(connectivity).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED)
        )
        shadowOf(connectivity).setRestrictBackgroundStatus(ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED)
        // The manager is created after the shadows are configured, so its first reading already
        // sees data saver enabled.
        val manager = DataManager(context, logger)
        val restricted = mutableListOf<Boolean>()
        manager.dataRestricted.subscribe { restricted += it }
        val available = mutableListOf<Boolean>()
        manager.dataStateSource.subscribe { available += it }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(manager.isDataRestricted())

        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        // The status is changed before the callback fires, because the change only reaches
        // subscribers when the callback runs.
        shadowOf(connectivity).setRestrictBackgroundStatus(ConnectivityManager.RESTRICT_BACKGROUND_STATUS_WHITELISTED)
        // single() also asserts that the manager registered exactly one network callback.
        shadowOf(connectivity).networkCallbacks.single().onCapabilitiesChanged(ShadowNetwork.newInstance(1), capabilities)
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(manager.isDataRestricted())
        // Exactly two emissions: the initial true and one false, with no repeated values.
        assertEquals(listOf(true, false), restricted)
        assertTrue(manager.isDataAvailable())
        // Uses last() because earlier emissions from before any capabilities arrived may be in the
        // list.
        assertEquals(true, available.last())

        // Behind a captive portal the network keeps INTERNET but loses VALIDATED: no data.
        val portal = ShadowNetworkCapabilities.newInstance()
        shadowOf(portal).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).networkCallbacks.single().onCapabilitiesChanged(ShadowNetwork.newInstance(1), portal)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(manager.isDataAvailable())
        assertEquals(false, available.last())
    }
}
