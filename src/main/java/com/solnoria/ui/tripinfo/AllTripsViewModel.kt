/*
 * Holds a month-summary screen state as one immutable ViewState behind LiveData. Each setter
 * replaces a single field by copying the current state and publishing the copy, so observers
 * always get a whole snapshot.
 */
package com.solnoria.ui.tripinfo

import java.time.Month
import androidx.lifecycle.ViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class AllTripsViewModel : ViewModel() {

    private val _viewState = MutableLiveData(ViewState())
    val viewState: LiveData<ViewState> = _viewState

    /**
     * The defaults show January between December and February, with zero trips and zero distance,
     * until the setters run.
     */
    data class ViewState(
        val chosenMonth: Month = Month.JANUARY,
        val earlierMonth: Month = Month.DECEMBER,
        val nextMonth: Month = Month.FEBRUARY,
        val amountOfTrips: Int = 0,
        val totalDistance: Double = 0.0,
        val totalDuration: String = ""
    )

    fun setChosenMonth(month: Month) {
        /**
         * The `!!` holds because the LiveData starts with a default ViewState and every setter
         * stores a non-null copy.
         */
        _viewState.value = _viewState.value!!.copy(chosenMonth = month)
    }
    fun setEarlierMonth(month: Month) {
        _viewState.value = _viewState.value!!.copy(earlierMonth = month)
    }
    fun setNextMonth(month: Month) {
        _viewState.value = _viewState.value!!.copy(nextMonth = month)
    }
    fun setAmountOfTrips(amountOfTrips: Int) {
        _viewState.value = _viewState.value!!.copy(amountOfTrips = amountOfTrips)
    }
    fun setTotalDistance(totalDistance: Double) {
        _viewState.value = _viewState.value!!.copy(totalDistance = totalDistance)
    }
    fun setTotalDuration(totalDuration: String) {
        _viewState.value = _viewState.value!!.copy(totalDuration = totalDuration)
    }
}
