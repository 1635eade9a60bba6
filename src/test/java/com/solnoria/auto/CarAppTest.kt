/*
 * Tests the car app's screens, sessions, alerts and sensor feed on the car app library's test
 * host. Setup sets the IS_TEST property and builds the host car context. Teardown resets the
 * screen state manager and stops Koin. Screens are driven either through a session created by
 * AndroidAutoService or directly with ScreenController moved to RESUMED. The template helper asks
 * the host for a fresh template after each action. Clicks and toggles go through the templates'
 * delegates with a no-op callback. The main looper is idled so the posted work runs before results
 * are read.
 */
package com.solnoria.auto

import android.content.Intent
import android.os.Looper
import androidx.car.app.AppManager
import androidx.car.app.OnDoneCallback
import androidx.car.app.Screen
import androidx.car.app.SessionInfo
import androidx.car.app.hardware.CarHardwareManager
import androidx.car.app.hardware.common.CarValue
import androidx.car.app.hardware.common.OnCarDataAvailableListener
import androidx.car.app.hardware.info.Accelerometer
import androidx.car.app.hardware.info.CarInfo
import androidx.car.app.hardware.info.CarSensors
import androidx.car.app.model.GridItem
import androidx.car.app.model.GridTemplate
import androidx.car.app.model.ListTemplate
import androidx.car.app.model.Row
import androidx.car.app.model.SearchTemplate
import androidx.car.app.model.Template
import androidx.car.app.testing.ScreenController
import androidx.car.app.testing.SessionController
import androidx.car.app.testing.TestAppManager
import androidx.car.app.testing.TestCarContext
import androidx.car.app.testing.TestScreenManager
import androidx.lifecycle.Lifecycle
import com.solnoria.R
import com.solnoria.app_phone.App
import com.solnoria.auto.cardata.CarMonitor
import com.solnoria.auto.alarms.alerts.AlertManager.AlertState
import com.solnoria.auto.reporting.CarReportingScreen
import com.solnoria.auto.search.SearchScreen
import com.solnoria.auto.screen.utils.CarScreenStateManager
import com.solnoria.auto.session.cluster.ClusterDisplayCarSession
import com.solnoria.auto.session.cluster.ClusterDisplayPrerequisitesScreen
import com.solnoria.auto.session.main.AndroidAutoCarSession
import com.solnoria.auto.settings.CarSettingsScreen
import com.solnoria.communication.ReportablePoi
import com.solnoria.ext.getServiceScope
import com.solnoria.logging.Logger
import com.solnoria.start.confirmAlertManager
import com.solnoria.start.dangerAlarmMessage
import com.solnoria.start.hostCarContext
import com.solnoria.utility.Preferences
import org.junit.After
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The car app on the car app library's test host, with the app and its Koin started. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class CarAppTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var carContext: TestCarContext
    /**
     * OnDoneCallback's methods have default bodies, so this object ignores every completion the
     * delegates report.
     */
    private val done = object : OnDoneCallback {}

    @Before
    fun setUp() {
        // The Koin definition of the car map controller gives its stand-in under test.
        GlobalContext.get().setProperty("IS_TEST", true)
        // The property has to be set before this, so anything the context builds from Koin sees
        // it.
        carContext = hostCarContext(app)
    }

    @After
    fun tearDown() {
        // The screens here run without a session; their screen stack manager is let go as a session's end does.
        CarScreenStateManager.resetInstance(carContext, getServiceScope().get())
        stopKoin()
    }

    /**
     * Each call creates a new service. The session id contains the display type, so each session's
     * id differs.
     */
    private fun startSession(displayType: Int): Screen {
        val service = Robolectric.setupService(AndroidAutoService::class.java)
        val session = service.onCreateSession(SessionInfo(displayType, "test-$displayType"))
        // Moving the session to CREATED makes it push its first screen onto the test screen
        // manager; idling runs what that posted.
        SessionController(session, carContext, Intent()).moveToState(Lifecycle.State.CREATED)
        shadowOf(Looper.getMainLooper()).idle()
        return carContext.getCarService(TestScreenManager::class.java).screensPushed.last()
    }

    /** The template the host gets when it asks the screen on top for one. */
    private fun ScreenController.template(): Template {
        // invalidate makes the test host call onGetTemplate on the top screen. The reply is
        // recorded, so last() is the current template.
        carContext.getCarService(AppManager::class.java).invalidate()
        return getTemplatesReturned().last()
    }

    /** The service gives the main display its session, which opens on the prerequisites screen. */
    @Test
    fun mainDisplaySessionOpensOnThePrerequisitesScreen() {
        // The screen is compared by simple class name, so its class does not have to be imported.
        assertEquals("AndroidAutoPrerequisitesScreen", startSession(SessionInfo.DISPLAY_TYPE_MAIN).javaClass.simpleName)
    }

    /** A cluster display gets the cluster session and its own prerequisites screen. */
    @Test
    fun clusterDisplayGetsTheClusterSession() {
        // Each onCreateSession call gets a fresh service, and the session type depends only on the
        // display type.
        assertTrue(startSession(SessionInfo.DISPLAY_TYPE_CLUSTER) is ClusterDisplayPrerequisitesScreen)
        assertTrue(Robolectric.setupService(AndroidAutoService::class.java)
            .onCreateSession(SessionInfo(SessionInfo.DISPLAY_TYPE_MAIN, "test-main")) is AndroidAutoCarSession)
        assertTrue(Robolectric.setupService(AndroidAutoService::class.java)
            .onCreateSession(SessionInfo(SessionInfo.DISPLAY_TYPE_CLUSTER, "test-cluster")) is ClusterDisplayCarSession)
    }

    /** A hazard picked from the car's grid is reported and ends the screen with that POI. */
    @Test
    fun hazardPickedInTheCarGridIsReported() {
        val controller = ScreenController(CarReportingScreen(carContext)).moveToState(Lifecycle.State.RESUMED)
        val grid = controller.template() as GridTemplate
        val danger = carContext.getString(R.string.danger)
        // single fails if no grid item or more than one has the localized Danger title.
        val item = grid.singleList!!.items.map { it as GridItem }.single { it.title?.toCharSequence().toString() == danger }
        item.onClickDelegate!!.sendClick(done)
        // Idling runs the work the click posted, which sets the screen result read next.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ReportablePoi.DANGER, controller.getScreenResult())
    }

    /** A settings toggle in the car (Android Auto shows the map, sound and experimental ones) writes the app's preference. */
    @Test
    fun satelliteStyleToggleInTheCarSettingsIsStored() {
        val preferences = getServiceScope().get<Preferences>()
        // Starting from false means a true value afterwards can only come from the toggle.
        preferences.satelliteStyleEnabled = false
        val controller = ScreenController(CarSettingsScreen(carContext)).moveToState(Lifecycle.State.RESUMED)
        val list = controller.template() as ListTemplate
        val title = carContext.getString(R.string.satellite_style)
        // Rows are collected from both the sectioned lists and the single list, so the toggle is
        // found whichever layout the screen uses.
        val row = (list.sectionedLists.flatMap { it.itemList.items } + (list.singleList?.items ?: emptyList()))
            .map { it as Row }.single { it.title?.toCharSequence().toString() == title }
        row.toggle!!.onCheckedChangeDelegate.sendCheckedChange(true, done)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(preferences.satelliteStyleEnabled)
    }

    /** An alarm's confirm alert is shown on the car and confirmed with its first action. */
    @Test
    fun alarmAlertIsShownAndConfirmed() {
        val alerts = confirmAlertManager(carContext)
        // Subscribing before the alert is created means the test sees BUILT as well as the later
        // states.
        val states = alerts.alertSubject.test()
        alerts.createConfirmAlert(dangerAlarmMessage(carContext, "poi-1"))
        alerts.alert!!.actions[0].onClickDelegate!!.sendClick(done)
        shadowOf(Looper.getMainLooper()).idle()

        states.assertValues(AlertState.BUILT, AlertState.VISIBLE, AlertState.CONFIRMED)
        // Confirming shows exactly one toast on the test host.
        assertEquals(1, carContext.getCarService(TestAppManager::class.java).toastsShown.size)
    }

    /** The car's sensor readings reach the car monitor once its permissions are granted. */
    @Test
    fun carSensorReadingsReachTheCarMonitor() {
        val listeners = mutableMapOf<String, OnCarDataAvailableListener<Any>>()
        // This proxy implements the interface with every method returning null. Any call whose
        // last argument is a data listener records that listener under the method's name, and a
        // later call to the same method replaces it.
        fun <T> host(type: Class<T>): T = type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            @Suppress("UNCHECKED_CAST")
            (args?.lastOrNull() as? OnCarDataAvailableListener<Any>)?.let { listeners[method.name] = it }
            null
        })
        val info = host(CarInfo::class.java)
        val sensors = host(CarSensors::class.java)
        // The override hands CarMonitor these proxies instead of the test host's hardware manager.
        carContext.overrideCarService(CarHardwareManager::class.java, object : CarHardwareManager {
            override fun getCarInfo() = info
            override fun getCarSensors() = sensors
        })
        // The permissions are granted before setupCarMonitor, which comes after them.
        shadowOf(app).grantPermissions(
            "com.google.android.gms.permission.CAR_FUEL", "com.google.android.gms.permission.CAR_MILEAGE",
            "com.google.android.gms.permission.CAR_SPEED",
        )
        val monitor = CarMonitor(getServiceScope().get<Logger>())
        monitor.setupCarMonitor(carContext)

        val reading = Accelerometer(CarValue(listOf(0.1f, 0f, 9.8f), 0L, CarValue.STATUS_SUCCESS))
        // getValue throws if the monitor never registered an accelerometer listener.
        listeners.getValue("addAccelerometerListener").onCarDataAvailable(reading)
        // assertSame requires the monitor to expose the very reading it received.
        assertSame(reading, monitor.carSensorObservable.value)
    }

    /** Text typed into the car's search is looked up and its places listed. */
    @Test
    fun carSearchListsThePlacesFound() {
        val controller = ScreenController(SearchScreen(carContext)).moveToState(Lifecycle.State.RESUMED)
        (controller.template() as SearchTemplate).searchCallbackDelegate.sendSearchTextChanged("Karl Johans gate", done)
        shadowOf(Looper.getMainLooper()).idle()
        // After idling, a new template is requested, since the earlier one was built before the
        // lookup finished.
        val found = (controller.template() as SearchTemplate).itemList!!.items
        assertEquals(listOf("Karl Johans gate"), found.map { (it as Row).title?.toCharSequence().toString() })
    }
}
