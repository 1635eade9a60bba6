package com.solnoria.ui.settingsalarm

import android.app.Application
import com.solnoria.bluetooth.solnoria_peripherals.common.DeviceType
import com.solnoria.geospatial.types.poi.PoiType
import com.solnoria.logging.ErrorReporter
import com.solnoria.logging.Logger
import com.solnoria.poi_view_model.AlarmSettingsPoiViewModel
import com.solnoria.tone.UserTones.SolnoriaTitanTone
import com.solnoria.utility.Preferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A tone chosen for one device family and one POI type is the one that family reads back, and only there. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AlarmToneSettingsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val preferences = Preferences(app)

    @Before
    fun koin() {
        // Preferences log each commit through the Logger that Koin holds
        val errors = object : ErrorReporter { override fun reportError(t: Throwable, log: String) = Unit }
        val logger = Logger(false, app, null, configMap = emptyMap(), appInstallationUUID = { "test" }, errorReporter = errors)
        startKoin { modules(module { single { logger } }) }
    }

    @Test
    fun aTitanAlarmToneStaysWithTheTitanAndThatPoiType() {
        val camera = AlarmSettingsPoiViewModel(PoiType.FIXED_SPEED_CAMERA, preferences)
        val evijaBefore = camera.getAlarmTone(DeviceType.SolnoriaEvija)
        val warningBefore = camera.getWarningTone(DeviceType.SolnoriaTitan)

        // What the tone sheet of the POI type screen stores for ToneCategory.AlarmTone.
        preferences.setSolnoriaTitanAlarmTone(camera.poiType, SolnoriaTitanTone.Danger3)

        assertEquals(SolnoriaTitanTone.Danger3, camera.getAlarmTone(DeviceType.SolnoriaTitan))
        assertEquals(evijaBefore, camera.getAlarmTone(DeviceType.SolnoriaEvija))
        assertEquals(warningBefore, camera.getWarningTone(DeviceType.SolnoriaTitan))
        assertNotEquals(
            SolnoriaTitanTone.Danger3,
            AlarmSettingsPoiViewModel(PoiType.ACCIDENT, preferences).getAlarmTone(DeviceType.SolnoriaTitan),
        )
    }

    /** App's update steps migrate school roads once: one the user had on, then turned off, stays off at the next update. */
    @Test
    fun aSchoolRoadTurnedOffAfterItsMigrationStaysOffAtTheNextUpdate() {
        val logger = GlobalContext.get().get<Logger>()
        preferences.setPoiTypeEnabled(PoiType.SCHOOL_ROAD, true)
        preferences.setSolnoriaTitanAlarmTone(PoiType.SCHOOL_ROAD, SolnoriaTitanTone.Danger3)
        preferences.migrateSchoolRoadSettingsOnce(logger)
        preferences.setPoiTypeEnabled(PoiType.SCHOOL_ROAD, false)

        preferences.migrateSchoolRoadSettingsOnce(logger)

        assertFalse(preferences.getPoiTypeEnabled(PoiType.SCHOOL_ROAD))
        assertEquals(SolnoriaTitanTone.Danger3, AlarmSettingsPoiViewModel(PoiType.SCHOOL_ROAD, preferences).getAlarmTone(DeviceType.SolnoriaTitan))
    }
}
