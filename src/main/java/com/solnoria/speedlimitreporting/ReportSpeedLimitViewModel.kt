/*
 * Backs a screen for editing one pending speed-limit report: it loads the report by the id in
 * SavedStateHandle, lets the user step the speed and change its type, then confirms or deletes it
 * through the repository. Every result ends up in one LiveData of ScreenState, which holds both
 * the current selection and a one-shot Event that the UI is expected to clear with consumeEvent.
 * Loading, submitting and deleting share a single Disposable field, so each new repository call
 * disposes the previous subscription and onCleared disposes the last one. The selection holds
 * speeds as whole km/h, and they are converted to m/s only when saved.
 */
package com.solnoria.speedlimitreporting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.solnoria.data.AnalyticsSpeedLimitReporting
import com.solnoria.logging.Logger
import com.solnoria.speedlimitreporting.PendingSpeedLimitReport.PendingSpeedLimitReportType
import com.solnoria.speedlimitreporting.PendingSpeedLimitReport.PendingSpeedLimitStatus
import com.solnoria.speedlimitreporting.PendingSpeedLimitReportRepository.Result
import com.solnoria.speedlimitreporting.PendingSpeedLimitReportRepository.UpdateRequest
import com.solnoria.speedlimitreporting.SpeedLimitReportingUtils.DEFAULT_SPEED_ADJUSTER
import com.solnoria.utility.MetersPerSecond
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy

/**
 * defaultSelection seeds the state before the report loads and is the fallback whenever the state
 * value is null; speedAdjuster turns the stored m/s speed into the integer speed shown for
 * selection, and here it is always called with false.
 */
class ReportSpeedLimitViewModel(
    private val defaultSelection: Selection = DEFAULT_SELECTION,
    private val logger: Logger,
    private val savedStateHandle: SavedStateHandle,
    private val repository: PendingSpeedLimitReportRepository,
    private val speedAdjuster: (MetersPerSecond, Boolean) -> Int = DEFAULT_SPEED_ADJUSTER,
    private val analyticsSpeedLimitReporting: AnalyticsSpeedLimitReporting =
        AnalyticsSpeedLimitReporting(logger = logger),
    private val sendSpeedLimitReportUseCase: SendSpeedLimitReportUseCase,
) : ViewModel() {

    /**
     * event is a var so consumeEvent can clear it in place, while every other change builds a new
     * instance with copy so LiveData emits it.
     */
    data class ScreenState(val selection: Selection, var event: Event)

    data class Selection(
        val type: PendingSpeedLimitReportType,
        val speed: Int,
    )

    /**
     * Event.None means nothing is pending; the other objects are emitted once through
     * propagateEvent and then reset by consumeEvent.
     */
    sealed class Event {
        object None : Event()

        object UpdateSuccessful : Event()

        object DeletionSuccessful : Event()

        object ReportNotFound : Event()

        object UnknownError : Event()
    }

    private val _screenState: MutableLiveData<ScreenState> = MutableLiveData(
        ScreenState(
            selection = defaultSelection,
            event = Event.None
        )
    )

    val screenState: LiveData<ScreenState>
        get() = _screenState

    /**
     * Starts as an empty Disposable so the first dispose call before any subscription does nothing
     * harmful.
     */
    private var disposable: Disposable = Disposable.empty()

    init {
        val reportId = savedStateHandle.get<String>(PARAM_REPORT_ID)

        // Without an id there is nothing to load, so the screen is told the report is missing and
        // no repository call is made.
        if (reportId == null) {
            logger.debug(TAG, "The reportId parameter is missing - propagating not found")

            propagateEvent(Event.ReportNotFound)
        } else {
            disposable.dispose()
            // Stream errors become UnknownError, while the values NotFound, Success and
            // UnknownError are handled separately in handleInitializationResult.
            disposable = repository
                .getPendingSpeedLimitReportById(reportId)
                .subscribeBy(
                    onError = {
                        logger.debug(
                            TAG,
                            "Initialization unsuccessful due to an error in the stream: ${it.message} - propagating unknown error"
                        )

                        propagateEvent(Event.UnknownError)
                    },
                    onSuccess = ::handleInitializationResult
                )
        }
    }

    private fun handleInitializationResult(result: Result<PendingSpeedLimitReport>) {
        when (result) {
            Result.NotFound -> {
                logger.debug(TAG, "Initialization unsuccessful due to missing report - propagating not found")

                propagateEvent(Event.ReportNotFound)
            }

            is Result.Success<PendingSpeedLimitReport> -> {
                val usedReport = result.value
                // The screen opens at the speed recorded when the report was made, converted by
                // speedAdjuster, rather than at the default of 50.
                val selectedSpeed = speedAdjuster.invoke(
                    MetersPerSecond(usedReport.speedAtTimeOfReport),
                    false
                )

                val selection = Selection(
                    type = usedReport.type,
                    speed = selectedSpeed
                )

                logger.debug(TAG, "Initialization successful - propagating $selection")

                // Only the selection is replaced, so any event that is already pending survives
                // the load.
                _screenState.value = _screenState.value?.copy(selection = selection)
            }

            is Result.UnknownError -> {
                logger.debug(TAG, "Initialization unsuccessful due to an unknown error - propagating unknown error")

                propagateEvent(Event.UnknownError)
            }
        }
    }

    fun incrementSpeed() {
        val selection = _screenState.value?.selection ?: defaultSelection

        // The step is 10 at or above 50 and 5 below it, capped at 200: 45 becomes 50, 50 becomes
        // 60, and 195 becomes 205, which is clamped to 200.
        val newSpeed = (selection.speed + if (selection.speed >= 50) 10 else 5)
            .coerceAtMost(200)

        _screenState.value = _screenState.value?.copy(
            selection = selection.copy(speed = newSpeed)
        )
    }

    fun decrementSpeed() {
        val selection = _screenState.value?.selection ?: defaultSelection

        // The step is 5 at or below 50 and 10 above it, floored at 5: 60 becomes 50, 50 becomes
        // 45, and 5 becomes 0, which is clamped back to 5; together with incrementSpeed this keeps
        // speeds on a 5-step grid below 50 and a 10-step grid above it.
        val newSpeed = (selection.speed - if (selection.speed <= 50) 5 else 10)
            .coerceAtLeast(5)

        _screenState.value = _screenState.value?.copy(
            selection = selection.copy(speed = newSpeed)
        )
    }

    fun select(newType: PendingSpeedLimitReportType) {
        val currentSelection = _screenState.value?.selection ?: defaultSelection

        // Only the type changes, and the chosen speed is kept.
        _screenState.value = _screenState.value?.copy(
            selection = currentSelection.copy(type = newType)
        )
    }

    /**
     * Saves the current selection as a CONFIRMED report; a missing selection or a missing id both
     * end in UnknownError before the repository is touched.
     */
    fun submit() {
        val selection = _screenState.value?.selection

        if (selection == null) {
            logger.warning(TAG, "Selection was null - propagating unknown error")

            propagateEvent(Event.UnknownError)
        } else {
            val reportId = savedStateHandle.get<String>(PARAM_REPORT_ID)

            if (reportId == null) {
                logger.warning(TAG, "ID of report was null - propagating unknown error")

                propagateEvent(Event.UnknownError)
            } else {
                with(selection) {
                    disposable.dispose()

                    // Speed is divided by 3.6 to store m/s, so a selection of 50 km/h is saved as
                    // about 13.89 m/s.
                    disposable = repository.updatePendingSpeedLimitReport(
                        UpdateRequest(
                            id = reportId,
                            type = type,
                            /* kph to m/s */
                            reportedSpeedLimit = MetersPerSecond(speed / 3.6f),
                            status = PendingSpeedLimitStatus.CONFIRMED
                        ))
                        .subscribeBy(
                            onError = {
                                logger.warning(TAG, "Update unsuccessful due to ${it.message} - propagating unknown error")

                                propagateEvent(Event.UnknownError)
                            },
                            onSuccess = {
                                when (it) {
                                    is Result.Success<PendingSpeedLimitReport> -> {
                                        logger.information(TAG, "Update successful - sending report to backend and analytics and propagating success")

                                        // Analytics receives the report as returned by the
                                        // repository after the update, not the local selection.
                                        analyticsSpeedLimitReporting.reportSpeedLimit(it.value)

                                        // The backend send runs in viewModelScope and is cancelled
                                        // if the ViewModel is cleared; success is emitted right
                                        // away without waiting for it to finish.
                                        viewModelScope.launch { sendSpeedLimitReportUseCase.invoke(it.value) }

                                        propagateEvent(Event.UpdateSuccessful)
                                    }

                                    Result.NotFound -> {
                                        logger.warning(TAG, "Update unsuccessful due to missing report - propagating NotFound")

                                        propagateEvent(Event.ReportNotFound)
                                    }

                                    is Result.UnknownError -> {
                                        logger.warning(TAG, "Update unsuccessful due to unknown error - propagating UnknownError")

                                        propagateEvent(Event.UnknownError)
                                    }
                                }
                            }
                        )
                }
            }
        }
    }

    /**
     * Follows the same id check and dispose-then-subscribe pattern as submit, but on success it
     * only reports to analytics and sends nothing to the backend.
     */
    fun deleteReport() {
        val reportId = savedStateHandle.get<String>(PARAM_REPORT_ID)

        if (reportId == null) {
            logger.warning(TAG, "Report deletion requested, but ID of report was null - propagating unknown error")

            propagateEvent(Event.UnknownError)
        } else {
            logger.information(TAG, "Report deletion requested for report with ID: $reportId")

            disposable.dispose()

            disposable = repository.removePendingSpeedLimitReport(reportId)
                .subscribeBy(
                    onError = {
                        logger.warning(TAG, "Update unsuccessful due to ${it.message} - propagating unknown error")

                        propagateEvent(Event.UnknownError)
                    },
                    onSuccess = {
                        when (it) {
                            is Result.Success<PendingSpeedLimitReport> -> {
                                logger.information(TAG, "Deletion successful - sending report via analytics and propagating success")

                                // The report passed to analytics is the one the repository returns
                                // from the removal.
                                analyticsSpeedLimitReporting.reportSpeedLimit(it.value)

                                propagateEvent(Event.DeletionSuccessful)
                            }

                            Result.NotFound -> {
                                logger.warning(TAG, "Deletion unsuccessful due to missing report - propagating NotFound")

                                propagateEvent(Event.ReportNotFound)
                            }

                            is Result.UnknownError -> {
                                logger.warning(TAG, "Deletion unsuccessful due to unknown error - propagating unknown error")

                                propagateEvent(Event.UnknownError)
                            }
                        }
                    }
                )
        }
    }

    /**
     * Copies the state so observers receive a new value carrying the event, with the selection
     * left unchanged.
     */
    private fun propagateEvent(newEvent: Event) {
        _screenState.value = _screenState.value?.copy(event = newEvent)
    }

    fun consumeEvent() {
        // Mutates the current state without setting a new value, so observers are not notified; a
        // later read, or redelivery of the latest value to a new observer, sees None and the event
        // does not fire twice.
        _screenState.value?.event = Event.None
    }

    override fun onCleared() {
        // Disposes whichever of the load, update or delete subscriptions was started last.
        disposable.dispose()
    }

    companion object {
        /**
         * Callers must put the report id under this key; init, submit and deleteReport all read it
         * from SavedStateHandle.
         */
        const val PARAM_REPORT_ID = "reportId"

        private val TAG = "ExampleApp${ReportSpeedLimitViewModel::class.simpleName}"

        /**
         * Shown until the report loads, and used when no selection is available: RESTRICTED_SPEED
         * at 50.
         */
        private val DEFAULT_SELECTION = Selection(
            type = PendingSpeedLimitReportType.RESTRICTED_SPEED,
            speed = 50
        )
    }
}
