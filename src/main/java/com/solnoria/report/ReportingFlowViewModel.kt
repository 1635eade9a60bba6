/*
 * Holds the current reporting flow and turns its setup and road-side choices into LiveData events.
 * setInitialFlowParams must come before setUpFlowWith, because the stored action is copied into
 * the flow's params only at setup. Setup reads the feature toggle and the motorway state, builds
 * the flow, and emits FlowUpdated or Error. The select methods change the flow's result.
 * finalizeFlowAndDispatch then hands that result to the dispatcher.
 */
package com.solnoria.report

import com.solnoria.FeatureToggleRouter
import com.solnoria.communication.ReportAction
import com.solnoria.communication.ReportablePoi
import com.solnoria.communication.RoadSide
import com.solnoria.logging.Logger
import com.solnoria.poi.PoiManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import unnamed.MessageFormatter2
import androidx.lifecycle.MutableLiveData

class ReportingFlowViewModel(
    private val logger: Logger,
    private val reportDispatcher: ReportDispatcher,
    private val featureToggleRouter: FeatureToggleRouter,
    private val poiManager: PoiManager
) : ViewModel() {

    private var currentFlow: ReportingFlow? = null
    fun getCurrentFlow() = currentFlow

    // Starts out consumed so observers don't react to the initial value
    private val _event = MutableLiveData<ReportingFlowEvent>(ReportingFlowEvent.FlowUpdated(true))
    val event: LiveData<ReportingFlowEvent>
        get() = _event

    /**
     * Stays NEW when setInitialFlowParams is never called before setup.
     */
    private var reportAction: ReportAction = ReportAction.NEW

    override fun onCleared() {
        logger.debug(TAG, "onCleared called")
    }

    private fun notifyError() {
        _event.value = ReportingFlowEvent.Error
    }

    private fun notifyFlowUpdated() {
        _event.value = ReportingFlowEvent.FlowUpdated()
    }

    fun finalizeFlowAndDispatch() {
        logger.debug(TAG, "Finalize flow called")
        val flowResult = currentFlow?.flowResult
        // Without a flow (never set up, or setup returned null), nothing is dispatched and only a
        // warning is logged.
        if (flowResult != null) {
            logger.information(TAG, "Finalizing flow with $flowResult")
            // The result is handed over first, then the report is accepted with the Phone source.
            reportDispatcher.setFlowResult(flowResult)
            reportDispatcher.acceptReport(ReportEvent.ReportSource.Phone)
        } else {
            logger.warning(TAG, "Current flow not initialized - not finalizing")
        }
    }

    fun selectRoadSideLeft() {
        // With no current flow the update is skipped, but a FlowUpdated event is still emitted;
        // the same holds for the other two selections.
        currentFlow?.updateResultWith(RoadSide.LEFT)
        notifyFlowUpdated()
    }

    fun selectRoadSideRight() {
        currentFlow?.updateResultWith(RoadSide.RIGHT)
        notifyFlowUpdated()
    }

    fun selectRoadSideUnknown() {
        currentFlow?.updateResultWith(RoadSide.UNKNOWN)
        notifyFlowUpdated()
    }

    fun getChosenPoi() = currentFlow?.reportablePoi

    fun setInitialFlowParams(reportAction: ReportAction) {
        this.reportAction = reportAction
    }

    fun setUpFlowWith(reportablePoi: ReportablePoi) {
        logger.debug(TAG, "SetUpFlowWith called")
        val params = ReportingFlow.Params(
            featureToggleRouter.isRoadSideForPoiReportingEnabled,
            poiManager.isCurrentRoadSegmentMotorway,
            reportAction
        )
        // A failed setup overwrites any earlier flow with null, so later selections and finalizing
        // have no effect.
        currentFlow = ReportingFlow(reportablePoi, params)
        if (currentFlow != null) {
            logger.information(TAG, "Setting up flow with ${reportablePoi.name} and $params")
            notifyFlowUpdated()
        } else {
            logger.warning(TAG, "Could not set up flow with ${reportablePoi.name} and $params - notifying error")
            notifyError()
        }
    }

    sealed class ReportingFlowEvent {
        /**
         * isConsumed returns the old flag and marks the event handled in the same call, so only
         * the first caller sees false. The initial event is created already consumed, so it
         * returns true even on its first call.
         */
        class FlowUpdated(private var _isConsumed: Boolean = false) : ReportingFlowEvent() {
            fun isConsumed(): Boolean {
                val before = _isConsumed
                _isConsumed = true
                return before
            }
        }
        /**
         * Error is one shared object and carries no consumed flag, so observers cannot tell a
         * repeated error from one they already handled.
         */
        object Error : ReportingFlowEvent()
    }

    companion object {
        /**
         * Built once and shared by every log call in this class.
         */
        private val TAG = MessageFormatter2.format("TrafficApp", ReportingFlowViewModel::class.simpleName)
    }
}
