/*
 * Builds an ordered list of reporting steps for a chosen POI and walks through them one at a time,
 * while a result record is replaced by modified copies as the user picks a road side. The
 * companion factory returns null for an undefined POI. Otherwise it adds the road-side step only
 * when all three conditions hold.
 */
package com.solnoria.report

import com.solnoria.communication.ReportAction
import com.solnoria.communication.ReportablePoi
import com.solnoria.communication.RoadSide

class ReportingFlow private constructor(
    private val initialResult: ReportingFlowResult,
    private val steps: List<ReportingStep>
) {
    /**
     * nextStep and isLastStep share this one iterator, so each nextStep call advances the flow.
     * isLastStep turns true once the last step has been returned, or at once when the list is
     * empty.
     */
    private val stepsIterator = steps.listIterator()
    var flowResult = initialResult
        private set

    fun isLastStep() = !stepsIterator.hasNext()

    fun nextStep(): ReportingStep? =
        if (stepsIterator.hasNext())
            stepsIterator.next()
        else
            null

    fun updateResultWith(roadSide: RoadSide) {
        // The result is replaced by a copy, so a result read earlier keeps its old road side.
        flowResult = flowResult.copy(roadSide = roadSide)
    }

    enum class ReportingStep(val fragmentCreator: () -> FragmentReportingFlowStep) {
        ROAD_SIDE_CHOICE({ FragmentRoadSideChooser() })
    }

    data class ReportingFlowResult(
        val reportablePoi: ReportablePoi,
        val roadSide: RoadSide,
        val reportAction: ReportAction
    )

    data class Params(
        val hasAccessToRoadSideChoice: Boolean,
        val isMotorWay: Boolean,
        val reportAction: ReportAction
    )

    companion object {
        /**
         * Example: the toggle is on, the segment is a motorway and the POI is eligible, so the
         * flow gets one step. If any of these is false, the flow has no steps and isLastStep is
         * true from the start.
         */
        operator fun invoke(reportablePoi: ReportablePoi, params: Params): ReportingFlow? {
            if (reportablePoi == ReportablePoi.UNDEFINED)
                return null

            val steps = mutableListOf<ReportingStep>()
            if (params.hasAccessToRoadSideChoice && params.isMotorWay && PoiReportingViewModel.isPoiEligibleForRoadSideChoice(
                    reportablePoi
                )
            )
                steps.add(ReportingStep.ROAD_SIDE_CHOICE)

            // The road side starts as UNKNOWN until updateResultWith changes it.
            return ReportingFlow(
                ReportingFlowResult(reportablePoi, RoadSide.UNKNOWN, params.reportAction),
                steps
            )
        }
    }

    // Always the POI the flow was created with
    val reportablePoi
        get() = initialResult.reportablePoi
}
