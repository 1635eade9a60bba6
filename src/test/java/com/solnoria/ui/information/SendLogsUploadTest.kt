/*
 * Runs a GatewayStandIn on the port named in the app's resources for each test and closes it after
 * stopKoin. The test inflates main_flow into a NavHostFragment, with start destinations rewritten
 * so the host opens on help. It taps through to Send logs by visible text and then waits on the
 * gateway's recorded state, not the UI, for the upload to arrive.
 */
package com.solnoria.ui.information

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.commitNow
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import com.solnoria.R
import com.solnoria.app_phone.App
import com.solnoria.start.idleUntil
import com.solnoria.start.whenPortFree
import com.solnoria.stubs.gateway.GatewayStandIn
import com.solnoria.ui.idle
import com.solnoria.ui.tap
import com.solnoria.ui.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** "Send logs" on the help screen opens the Send logs screen, and its manual upload delivers the log file to the gateway's LoggerService. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class SendLogsUploadTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var gateway: GatewayStandIn

    @Before
    fun start() {
        gateway = whenPortFree { GatewayStandIn.start(app.getString(R.string.gateway_port).toInt()) }
    }

    @After
    fun stop() {
        stopKoin()
        gateway.close()
    }

    /**
     * Depth-first walk of the view tree that collects every RootForTest. A root that is also a
     * ViewGroup still has its children searched, so nested Compose roots are found too.
     */
    private fun roots(view: View): List<RootForTest> =
        listOfNotNull(view as? RootForTest) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Taps inside the first root whose texts include the label; first throws
     * NoSuchElementException when no root shows it.
     */
    private fun FragmentActivity.tap(text: String) = roots(window.decorView).first { text in it.texts() }.tap(text)

    @Test
    fun sendLogsFromHelpDeliversTheLogFileToTheGateway() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = NavHostFragment()
        activity.supportFragmentManager.commitNow { add(android.R.id.content, host) }
        // The main flow on its help screen, where the menu's Help entry leads
        host.navController.graph = host.navController.navInflater.inflate(R.navigation.main_flow).apply {
            (findNode(R.id.nav_graph_menu) as NavGraph).setStartDestination(R.id.nav_help_dest)
            // Both start destinations are changed before the graph is assigned, since assigning it
            // navigates to the start at once: menu graph first, and within it help.
            setStartDestination(R.id.nav_graph_menu)
        }
        idle()

        activity.tap(app.getString(R.string.send_logs_button))
        idle()
        assertEquals(R.id.nav_send_logs_dest, host.navController.currentDestination?.id)
        activity.tap(app.getString(R.string.button_manual_logfile))
        // The upload reaches the gateway over the network, so the wait is on the gateway's
        // logChunks. The assertion repeats the condition so the test fails if the wait ends
        // without a chunk.
        idleUntil { gateway.state.logChunks.isNotEmpty() }
        assertTrue(gateway.state.logChunks.isNotEmpty())
    }
}
