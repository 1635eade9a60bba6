/*
 * Holds one car-screen Alert and reports its lifecycle on alertSubject. Subclasses build and
 * assign `alert`, then showAlert hands it to the host's AppManager and emits VISIBLE, while
 * removeAlert dismisses it by id and emits NONE. Both calls do nothing while `alert` is null.
 * Builders sharing the subject may emit other states, such as NOT_SUPPORTED, from their callbacks.
 */
package com.solnoria.auto.alerts

import androidx.car.app.AppManager
import androidx.car.app.CarContext
import androidx.car.app.model.Alert
import com.solnoria.PoiUiEvent
import com.solnoria.logging.Logger
import io.reactivex.rxjava3.subjects.PublishSubject

abstract class AlertManager(
    private val carContext: CarContext,
    private val logger: Logger
) {

    companion object {
        const val INSANELY_LONG_DURATION: Long = 100000000000
        const val MAX_CONFIRM_DURATION: Long = 45000
        val TAG = "SolnoriaAppAlertManager"
    }

    enum class AlertState {
        BUILT,
        VISIBLE,
        TIMED_OUT,
        CONFIRMED,
        REJECTED,
        NOT_SUPPORTED,
        NONE
    }

    /**
     * A PublishSubject does not replay, so a subscriber only sees states emitted after it
     * subscribes.
     */
    val alertSubject: PublishSubject<AlertState> = PublishSubject.create()
    var alert: Alert? = null


    /**
     * Uses the current detection's opposite-side flag first, then falls back to
     * previousDetection's flag; false when neither applies.
     */
    protected fun shouldShowAsTonedDown(poiUiEvent: PoiUiEvent): Boolean {
        if (poiUiEvent?.poiDetection != null && poiUiEvent?.shouldShowPoiInOppositeSideAsTonedDown() == true) {
            return true
        }
        return poiUiEvent.previousDetection?.shouldShowPoiInOppositeSideAsTonedDown == true
    }


    fun showAlert() {
        alert?.let {
            carContext.getCarService(AppManager::class.java).showAlert(it)
            logger.information(TAG, "Showing alert with id ${it.id}")
            alertSubject.onNext(AlertState.VISIBLE)
        }
    }

    /**
     * `alert` is left set after dismissal, so a later showAlert shows the same alert again.
     */
    fun removeAlert() {
        alert?.id?.let {
            carContext.getCarService(AppManager::class.java).dismissAlert(it)
            alertSubject.onNext(AlertState.NONE)
        }
    }
}
