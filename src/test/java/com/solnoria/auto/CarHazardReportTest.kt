package com.solnoria.auto

import android.Manifest
import android.location.Location
import android.os.Looper
import android.os.SystemClock
import androidx.car.app.AppManager
import androidx.car.app.HandshakeInfo
import androidx.car.app.OnDoneCallback
import androidx.car.app.model.GridItem
import androidx.car.app.model.GridTemplate
import androidx.car.app.model.Template
import androidx.car.app.navigation.model.NavigationTemplate
import androidx.car.app.testing.ScreenController
import androidx.car.app.testing.TestCarContext
import androidx.car.app.testing.TestScreenManager
import androidx.lifecycle.Lifecycle
import com.google.gson.GsonBuilder
import com.okta.authfoundation.credential.Credential
import com.solnoria.AppHost
import com.solnoria.PoiUiEvent
import com.solnoria.R
import com.solnoria.TripManager
import com.solnoria.TripStatus
import com.solnoria.app_phone.App
import com.solnoria.auto.map.MainMapScreen
import com.solnoria.auto.reporting.CarReportingScreen
import com.solnoria.communication_types.dto.ReportDtoOuterClass.ReportDto
import com.solnoria.communication_types.dto.ReportOriginOuterClass
import com.solnoria.ext.getServiceScope
import com.solnoria.location.LocationManager
import com.solnoria.login.service.NativeLoginService
import com.solnoria.login.service.TokenRequestResponseEntity
import com.solnoria.login.service.TokenRequestResponseEntityTypeAdapter
import com.solnoria.login.service.toOktaToken
import com.solnoria.poi.PoiManager
import com.solnoria.stubs.gateway.GatewayStandIn
import com.solnoria.stubs.signin.SignInStandIn
import com.solnoria.utility.Preferences
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/** J62: a hazard picked in the car's reporting grid during a trip reaches the gateway stand-in as a report. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class CarHazardReportTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var gateway: GatewayStandIn
    private lateinit var signIn: SignInStandIn

    @Before
    fun start() {
        gateway = GatewayStandIn.start(app.getString(R.string.gateway_port).toInt())
        signIn = SignInStandIn.start(app.getString(R.string.authentication_port).toInt())
        GlobalContext.get().setProperty("IS_TEST", true)
    }

    @After
    fun stop() {
        stopKoin()
        signIn.close()
        gateway.close()
    }

    /** Signs a user in with the mailed code, as the e-mail log-in does, and keeps the tokens as the app's credential. */
    private fun signInUser() {
        val service = Retrofit.Builder()
            .baseUrl("https://" + app.getString(R.string.authentication_url) + ":" + app.getString(R.string.authentication_port))
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder()
                .registerTypeAdapter(TokenRequestResponseEntity::class.java, TokenRequestResponseEntityTypeAdapter()).create()))
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build().create(NativeLoginService::class.java)
        service.requestVerificationCode(email = "driver@example.com").blockingAwait()
        val tokens = service.requestToken(username = "driver@example.com", password = signIn.codeSentTo("driver@example.com")).blockingFirst()
        runBlocking { Credential.default = Credential.store(tokens.toOktaToken()!!) }
    }

    /**
     * The GPS receiver: one fix a second of the main looper's clock, driving east along the seeded Ring Road (from
     * 59.9100 N 10.7400 E towards 59.9110 N 10.7500 E) at 10 m/s; the trip stream and tile fetches run on real time.
     */
    private var second = 0
    private fun driveUntil(condition: () -> Boolean) {
        val gps = shadowOf(app.getSystemService(android.location.LocationManager::class.java))
        repeat(160) {
            if (condition()) return
            val along = second * 10.0 / 569.0
            gps.simulateLocation(Location(android.location.LocationManager.GPS_PROVIDER).apply {
                latitude = 59.9100 + 0.001 * along; longitude = 10.7400 + 0.01 * along
                speed = 10f; bearing = 79f; accuracy = 5f
                time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            })
            second++
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            Thread.sleep(250)
        }
    }

    /** The template the host gets when it asks the screen for one. */
    private fun ScreenController.template(): Template {
        screen.carContext.getCarService(AppManager::class.java).invalidate()
        return getTemplatesReturned().last()
    }

    @Test
    fun hazardPickedInTheCarDuringATripReachesTheGateway() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        signInUser()
        // The app's "GPS only" setting: fixes come from the platform's GPS provider.
        getServiceScope().get<Preferences>().useRawGpsInAndroidAuto = true
        getServiceScope().get<LocationManager>().setUseRawGps(true)
        val tripManager = getServiceScope().get<TripManager>()
        var lastEvent: PoiUiEvent? = null
        getServiceScope().get<PoiManager>().poiUiEventObservable.subscribe { lastEvent = it }

        GlobalContext.get().get<AppHost>().connect(AppHost.ClientType.AndroidAuto)
        driveUntil { tripManager.tripStatusEmitter.value is TripStatus.TripStarted && lastEvent?.wayAtLocation != null }
        assertEquals("way-1", lastEvent?.wayAtLocation?.wayId)

        // The main map's report button (a host speaking car app API level 4) pushes the reporting grid.
        val carContext = TestCarContext.createCarContext(app)
        carContext.updateHandshakeInfo(HandshakeInfo("com.example.carhost", 4))
        val done = object : OnDoneCallback {}
        val map = ScreenController(MainMapScreen(carContext)).moveToState(Lifecycle.State.RESUMED)
        (map.template() as NavigationTemplate).actionStrip!!.actions
            .single { it.icon?.icon?.resId == R.drawable.auto_report_plus }.onClickDelegate!!.sendClick(done)
        val grid = ScreenController(carContext.getCarService(TestScreenManager::class.java).screensPushed.last() as CarReportingScreen)
            .moveToState(Lifecycle.State.RESUMED).template() as GridTemplate
        val danger = carContext.getString(R.string.danger)
        grid.singleList!!.items.map { it as GridItem }.single { it.title?.toCharSequence().toString() == danger }
            .onClickDelegate!!.sendClick(done)

        driveUntil { gateway.state.reports.any { it is ReportDto } }
        val sent = gateway.state.reports.filterIsInstance<ReportDto>().single()
        assertEquals(ReportDto.ReportType.ReportTypeDanger, sent.reportType)
        assertEquals(ReportDto.ReportAction.ReportActionNew, sent.reportAction)
        assertEquals(ReportOriginOuterClass.ReportPlatform.ReportPlatformCarIntegration, sent.reportOrigin.reportPlatform)
        assertEquals("way-1", sent.reportRoadInfo.roadSegmentId)
    }
}
