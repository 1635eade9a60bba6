package com.solnoria.auto

import android.os.Looper
import androidx.car.app.AppManager
import androidx.car.app.OnDoneCallback
import androidx.car.app.model.Action
import androidx.car.app.model.ListTemplate
import androidx.car.app.model.MessageTemplate
import androidx.car.app.model.Row
import androidx.car.app.model.Template
import androidx.car.app.testing.ScreenController
import androidx.car.app.testing.TestAppManager
import androidx.car.app.testing.TestCarContext
import androidx.car.app.testing.TestScreenManager
import androidx.lifecycle.Lifecycle
import com.solnoria.CarUtils
import com.solnoria.FeatureToggleRouter
import com.solnoria.R
import com.solnoria.app_phone.App
import com.solnoria.auto.alarms.alerts.AlertManager.AlertState
import com.solnoria.auto.screen.utils.CarScreenStateManager
import com.solnoria.auto.settings.AlarmSettingsScreen
import com.solnoria.auto.settings.CarSettingsScreen
import com.solnoria.auto.settings.LogoutConfirmationScreen
import com.solnoria.ext.getServiceScope
import com.solnoria.ext.getStringResourceIdentifier
import com.solnoria.geospatial.types.poi.PoiType
import com.solnoria.poi_view_model.AlarmSettingsPoiViewModel
import com.solnoria.start.confirmAlertManager
import com.solnoria.start.dangerAlarmMessage
import com.solnoria.start.hostCarContext
import com.solnoria.start.idleUntil
import com.solnoria.start.signInWithMailedCode
import com.solnoria.stubs.gateway.GatewayStandIn
import com.solnoria.ui.settingsalarm.AdvisorySpeedLimitSettingEnum
import com.solnoria.stubs.signin.SignInStandIn
import com.solnoria.user.repository.UserRepository
import com.solnoria.user.viewmodels.UserViewModel
import com.solnoria.utility.Preferences
import com.solnoria.utility.SpeedViewModel
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Car settings, alarm settings, log-out and alarm alerts on the car app library's test host, with the app started. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class CarSettingsAlertsTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var carContext: TestCarContext
    private lateinit var gateway: GatewayStandIn
    private lateinit var signIn: SignInStandIn
    private val done = object : OnDoneCallback {}

    @Before
    fun setUp() {
        GlobalContext.get().setProperty("IS_TEST", true)
        carContext = hostCarContext(app)
        // A screen stack manager an earlier test's car context left (same empty session id) is let go, as a session's end does.
        CarScreenStateManager.resetInstance(carContext, getServiceScope().get())
    }

    @After
    fun tearDown() {
        // The car screen stack manager of a session is let go when the session ends; these screens run without one.
        CarScreenStateManager.resetInstance(carContext, getServiceScope().get())
        setAutomotive(false)
        stopKoin()
        if (::signIn.isInitialized) signIn.close()
        if (::gateway.isInitialized) gateway.close()
    }

    /** An Automotive build sets this flag; nothing in this phone build does, so the test sets it as that host would. */
    private fun setAutomotive(automotive: Boolean) =
        CarUtils::class.java.getDeclaredField("isAutomotive").apply { isAccessible = true }.setBoolean(null, automotive)

    /** Starts the stand-ins and signs a user in with the mailed code as the e-mail log-in does, and lets the app take the user from the token. */
    private fun signInUser() {
        gateway = GatewayStandIn.start(app.getString(R.string.gateway_port).toInt())
        signIn = SignInStandIn.start(app.getString(R.string.authentication_port).toInt())
        signInWithMailedCode(app, signIn)
        // As the e-mail log-in does after storing the tokens; it switches to the main thread, so the looper is idled.
        val update = MainScope().launch { getServiceScope().get<UserViewModel>().updateAfterTokenResponse() }
        idleUntil { update.isCompleted }
    }

    /** The template the host gets from the screen on top of the stack. */
    private fun topTemplate(): Template {
        carContext.getCarService(AppManager::class.java).invalidate()
        return carContext.getCarService(TestAppManager::class.java).templatesReturned.last().second
    }

    private val topScreen get() = carContext.getCarService(TestScreenManager::class.java).screensPushed.last()

    private fun ListTemplate.rows() = (sectionedLists.flatMap { it.itemList.items } + (singleList?.items ?: emptyList())).map { it as Row }

    private fun ListTemplate.row(title: String) = rows().single { it.title?.toCharSequence().toString() == title }

    private fun Action.click() {
        onClickDelegate!!.sendClick(done)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Log-out from the car's settings (a header action on Automotive only) asks first, and "yes" logs the user out. */
    @Test
    fun logoutFromTheCarSettingsLogsTheUserOut() {
        signInUser()
        val userViewModel = getServiceScope().get<UserViewModel>()
        idleUntil { userViewModel.loginState.value == true }
        assertEquals(true, userViewModel.loginState.value)

        ScreenController(CarSettingsScreen(carContext)).moveToState(Lifecycle.State.RESUMED)
        fun logoutActions() = (topTemplate() as ListTemplate).header!!.endHeaderActions
            .filter { it.title?.toCharSequence().toString() == carContext.getString(R.string.logout) }
        // Android Auto does not offer it.
        assertTrue(logoutActions().isEmpty())
        setAutomotive(true)
        val logout = logoutActions().single()
        logout.click()
        assertTrue(topScreen is LogoutConfirmationScreen)
        val yes = (topTemplate() as MessageTemplate).actions
            .single { it.title?.toCharSequence().toString() == carContext.getString(R.string.yes) }
        yes.click()

        val users = getServiceScope().get<UserRepository>()
        idleUntil { users.getCurrentUser() == null }
        assertNull(userViewModel.currentUser.value)
        assertEquals(false, userViewModel.loginState.value)
        // The welcome-back log-in offers the address that was signed in.
        assertEquals("driver@example.com", users.getStoredPreviousLogin()?.email)
    }

    /**
     * Alarm settings changed in the car (an alarm type off, the speed-limited road's alarm speed, the recommended speed
     * limit's alarm) read back where the phone's alarm settings look. The speed-limited road is offered once its plan can
     * be bought, which the gateway stand-in's plans allow for a signed-in user.
     */
    @Test
    fun alarmSettingsChangedInTheCarAreThoseOfThePhone() {
        signInUser()
        idleUntil { getServiceScope().get<FeatureToggleRouter>().mayUserPurchaseSpeedLimits() }
        ScreenController(CarSettingsScreen(carContext)).moveToState(Lifecycle.State.RESUMED)
        (topTemplate() as ListTemplate).row(carContext.getString(R.string.alarm_types)).onClickDelegate!!.sendClick(done)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(topScreen is AlarmSettingsScreen)
        val alarms = topTemplate() as ListTemplate

        val camera = carContext.getString(PoiType.FIXED_SPEED_CAMERA.getStringResourceIdentifier())
        assertTrue(alarms.row(camera).toggle!!.isChecked)
        alarms.row(camera).toggle!!.onCheckedChangeDelegate.sendCheckedChange(false, done)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(AlarmSettingsPoiViewModel(app, PoiType.FIXED_SPEED_CAMERA).poiTypeEnabled)
        assertFalse((topTemplate() as ListTemplate).row(camera).toggle!!.isChecked)

        val road = carContext.getString(PoiType.SPEED_LIMITED_ROAD.getStringResourceIdentifier())
        alarms.row(road + ": " + carContext.getString(R.string.alarm_speed)).onClickDelegate!!.sendClick(done)
        shadowOf(Looper.getMainLooper()).idle()
        (topTemplate() as ListTemplate).sectionedLists.single().itemList.onSelectedDelegate!!.sendSelected(5, done)
        shadowOf(Looper.getMainLooper()).idle()
        // The phone's slider shows the stored speed in whole km/h.
        val allowed = AlarmSettingsPoiViewModel(app, PoiType.SPEED_LIMITED_ROAD).allowedRelativeSpeeding
        assertEquals(5, SpeedViewModel(app, allowed.toDouble()).speedIntegerRound)

        alarms.row(carContext.getString(R.string.recommended_speed_limit_section_title)).onClickDelegate!!.sendClick(done)
        shadowOf(Looper.getMainLooper()).idle()
        val choice = AdvisorySpeedLimitSettingEnum.uiOrderedEntries.indexOf(AdvisorySpeedLimitSettingEnum.SHOW_AND_ALERT)
        (topTemplate() as ListTemplate).sectionedLists.single().itemList.onSelectedDelegate!!.sendSelected(choice, done)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(AdvisorySpeedLimitSettingEnum.SHOW_AND_ALERT, getServiceScope().get<Preferences>().advisorySpeedLimitAlarmSetting)
    }

    /** The confirm alert's "false alarm" answer rejects the POI, thanks the driver and is not asked again for that POI. */
    @Test
    fun falseAlarmAnswerRejectsThePoi() {
        val alerts = confirmAlertManager(carContext)
        val states = alerts.alertSubject.test()
        val message = dangerAlarmMessage(carContext, "poi-2")
        alerts.createConfirmAlert(message)
        val falseAlarm = alerts.alert!!.actions[1]
        assertEquals(carContext.getString(R.string.false_alarm), falseAlarm.title.toString())
        falseAlarm.click()

        states.assertValues(AlertState.BUILT, AlertState.VISIBLE, AlertState.REJECTED)
        assertEquals(1, carContext.getCarService(TestAppManager::class.java).toastsShown.size)
        // The same POI's next alarm builds no confirm alert.
        alerts.createConfirmAlert(message)
        states.assertValueCount(3)
    }
}
