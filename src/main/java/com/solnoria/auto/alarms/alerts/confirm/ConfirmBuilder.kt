/*
 * Builds the confirm alert: an Alert with the caller's confirm and false-alarm actions, a
 * caller-chosen duration, and an id that depends on whether it follows an alarm. The title comes
 * from the POI's string resource, and the icon and optional subtitle come from the message. Cancel
 * callbacks feed TIMED_OUT and NOT_SUPPORTED into the subject owned by ConfirmAlertManager.
 */
package com.solnoria.auto.alarms.alerts.confirm

import androidx.car.app.CarContext
import androidx.car.app.annotations.RequiresCarApi
import androidx.car.app.model.Action
import androidx.car.app.model.Alert
import androidx.car.app.model.AlertCallback
import androidx.car.app.model.CarIcon
import androidx.car.app.model.CarText
import com.solnoria.CarUtils
import com.solnoria.auto.alarms.CarAlarmManager
import com.solnoria.auto.alarms.alerts.AlertManager.AlertState
import com.solnoria.poi_view_model.PoiViewModel
import io.reactivex.rxjava3.subjects.PublishSubject

@RequiresCarApi(5)
class ConfirmBuilder(
    private val carContext: CarContext,
    private val confirmAlertSubject: PublishSubject<AlertState>
) {
    fun createConfirmAlert(
        message: CarAlarmManager.MessageEvent.Message,
        confirmAction: Action,
        falseAlarmAction: Action,
        durationInMillis: Long,
        isPostAlarm: Boolean
    ): Alert {
        val poiViewModel = PoiViewModel(message.alertInfo.poi)
        // post-alarm alerts get an id distinct from the original alert
        val id = if (isPostAlarm) {
            // inv flips every bit, giving -hash-1; a hash of 5 becomes -6, and x.inv() never
            // equals x for any Int.
            message.alertInfo.poi.uuid.hashCode().inv()
        } else {
            message.alertInfo.poi.uuid.hashCode()
        }
        val alertBuilder = Alert.Builder(
            id,
            CarText.create(carContext.getString(poiViewModel.stringResourceIdentifier)),
            durationInMillis
        ).apply {
            // Both actions arrive fully built, so their click handling lives in the caller; they
            // are added confirm first, then false alarm.
            addAction(confirmAction)
            addAction(falseAlarmAction)
            setCallback(object : AlertCallback {
                override fun onCancel(reason: Int) {
                    // Cancel codes other than 1 and 3 fall through without emitting any state.
                    when (reason) {
                        // timed out
                        1 -> confirmAlertSubject.onNext(AlertState.TIMED_OUT)
                        // alert not supported on this screen
                        3 -> {
                            // The shared flag is cleared before NOT_SUPPORTED is emitted, so
                            // subscribers already see false.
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
            // A whitespace-only title leaves the alert without a subtitle; otherwise the title
            // text is used as given, untrimmed.
            if (message.title.trim().length > 0) {
                setSubtitle(CarText.Builder(message.title).build())
            }
        }

        return alertBuilder.build()
    }
}
