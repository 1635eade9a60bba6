/*
 * Turns an alarm message into an Alert that has no actions. The title comes from the POI's string
 * resource, and the icon and an optional subtitle come from the message. A callback reports an
 * unsupported screen through the subject handed in by the owning manager.
 */
package com.solnoria.auto.alarms.alerts.alarm

import androidx.car.app.CarContext
import androidx.car.app.model.Alert
import androidx.car.app.model.AlertCallback
import androidx.car.app.model.CarIcon
import androidx.car.app.model.CarText
import com.solnoria.CarUtils
import com.solnoria.auto.alarms.CarAlarmManager
import com.solnoria.auto.alarms.alerts.AlertManager.AlertState
import com.solnoria.poi_view_model.PoiViewModel
import io.reactivex.rxjava3.subjects.PublishSubject

class AlarmBuilder(
    private val carContext: CarContext,
    private val confirmAlertSubject: PublishSubject<AlertState>
) {
    fun createAlarmAlert(
        message: CarAlarmManager.MessageEvent.Message,
        duration: Int
    ): Alert {
        val poiViewModel = PoiViewModel(message.alertInfo.poi)
        // The id is the hash of the POI uuid, so the same POI always maps to the same id.
        val alertBuilder = Alert.Builder(
            message.alertInfo.poi.uuid.hashCode(),
            CarText.create(carContext.getString(poiViewModel.stringResourceIdentifier)),
            duration.toLong()
        ).apply {
            setCallback(object : AlertCallback {
                override fun onCancel(reason: Int) {
                    // Only reason code 3 is handled; every other cancel reason, timeout included,
                    // emits nothing from this alert.
                    when (reason) {
                        // alert not supported on this screen
                        3 -> {
                            // The shared flag is cleared before NOT_SUPPORTED is emitted, so
                            // subscribers that read it already see false.
                            CarUtils.screenSizeSupportedForAlertBox = false
                            confirmAlertSubject.onNext(AlertState.NOT_SUPPORTED)
                        }
                    }
                }

                override fun onDismiss() {}
            })
            setIcon(
                CarIcon
                    .Builder(message.icon)
                    .build()
            )
            // A blank or whitespace-only title leaves the alert without a subtitle.
            if (message.title.trim().length > 0) {
                setSubtitle(CarText.create(message.title))
            }
        }

        return alertBuilder.build()
    }
}
