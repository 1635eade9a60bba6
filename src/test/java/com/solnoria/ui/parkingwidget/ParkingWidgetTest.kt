/*
 * Drives a parking widget click from a signed-in user all the way to the stored alarm, running
 * under Robolectric. The test signs in, gives the gateway an active subscription carrying the
 * ParkingWidget feature key, and waits until the user's feature info has loaded. It then places
 * both widget sizes and sends span clicks as broadcasts to WidgetClickHandler. Results are read
 * from three places: the widgets' rendered views, AlarmManager's scheduled alarms and the parking
 * alarm held in Preferences.
 */
package com.solnoria.ui.parkingwidget

import android.app.AlarmManager
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.okta.authfoundation.credential.Credential
import com.solnoria.R
import com.solnoria.app_phone.App
import com.solnoria.communication.grpc_stubs.SubscriptionServiceOuterClass.SubscriptionOwnership
import com.solnoria.communication.grpc_stubs.SubscriptionServiceOuterClass.SubscriptionState
import com.solnoria.communication_types.dto.FeatureKeyOuterClass.FeatureKey
import com.solnoria.ext.getServiceScope
import com.solnoria.login.service.toOktaToken
import com.solnoria.start.GatewayAndSignInStandIns
import com.solnoria.start.idleUntil
import com.solnoria.start.mailedCodeTokens
import com.solnoria.user.repository.UserRepository
import com.solnoria.user.viewmodels.UserViewModel
import com.solnoria.utility.Preferences
import java.time.Duration
import java.time.Instant
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.android.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** On the placed widgets, a click on a parking span sets the parking alarm and both widgets show it; a span already too late is refused. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ParkingWidgetTest {
    private val app = RuntimeEnvironment.getApplication()
    @get:Rule val standIns = GatewayAndSignInStandIns(waitForFreePorts = true)

    /**
     * The span travels only as the intent's action string, sent as an explicit broadcast to
     * WidgetClickHandler.
     */
    private fun click(span: ParkingTimeSpan) = app.sendBroadcast(Intent(app, WidgetClickHandler::class.java).setAction(span.action))

    /**
     * Both conditions must hold, so a visible remaining-time row with empty text still counts as
     * not shown.
     */
    private fun View.remaining() = findViewById<View>(R.id.ll_widget_time_remaining_container).visibility == View.VISIBLE &&
        !findViewById<TextView>(R.id.tv_widget_time_remaining).text.isNullOrEmpty()

    @Test
    fun clicksSetTheParkingAlarmAndATooLateSpanIsRefused() {
        // A user whose subscription has the widget (the test's grant; nothing is paid), signed in as the e-mail log-in does.
        val tokens = mailedCodeTokens(app, standIns.signIn)
        // The subscription map is keyed by the full "Bearer " string, so the key must be built
        // from the same access token that was signed in with.
        standIns.gateway.state.subscriptions["Bearer ${tokens.accessToken}"] = listOf(SubscriptionOwnership.newBuilder()
            .setSubscriptionId("widget").setState(SubscriptionState.SubscriptionStateActive)
            .addProvidedFeatureKeys(FeatureKey.ParkingWidget).build())
        // The `!!` throws here if the tokens cannot be converted to an Okta token.
        runBlocking { Credential.default = Credential.store(tokens.toOktaToken()!!) }
        // The update is launched without being awaited, so the next lines poll the repository
        // until featureInfo is set.
        MainScope().launch { getServiceScope().get<UserViewModel>().updateAfterTokenResponse() }
        val users = app.getKoin().get<UserRepository>()
        idleUntil { users.getCurrentUser()?.featureInfo != null }
        // Parked 40 minutes ago: too late for a 30-minute alarm, in time for the longer ones.
        val preferences = app.getKoin().get<Preferences>()
        // Stored in epoch milliseconds. ParkingAlarmInfoTest shows the rounding used. Parked at
        // 11:20 with now at 12:00 rounds up to 11:30. A half hour then expires at 12:00 with its
        // alarm at 11:45, while one hour expires at 12:30 with its alarm at 12:15.
        preferences.lastParkingTime = Instant.now().minus(Duration.ofMinutes(40)).toEpochMilli()

        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val small = widgets.createWidget(ParkingWidgetProviderSmall::class.java, R.layout.parking_widget_small)
        val medium = widgets.createWidget(ParkingWidgetProviderMedium::class.java, R.layout.parking_widget_medium)
        // Clicks are sent only once the medium widget shows its button row.
        idleUntil { widgets.getViewFor(medium).findViewById<View>(R.id.ll_widget_button_row_container).visibility == View.VISIBLE }

        click(ParkingTimeSpan.ONE_HOUR)
        idleUntil { widgets.getViewFor(small).remaining() && widgets.getViewFor(medium).remaining() }
        assertTrue(widgets.getViewFor(small).remaining() && widgets.getViewFor(medium).remaining())
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms
        // Only the saved intent inside each scheduled PendingIntent is compared, by its action.
        assertTrue(alarms.any { shadowOf(it.operation).savedIntent.action == "com.solnoria.ui.parkingwidget.PARKING_ALARM_TICK" })

        click(ParkingTimeSpan.TWO_HOURS)
        // A second accepted span replaces the stored one, so the check is on the span itself.
        idleUntil { preferences.parkingAlarmTime?.parkingTimeSpan == ParkingTimeSpan.TWO_HOURS }
        assertEquals(ParkingTimeSpan.TWO_HOURS, preferences.parkingAlarmTime?.parkingTimeSpan)

        click(ParkingTimeSpan.HALF_HOUR)
        // A refusal leaves nothing to wait for, so the main looper is drained once and the earlier
        // span must still be stored.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ParkingTimeSpan.TWO_HOURS, preferences.parkingAlarmTime?.parkingTimeSpan)
    }
}
