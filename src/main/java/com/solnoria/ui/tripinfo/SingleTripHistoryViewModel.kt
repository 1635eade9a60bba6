/*
 * Holds the display state for one trip history entry as a single immutable ViewState that is
 * exposed through LiveData. Callers push values one field at a time through the setters. Each
 * setter copies the current state with that one field replaced and republishes it, so observers
 * receive a new snapshot after every call. Setting several fields in a row therefore emits several
 * intermediate states rather than one combined update.
 */
package com.solnoria.ui.tripinfo

import com.solnoria.data.triphistory.TripHistory
import com.solnoria.data.triphistory.TripHistoryManager
import com.solnoria.data.triphistory.TripHistoryPoiInfo
import com.solnoria.data.triphistory.TripHistoryReportInfo
import com.solnoria.data.triphistory.TripHistoryUserInfo

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import androidx.lifecycle.ViewModel
import androidx.lifecycle.LiveData
import io.reactivex.rxjava3.core.Observable
import androidx.lifecycle.MutableLiveData

class SingleTripHistoryViewModel(
	tripHistoryManager: TripHistoryManager,
) : ViewModel() {
	private val tripInfoObserver: Observable<TripHistory> =
		tripHistoryManager.tripInfoObservable
			.observeOn(AndroidSchedulers.mainThread())
	/**
	 * Starting from a default ViewState keeps value non-null from construction, which is what the
	 * !! in every setter relies on.
	 */
	private val _viewState = MutableLiveData(ViewState())
	/**
	 * Read-only view of _viewState: outside code can observe it but can change state only through
	 * the setters below.
	 */
	val viewState: LiveData<ViewState> = _viewState


	fun setAltitudePoints(altitudePoints: List<Int>) {
		// All setters follow this copy-and-replace pattern, keeping every other field. Assigning
		// value calls LiveData.setValue, which must run on the main thread and notifies active
		// observers synchronously.
		_viewState.value = viewState.value!!.copy(altitudePoints = altitudePoints)
	}

	fun setAverageSpeed(averageSpeed: Double) {
		_viewState.value = viewState.value!!.copy(tripAverageSpeed = averageSpeed)
	}

	fun setDepartureName(departureName: String) {
		_viewState.value = viewState.value!!.copy(departureName = departureName)
	}

	fun setDepartureTime(departureTime: String) {
		_viewState.value = viewState.value!!.copy(departureTime = departureTime)
	}

	fun setDestinationName(destinationName: String) {
		_viewState.value = viewState.value!!.copy(destinationName = destinationName)
	}

	fun setDestinationTime(destinationTime: String) {
		_viewState.value = viewState.value!!.copy(destinationTime = destinationTime)
	}

	fun setEndFuel(endFuel: String) {
		// Fuel values are stored as text exactly as given; nothing here parses or converts them.
		_viewState.value = viewState.value!!.copy(endFuel = endFuel)
	}

	fun setMaxSpeed(maxSpeed: Double) {
		_viewState.value = viewState.value!!.copy(maxSpeed = maxSpeed)
	}

	fun setPassedPois(passedPois: Set<TripHistoryPoiInfo>) {
		_viewState.value = viewState.value!!.copy(passedPois = passedPois)
	}

	fun setReports(reports: Set<TripHistoryReportInfo>) {
		_viewState.value = viewState.value!!.copy(reports = reports)
	}

	fun setStartFuel(startFuel: String) {
		_viewState.value = viewState.value!!.copy(startFuel = startFuel)
	}

	fun setTotalConsumption(totalConsumption: String) {
		_viewState.value = viewState.value!!.copy(totalConsumption = totalConsumption)
	}

	fun setTripDistance(tripDistance: Double) {
		_viewState.value = viewState.value!!.copy(tripDistance = tripDistance)
	}

	fun setTripDuration(tripDuration: String) {
		_viewState.value = viewState.value!!.copy(tripDuration = tripDuration)
	}

	fun setTripHistoryUserInfo(tripHistoryUserInfo: TripHistoryUserInfo) {
		_viewState.value = viewState.value!!.copy(tripHistoryUserInfo = tripHistoryUserInfo)
	}

	/**
	 * Before any setter runs, the screen state holds zeros, empty strings and empty collections.
	 * The collection defaults are evaluated per instance, so separately constructed states never
	 * share a mutable default.
	 */
	data class ViewState(
		val tripAverageSpeed: Double = 0.0,
		val tripDistance: Double = 0.0,
		val tripDuration: String = "",
		val destinationName: String = "",
		val departureName: String = "",
		val destinationTime: String = "",
		val departureTime: String = "",
		val passedPois: Set<TripHistoryPoiInfo> = mutableSetOf(),
		val reports: Set<TripHistoryReportInfo> = mutableSetOf(),
		val startFuel: String = "",
		val endFuel: String = "",
		val totalConsumption: String = "",
		val maxSpeed: Double = 0.0,
		val altitudePoints: List<Int> = mutableListOf(),
		val tripHistoryUserInfo: TripHistoryUserInfo = TripHistoryUserInfo("", "", "", "")
	)
}
