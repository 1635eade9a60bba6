/*
 * Drives the app's Braze push and content card handling under Robolectric, with App's Koin graph
 * and a BrazeStandIn started before each test on the port of the configured Braze endpoint. One
 * test sends pushes to SolnoriaBrazeFirebaseMessagingService and uses TripManager's status emitter
 * to show that a push arriving during a trip is held in the service's RemoteMessageUtils store and
 * posted only when the trip stops. The other test adds two cards to BrazeStandIn, opens the
 * content cards destination in ActivityMain, and reads the Compose text on screen and the home tab
 * badge. Each wait goes through idleUntil with the same condition the next assertion checks.
 */
package com.solnoria.braze

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.messaging.RemoteMessage
import com.solnoria.R
import com.solnoria.TripManager
import com.solnoria.TripStatus
import com.solnoria.app_phone.App
import com.solnoria.start.idleUntil
import com.solnoria.stubs.braze.BrazeStandIn
import com.solnoria.ui.main.ActivityMain
import com.solnoria.ui.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Push messages and content cards through the app's Braze service (App's Koin graph), the Braze stand-in as host. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class BrazeMessagesTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Lazy, so the Koin graph that App starts is read only when a test first needs it;
     * getOrCreateScope returns the existing scope with this id and qualifier when there is one, so
     * the test gets the TripManager and SolnoriaBrazeService the app itself uses.
     */
    private val scope by lazy { GlobalContext.get().getOrCreateScope("serviceScopeId", named("SERVICE")) }
    private lateinit var braze: BrazeStandIn

    @Before
    fun host() {
        // As on a device: the manifest's install-time permissions, and notifications allowed by the user
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.POST_NOTIFICATIONS)
        // Uri.port is the explicit port in com_braze_custom_endpoint, so the SDK's endpoint and
        // BrazeStandIn meet on one port; it is -1 when the string names none.
        braze = BrazeStandIn.start(Uri.parse(app.getString(R.string.com_braze_custom_endpoint)).port)
    }

    @After
    fun stop() {
        braze.close()
        // Stopped after every test because GlobalContext would otherwise still hold this graph
        // when the next test's App starts Koin again.
        stopKoin()
    }

    /**
     * The "a" value becomes the text that shown() later reads as EXTRA_TEXT, so the assertions can
     * compare it with the string passed in here.
     */
    private fun push(text: String) = RemoteMessage.Builder("push@example").addData("_ab", "true").addData("t", "Solnoria").addData("a", text).build()

    @Test
    fun pushMessagesWaitForTheTripToEnd() {
        val trips = scope.get<TripManager>()
        // Built on the app's SolnoriaBrazeService; its getRemoteMessages list is where a push
        // received during a trip is kept.
        val saved = scope.get<SolnoriaBrazeService>().RemoteMessageUtils()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // Recomputed on each call, so every wait and assertion sees the notifications posted up to
        // that moment.
        val shown = { notifications.allNotifications.map { it.extras.getCharSequence(Notification.EXTRA_TEXT).toString() } }
        // create() runs the service's onCreate, so onMessageReceived runs on a service in its
        // normal started state.
        val service = Robolectric.buildService(SolnoriaBrazeFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(push("Speed camera ahead"))
        // With no trip running the push is posted, though possibly after onMessageReceived
        // returns, so the test waits for it.
        idleUntil { shown().isNotEmpty() }
        assertEquals(listOf("Speed camera ahead"), shown())

        trips.tripStatusEmitter.onNext(TripStatus.TripStarted("trip-1"))
        service.onMessageReceived(push("Road works ahead"))
        // Checked without waiting: the held push is already in the store when onMessageReceived
        // returns.
        assertEquals(1, saved.getRemoteMessages().size)

        trips.tripStatusEmitter.onNext(TripStatus.TripStopped)
        // Stopping the trip releases the held push, giving two notifications in all.
        idleUntil { shown().size == 2 }
        assertTrue(saved.getRemoteMessages().isEmpty())
        // Compared as a set because the order of the two notifications is not part of what is
        // tested.
        assertEquals(setOf("Speed camera ahead", "Road works ahead"), shown().toSet())
    }

    /**
     * Walks the view tree depth first and keeps every view that is a RootForTest, so texts() can
     * read the text of every Compose root in the window.
     */
    private fun roots(view: View): List<RootForTest> = listOfNotNull(view as? RootForTest) +
        ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun contentCardsShowAndTheHomeTabCountsTheUnreadOnes() {
        // Both cards exist before either activity is created, so the first sync of each screen
        // sees them.
        braze.addCard("card-1", "Winter tyres", "Studded tyres are allowed from November")
        braze.addCard("card-2", "New speed camera", "A camera on the ring road")
        // A screen closed, as on a rotation, keeps the count it had
        val closed = Robolectric.buildActivity(ActivityMain::class.java).setup().pause().stop().destroy().get()
        // getBadge returns null when the home tab has no badge; a missing or hidden badge counts
        // as 0.
        val closedBadge = { closed.findViewById<BottomNavigationView>(R.id.bottom_nav_view).getBadge(R.id.nav_graph_home)?.takeIf { it.isVisible }?.number ?: 0 }
        // Read once, before the live activity shows the cards, so the last assertion compares with
        // the value before any card was read.
        val closedCount = closedBadge()
        val activity = Robolectric.buildActivity(ActivityMain::class.java).setup().get()
        val badge = { activity.findViewById<BottomNavigationView>(R.id.bottom_nav_view).getBadge(R.id.nav_graph_home)?.takeIf { it.isVisible }?.number ?: 0 }
        val screen = { roots(activity.window.decorView).flatMap { it.texts() } }
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_main) as NavHostFragment).navController
        nav.navigate(R.id.nav_content_cards_dest)
        // Both titles on screen and a badge of 2 mean both cards arrived and neither is yet read.
        idleUntil { "Winter tyres" in screen() && "New speed camera" in screen() && badge() == 2 }
        // The screen text is the failure message, so a failing run shows what was actually
        // rendered.
        assertTrue(screen().toString(), screen().containsAll(listOf("Winter tyres", "New speed camera")))
        assertEquals(2, badge())

        // Shown on the screen, the cards are read: opened again, the home tab counts fewer unread
        nav.popBackStack()
        nav.navigate(R.id.nav_content_cards_dest)
        // Only a drop below 2 is required; the exact count after the first visit is not pinned.
        idleUntil { badge() < 2 }
        assertTrue(badge() < 2)
        assertEquals(closedCount, closedBadge())
    }
}
