package com.solnoria.start

import android.content.Context
import androidx.car.app.CarContext
import androidx.car.app.HandshakeInfo
import androidx.car.app.testing.TestCarContext
import androidx.car.app.versioning.CarAppApiLevels
import androidx.core.graphics.drawable.IconCompat
import com.solnoria.R
import com.solnoria.auto.alarms.CarAlarmManager
import com.solnoria.auto.alarms.alerts.confirm.ConfirmAlertManager
import com.solnoria.auto.screen.utils.CarScreenStateManager
import com.solnoria.ext.getServiceScope
import com.solnoria.geospatial.SpatialConstants
import com.solnoria.geospatial.types.poi.Geometry
import com.solnoria.geospatial.types.poi.GeometryType
import com.solnoria.geospatial.types.poi.Poi
import com.solnoria.geospatial.types.poi.PoiSourceType
import com.solnoria.geospatial.types.poi.PoiStatus
import com.solnoria.geospatial.types.poi.PoiType
import com.solnoria.logging.Logger
import org.locationtech.jts.geom.Coordinate

/** A car context as the host makes it, after the handshake in which the host speaks the latest car app API level. */
fun hostCarContext(context: Context): TestCarContext = TestCarContext.createCarContext(context).apply {
    updateHandshakeInfo(HandshakeInfo("com.example.carhost", CarAppApiLevels.getLatest()))
}

/** The car's confirm alerts, with the started App's logger and car screen state. */
fun confirmAlertManager(carContext: CarContext): ConfirmAlertManager {
    val logger = getServiceScope().get<Logger>()
    return ConfirmAlertManager(carContext, logger, CarScreenStateManager.getInstance(carContext, logger, getServiceScope().get()))
}

/** An alarm's message for the danger POI [uuid] at 59.91 N, 10.75 E, 300 m ahead, asking the driver to confirm it. */
fun dangerAlarmMessage(carContext: CarContext, uuid: String): CarAlarmManager.MessageEvent.Message {
    val poi = Poi(
        uuid = uuid, hash = null, version = null, status = PoiStatus.ACTIVE, countryCode = "NO", city = "",
        speedLimitInMs = 0.0, type = PoiType.DANGER, isTest = false, source = PoiSourceType.STATIC,
        initialGeometry = Geometry().apply {
            type = GeometryType.POINT
            add(SpatialConstants.GEOMETRY_FACTORY.createPoint(Coordinate(10.75, 59.91)))
        },
    )
    return CarAlarmManager.MessageEvent.Message(
        IconCompat.createWithResource(carContext, R.drawable.map_pin), "Danger", "300 m", CarAlarmManager.AlertInfo(poi, true, false, 30_000),
    )
}
