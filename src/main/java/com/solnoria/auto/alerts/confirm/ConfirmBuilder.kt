/*
 * Builds the car Alert for one poi detection. The title comes from the poi's string resource, the
 * subtitle from its distance, the icon from the poi type's pin image, and the two given actions
 * are added in order. Timeout and unsupported cancels become AlertState values on the shared
 * subject.
 */
package com.solnoria.auto.alerts.confirm

import androidx.car.app.CarContext
import androidx.car.app.annotations.RequiresCarApi
import androidx.car.app.model.Action
import androidx.car.app.model.Alert
import androidx.car.app.model.AlertCallback
import androidx.car.app.model.CarIcon
import androidx.car.app.model.CarText
import androidx.core.graphics.drawable.IconCompat

import com.solnoria.auto.CarDisplayInfo
import com.solnoria.auto.StyleHelper
import com.solnoria.auto.alerts.AlertManager.AlertState
import com.solnoria.poi_detector.detector.PoiDetection
import com.solnoria.poi_view_model.PoiViewModel
import com.solnoria.utility.DistanceViewModel

import io.reactivex.rxjava3.subjects.PublishSubject

@RequiresCarApi(5)
class ConfirmBuilder(
    private val carContext: CarContext,
    private val confirmAlertSubject: PublishSubject<AlertState>,
) {
    private val styleHelper = StyleHelper(carContext)

    /**
     * The poi id is used as the alert id, and durationInMillis is the alert's display time. The
     * subtitle joins distance and unit with no separator, so "300" and "m" give "300m".
     */
    fun createConfirmAlert(poiDetection: PoiDetection, confirmAction: Action, falseAlarmAction: Action, durationInMillis: Long, shouldShowAsTonedDown: Boolean): Alert {
        val poiViewModel = PoiViewModel(poiDetection.poi)
        val distanceViewModel = DistanceViewModel(carContext, poiDetection.distanceMeters)
        return Alert.Builder(
            poiDetection.poi.id,
            CarText.create(carContext.getString(poiViewModel.stringResourceIdentifier)),
            durationInMillis,
        )
            .addAction(confirmAction)
            .addAction(falseAlarmAction)
            .setCallback(object : AlertCallback {
                override fun onCancel(reason: Int) {
                    // Any other cancel reason emits nothing.
                    when (reason) {
                        1 /* TIMEOUT */ -> confirmAlertSubject.onNext(AlertState.TIMED_OUT)
                        3 /* NOT_SUPPORTED */ -> {
                            // This global flag is set before NOT_SUPPORTED is emitted, so
                            // listeners already see it.
                            CarDisplayInfo.screenSizeSupportedForAlertBox = false
                            confirmAlertSubject.onNext(AlertState.NOT_SUPPORTED)
                        }
                    }
                }

                // Dismissal emits nothing; the confirm and reject states come from the action
                // handlers instead.
                override fun onDismiss() = Unit
            })
            .setSubtitle(CarText.create(distanceViewModel.distanceString + distanceViewModel.shortDistanceUnitString))
            .setIcon(
                CarIcon.Builder(
                    IconCompat.createWithBitmap(
                        styleHelper.getPinImageForPoiType(
                            poiDetection.poi.type,
                            shouldShowAsTonedDown,
                        ),
                    ),
                ).build(),
            ).build()
    }
}
