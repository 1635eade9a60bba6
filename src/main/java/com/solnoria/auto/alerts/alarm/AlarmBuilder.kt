/*
 * Turns a PoiDetection into a car Alert whose id is the POI id, whose title is the POI type's
 * string, whose subtitle is the distance and whose icon depends on the detection kind. Speed-limit
 * detections get a drawn speed sign in the user's units. All other detections get the pin image
 * for their POI type. The alert callback reacts only when the host cannot show alerts. It records
 * this in CarDisplayInfo and pushes NOT_SUPPORTED into the subject passed in by the owning
 * manager.
 */
package com.solnoria.auto.alerts.alarm

import android.app.Application
import android.graphics.Bitmap
import androidx.car.app.CarContext
import androidx.car.app.model.Alert
import androidx.car.app.model.AlertCallback
import androidx.car.app.model.CarIcon
import androidx.car.app.model.CarText
import androidx.core.graphics.drawable.IconCompat
import com.solnoria.auto.CarDisplayInfo
import com.solnoria.auto.StyleHelper
import com.solnoria.auto.alerts.AlertManager
import com.solnoria.logging.Logger
import com.solnoria.poi_detector.detector.PoiDetection
import com.solnoria.poi_detector.detector.UpcomingSpeedLimitDetector.UpcomingSpeedLimitDetection
import com.solnoria.poi_view_model.PoiViewModel
import com.solnoria.speedlimitreporting.SpeedLimitBitmapFactory
import com.solnoria.speedlimitreporting.SpeedLimitReportingUtils
import com.solnoria.utility.DistanceViewModel
import com.solnoria.utility.MetersPerSecond
import com.solnoria.utility.Preferences
import io.reactivex.rxjava3.subjects.PublishSubject
import org.koin.android.ext.android.getKoin

class AlarmBuilder(
    private val carContext: CarContext,
    logger: Logger,
    private val confirmAlertSubject: PublishSubject<AlertManager.AlertState>
) {
    private val styleHelper = StyleHelper(carContext)
    private val speedLimitBitmapFactory: SpeedLimitBitmapFactory =
        SpeedLimitBitmapFactory(logger = logger)

    fun createAlarmAlert(poiDetection: PoiDetection, duration: Long): Alert {
        val poiViewModel = PoiViewModel(poiDetection.poi)
        val distanceViewModel = DistanceViewModel(carContext, poiDetection.distanceMeters)
        // Alerts for the same POI share this id, which is also the id removeAlert dismisses by.
        val alarmBuilder = Alert.Builder(
            /* id = */ poiDetection.poi.id,
            /* title = */CarText.create(carContext.getString(poiViewModel.stringResourceIdentifier)),
            /* timeoutMillis = */duration
        )

        // Number and short unit are joined with no space between them.
        alarmBuilder.setSubtitle(CarText.create(distanceViewModel.distanceString + distanceViewModel.shortDistanceUnitString))
        alarmBuilder.setCallback(object : AlertCallback {
            override fun onDismiss() {
                // Nothing  to do here
            }

            // Timeout and user-action cancels emit nothing. Only REASON_NOT_SUPPORTED marks the
            // screen size as unsupported for alert boxes and emits NOT_SUPPORTED.
            override fun onCancel(cancelReason: Int) {
                if (cancelReason == AlertCallback.REASON_NOT_SUPPORTED) {
                    CarDisplayInfo.screenSizeSupportedForAlertBox = false
                    confirmAlertSubject.onNext(AlertManager.AlertState.NOT_SUPPORTED)
                }
            }

        })

        val iconCompat = IconCompat.createWithBitmap(createIconForDetection(poiDetection))
        val icon = CarIcon.Builder(iconCompat).build()
        alarmBuilder.setIcon(icon)
        return alarmBuilder.build()
    }

    private fun createIconForDetection(poiDetection: PoiDetection): Bitmap {
        if (poiDetection is UpcomingSpeedLimitDetection) {
            // Preferences is read from the Koin root scope on each call, so a changed unit setting
            // applies to the next icon built.
            val preferences: Preferences = (carContext.applicationContext as Application).getKoin().rootScope.get()
            val useImperialUnits = preferences.useImperialUnits
            // The limit is stored in metres per second. It is passed through
            // DEFAULT_SPEED_ADJUSTER with the units flag before drawing.
            val speedLimit = SpeedLimitReportingUtils.DEFAULT_SPEED_ADJUSTER(
                MetersPerSecond(poiDetection.poi.speedLimitInMs.toFloat()),
                useImperialUnits
            )
            // The detection's speeding state goes to the factory along with the adjusted limit.
            return speedLimitBitmapFactory.createRestrictedSpeedBitmap(
                speedLimitSpeed = speedLimit,
                context = carContext,
                drawingOp = true,
                isSpeeding = poiDetection.isSpeeding
            )
        }

        return styleHelper.getPinImageForPoiType(poiDetection.poi.type, false)
    }

}
