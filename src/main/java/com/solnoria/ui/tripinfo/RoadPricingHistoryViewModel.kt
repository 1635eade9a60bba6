/*
 * Holds the road pricing history screen's state as one immutable ViewState published through
 * LiveData. Each setter copies the current state with one field replaced, so observers get a whole
 * snapshot and the other fields keep their values. Callers supply the month, totals, trips and
 * navigation flags; nothing here computes them.
 */
package com.solnoria.ui.tripinfo

import java.time.YearMonth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class RoadPricingHistoryViewModel : ViewModel() {

    /**
     * Defaults describe the current month with no trips, zero total and no neighbouring months.
     */
    data class ViewState(
        val chosenMonth: YearMonth = YearMonth.now(),
        val monthlyTotalPrice: Double = 0.0,
        val monthlyTripCount: Int = 0,
        val trips: List<TripPricingInfo> = emptyList(),
        val hasEarlierMonth: Boolean = false,
        val hasLaterMonth: Boolean = false,
        val pocEnabled: Boolean = false
    )

    data class TripPricingInfo(
        val fileName: String,
        val timestamp: String,
        val totalPrice: Double,
        val speedLimitBreakdown: String
    )

    /**
     * Starts with a default ViewState and is never set to null here, which the `!!` in every
     * setter relies on.
     */
    private val _viewState = MutableLiveData(ViewState())
    val viewState: LiveData<ViewState> = _viewState

    fun setChosenMonth(month: YearMonth) {
        // Assigning value must happen on the main thread, and each setter notifies observers, so
        // calling several setters in a row emits intermediate states.
        _viewState.value = _viewState.value!!.copy(chosenMonth = month)
    }

    fun setMonthlyTotalPrice(price: Double) {
        _viewState.value = _viewState.value!!.copy(monthlyTotalPrice = price)
    }

    fun setMonthlyTripCount(count: Int) {
        _viewState.value = _viewState.value!!.copy(monthlyTripCount = count)
    }

    fun setTrips(trips: List<TripPricingInfo>) {
        _viewState.value = _viewState.value!!.copy(trips = trips)
    }

    fun setHasEarlierMonth(hasEarlier: Boolean) {
        _viewState.value = _viewState.value!!.copy(hasEarlierMonth = hasEarlier)
    }

    fun setHasLaterMonth(hasLater: Boolean) {
        _viewState.value = _viewState.value!!.copy(hasLaterMonth = hasLater)
    }

    fun setPocEnabled(enabled: Boolean) {
        _viewState.value = _viewState.value!!.copy(pocEnabled = enabled)
    }
}
