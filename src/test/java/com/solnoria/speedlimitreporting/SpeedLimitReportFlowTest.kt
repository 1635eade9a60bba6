/*
 * Drives the speed-limit reporting UI end to end in the launched app, and checks several Compose
 * pieces on their own. The main test loads a motorway tile with a drive and opens the map editor.
 * It then walks through location, driving direction, sign type, zone, speed and confirmation,
 * tapping by shown text or by position among clickable semantics nodes. Finally it checks the
 * ReportMapChangeRequestDto the gateway recorded and the entry in the sent list. The other tests
 * draw a danger banner to a bitmap, switch a reports list between 24-hour and 12-hour time through
 * Compose state, and look up the speed stepper's minus button.
 */
package com.solnoria.speedlimitreporting

import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.dp
import com.solnoria.PoiUiEvent
import com.solnoria.R
import com.solnoria.communication.grpc_stubs.TripServiceOuterClass.ReportMapChangeRequestDto
import com.solnoria.communication_types.dto.FeatureKeyOuterClass.FeatureKey
import com.solnoria.components.BorderStyle
import com.solnoria.components.SolnoriaDangerBanner
import com.solnoria.components.SpeedSignTypes
import com.solnoria.design_system.theme.DesignSystemTheme
import com.solnoria.ext.getServiceScope
import com.solnoria.poi.PoiManager
import com.solnoria.speedlimitreporting.SpeedLimitReportsListViewModel.UiReportSection
import com.solnoria.speedlimitreporting.SpeedLimitReportsListViewModel.UiSpeedLimitReport
import com.solnoria.start.driveAlongCoastMotorway
import com.solnoria.start.find
import com.solnoria.start.composeRoots
import com.solnoria.start.idleUntil
import com.solnoria.start.shownTexts
import com.solnoria.start.signedInMain
import com.solnoria.start.subscribedWithGpsOnly
import com.solnoria.start.tapShown
import com.solnoria.ui.idle
import com.solnoria.ui.show
import com.solnoria.ui.texts
import java.time.Duration
import java.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** A speed-limit report from the map's editor button through every step to the gateway and the sent list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = com.solnoria.app_phone.App::class)
class SpeedLimitReportFlowTest {
    private val context = RuntimeEnvironment.getApplication()

    /** Whether the button showing [text] is enabled. */
    private fun enabled(text: String) = composeRoots().flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
        .first { text in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        .config.getOrNull(SemanticsProperties.Disabled) == null

    /** Taps the [index]th clickable node of the screen showing [title], after a moment as a user would. */
    private fun tapNth(title: String, index: Int) {
        // Advances both Robolectric's looper clock and real time by 300 ms before any node is
        // looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        Thread.sleep(300)
        // Takes the last root in composeRoots() that shows the title and counts only its clickable
        // nodes, in semantics order, so index 0 is the first of them.
        val nodes = composeRoots().last { title in it.texts() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .filter { it.config.contains(SemanticsActions.OnClick) }
        // Invokes the OnClick action directly instead of sending a touch; action!! fails if the
        // action is null.
        nodes[index].config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
    }

    @Test
    fun speedLimitReportFromTheMapReachesTheGatewayAndTheSentList() = signedInMain({ gateway, user ->
        subscribedWithGpsOnly(gateway, user, FeatureKey.ReportMapChangeSpeedLimit)
    }) { activity, gateway ->
        // A drive on the motorway loads its map tile, as a user's earlier trip would.
        var lastEvent: PoiUiEvent? = null
        // Keeps the latest PoiUiEvent so the drive can stop once the matched way is "way-3".
        getServiceScope().get<PoiManager>().poiUiEventObservable.subscribe { lastEvent = it }
        driveAlongCoastMotorway { lastEvent?.wayAtLocation?.wayId == "way-3" }

        val root = activity.window.decorView
        val editor = { root.find { it.id == R.id.fl_toolbar_map_editor_button_container } }
        // Waits until the editor button's container is shown, then gives it 300 ms of looper time
        // and real time before the click.
        idleUntil { editor()?.isShown == true }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); Thread.sleep(300)
        editor()!!.performClick()
        tapShown(context.getString(R.string.new_report))

        // Location: the crosshair at the last fix snaps to the motorway (its name would come from the platform's geocoder).
        val offRoad = context.getString(R.string.speed_limit_reporting_place_marker_on_road)
        // The off-road hint must be gone, which means the crosshair is on the road, before
        // Continue is tapped.
        idleUntil { "Continue" in shownTexts() && offRoad !in shownTexts() }
        tapShown("Continue")

        // Direction: nothing picked yet, then one side, then the other.
        val none = context.getString(R.string.no_driving_direction_selected)
        idleUntil { none in shownTexts() }
        // Continue stays disabled while no driving direction is picked.
        assertTrue(!enabled("Continue"))
        val direction = context.getString(R.string.select_driving_direction)
        // Index 1 picks the second clickable node under the direction title, and index 0 below
        // then switches to the first.
        tapNth(direction, 1)
        idleUntil { none !in shownTexts() }
        tapNth(direction, 0)
        // The highlight slides across before the pick is taken.
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(100) }
        // The ten rounds above give 1 s of looper time and real time for the highlight to settle
        // before Continue.
        tapShown("Continue")

        // Sign type, zone, speed: the way's own limit is refused, one step up is taken.
        tapShown(context.getString(R.string.legal_speed_limit))
        tapShown("Continue")
        idleUntil { context.getString(R.string.zone_sign) in shownTexts() }
        tapShown("Continue")
        idleUntil { context.getString(R.string.speed_limit_unchanged) in shownTexts() }
        // Continue is disabled while the speed still equals the way's current limit.
        assertTrue(!enabled("Continue"))
        // The first clickable node under the speed title takes the limit one step up, which ends
        // up as 100 km/h in the sent report.
        tapNth(context.getString(R.string.speed_limit), 0)
        idleUntil { enabled("Continue") }
        tapShown("Continue")

        // Confirm and send.
        val correct = context.getString(R.string.speed_limit_confirm_information_is_correct)
        idleUntil { correct in shownTexts() }
        tapShown(correct)
        tapShown(context.getString(R.string.send_report))
        idleUntil { gateway.state.reports.any { it is ReportMapChangeRequestDto } }
        val sent = gateway.state.reports.filterIsInstance<ReportMapChangeRequestDto>().single()
        assertEquals(244.0, sent.reportHeadingDegrees.toDouble(), 3.0)
        // The limit is sent in m/s: 100 / 3.6 ≈ 27.78.
        assertEquals(100 / 3.6f, sent.reportSpeedLimitChange.reportedSpeedLimitMs, 0.01f)

        tapShown(context.getString(R.string.sent))
        // The sent list shows the reported limit as "100".
        idleUntil { "100" in shownTexts() }
        assertTrue("100" in shownTexts())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun dangerBannerCornersAreRounded() {
        // show composes the content and returns the root it is drawn in, which is used below as a
        // View.
        val root = show {
            DesignSystemTheme {
                Box(Modifier.background(Color.White).padding(8.dp)) {
                    SolnoriaDangerBanner(label = "No data", borderStyle = BorderStyle.Solid(Color.Black))
                }
            }
        }
        val view = root as View
        // Draws the laid-out view into an ARGB bitmap; NATIVE graphics mode makes Robolectric
        // rasterize for real, so the pixels can be read.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
        // 8 dp in pixels puts (corner, corner) at the banner's top-left corner just inside the
        // padding, which stays white only if the banner's corner is rounded off.
        val corner = (8 * view.resources.displayMetrics.density).toInt()
        assertEquals(android.graphics.Color.WHITE, bitmap.getPixel(corner, corner))
    }

    @Test
    fun reportTimeFollowsTheHourFormatAndTheShownReport() {
        // One INCOMPLETE report at hour:05 on a fixed day, in its own section for that day's date.
        fun section(hour: Int) = listOf(UiReportSection(LocalDateTime.of(2024, 5, 6, hour, 5).toLocalDate(), list = listOf(
            UiSpeedLimitReport("r$hour", "50", "Road", "0150", LocalDateTime.of(2024, 5, 6, hour, 5), UiSpeedLimitReport.Status.INCOMPLETE, SpeedSignTypes.LIMIT))))
        // Held in mutableStateOf so that assigning a new value recomposes the shown screen.
        var drafts by mutableStateOf(section(13))
        var use24Hour by mutableStateOf(true)
        // drafts and use24Hour are read inside the content lambda, so the screen follows their
        // later changes.
        val root = show { SpeedLimitReportsListScreen({}, {}, {}, {}, drafts, emptyList(), use24Hour, false) }
        assertTrue("13:05" in root.texts())
        use24Hour = false
        // sendApplyNotifications publishes the state write outside a frame, and idle() lets
        // recomposition run before the texts are read.
        Snapshot.sendApplyNotifications(); idle()
        assertTrue("01:05 PM" in root.texts())
        // 14:05 in 12-hour format shows as 02:05 PM, so the list follows new drafts as well as the
        // hour format.
        drafts = section(14)
        Snapshot.sendApplyNotifications(); idle()
        assertTrue("02:05 PM" in root.texts())
    }

    @Test
    fun speedStepperShowsItsDecrementHalf() {
        show { DesignSystemTheme { IncrementDecrementButton(true, {}, true, {}) } }
        // Uses unmerged nodes so that the minus icon's own content description is found; single()
        // requires exactly one such node.
        val minus = composeRoots().flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
            .single { "Minus" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        // A height above zero shows that the minus half is laid out with visible size.
        assertTrue(minus.boundsInRoot.height > 0f)
    }
}
