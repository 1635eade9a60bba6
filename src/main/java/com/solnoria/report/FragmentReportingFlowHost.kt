/*
 * Hosts a multi-step report flow by swapping step fragments in one child container. On view
 * creation it decodes the report action and POI type from argument ordinals, passes the action to
 * the shared flow view model and subscribes to its events. It then either shows the POI chooser or
 * sets up the flow directly from a known POI type. Each FlowUpdated event replaces the current
 * step with the fragment built by the next step's creator, always under the tag "frag_tag".
 * Reaching the last step finalizes the flow, and an Error event closes the host through the back
 * dispatcher.
 */
package com.solnoria.report

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.viewModels
import com.solnoria.R
import com.solnoria.communication.ReportAction
import com.solnoria.databinding.FragmentReportingFlowHostBinding
import com.solnoria.geospatial.types.poi.PoiType
import com.solnoria.logging.Logger
import com.solnoria.ui.AppViewModelFactory
import com.solnoria.ui.main.ActivityMain
import com.solnoria.ui.main.ScreenViewTracker
import com.solnoria.ui.main.Tracker
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject

/**
 * Host for the reporting flow. This fragment is in charge of managing the navigation between
 * the steps (or fragments) of the reporting process.
 * - With an unknown POI type it starts with the POI chooser; otherwise the flow is set up from
 * the arguments.
 * - Steps provide a fragment creator for the next step to guide the Host.
 */
class FragmentReportingFlowHost : Fragment(R.layout.fragment_reporting_flow_host), ScreenViewTracker by Tracker {
    private val logger: Logger by inject()

    /**
     * Created with the factory taken from Koin; step fragments reach this same instance through
     * their parent fragment.
     */
    private val vm: ReportingFlowViewModel by viewModels(
        factoryProducer = { get<AppViewModelFactory>() }
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // -- Views Show ------------------------------------------------------------------------//
        val binding = FragmentReportingFlowHostBinding.bind(view)
        (activity as ActivityMain).applyWindowInsetsOnView(binding.flowContainer)

        // -- Arguments -------------------------------------------------------------------------//
        val action: ReportAction = run {
            // Bundle.getInt returns 0 when the key is absent, so the NEW fallback applies only
            // when there are no arguments at all.
            val actionOrdinal = arguments?.getInt("edit_mode_arg") ?: ReportAction.NEW.ordinal
            // An ordinal outside the enum, such as 9 when there are fewer entries, makes getOrNull
            // return null and falls back to NEW.
            ReportAction.entries.getOrNull(actionOrdinal) ?: run {
                logger.warning(TAG, "Report action was not recognized, using NEW as default")
                ReportAction.NEW
            }
        }
        val poiType: PoiType = run {
            // Decoded like the action; a missing or out-of-range ordinal resolves to UNKNOWN.
            val poiTypeOrdinal = arguments?.getInt("poi_arg") ?: PoiType.UNKNOWN.ordinal
            PoiType.entries.getOrNull(poiTypeOrdinal) ?: run {
                logger.warning(TAG, "Poi was not recognized, using Unknown as default")
                PoiType.UNKNOWN
            }
        }

        // -- View Model ------------------------------------------------------------------------//
        vm.setInitialFlowParams(action)

        // -- Observers -------------------------------------------------------------------------//
        setupFlowStateObservation(binding.flowContainer)

        // -- Set up ----------------------------------------------------------------------------//
        //   - Unknown poiType: Flow should be set up after the poi chooser fragment (step).
        //   - Known poiType: Flow should be set up based on the arguments.
        if (poiType == PoiType.UNKNOWN)
            setupContent(binding.flowContainer)
        else {
            // If no view model exists for this type, the flow is never set up and the container
            // stays empty.
            val poiViewModel = PoiReportingViewModel.invoke(poiType)
            if (poiViewModel != null) vm.setUpFlowWith(poiViewModel.reportablePoi)
        }

        // -- Tracker ---------------------------------------------------------------------------//
        startScreenViewObserver("FragmentReportingFlowHost", this)
        startPhoneOrientationObserver(resources.configuration.orientation, this)
    }

    private fun setupContent(flowContainer: FragmentContainerView, defaultContent: Fragment = FragmentPoiChooser()) {
        // Reuses a step already attached under the shared tag, such as after recreation, instead
        // of restarting at the chooser.
        val savedInstanceState = childFragmentManager.findFragmentByTag("frag_tag")
        childFragmentManager.beginTransaction().apply {
            replace(flowContainer.id, savedInstanceState ?: defaultContent, "frag_tag")
        }.commit()
    }

    private fun setupFlowStateObservation(flowContainer: FragmentContainerView) {
        vm.event.observe(viewLifecycleOwner) { event ->
            when (event) {
                is ReportingFlowViewModel.ReportingFlowEvent.FlowUpdated -> {
                    // Updates that report themselves as consumed are skipped, so the same step is
                    // not pushed twice.
                    if (event.isConsumed()) return@observe

                    val reportFlow = vm.getCurrentFlow() ?: return@observe
                    if (!reportFlow.isLastStep()) {
                        // Stops silently when there is no next step or it has no fragment creator.
                        val nextFragment = reportFlow.nextStep()?.fragmentCreator?.invoke() ?: return@observe
                        childFragmentManager.beginTransaction().apply {
                            // Only the enter animation is set; 0 for exit, pop-enter and pop-exit
                            // means no animation for those.
                            setCustomAnimations(R.anim.slide_in_right, 0, 0, 0)
                            replace(flowContainer.id, nextFragment, "frag_tag")
                        }.commit()
                    } else {
                        // Flow ended successfully
                        vm.finalizeFlowAndDispatch()
                        // Routes through the activity's back handling to leave the host after the
                        // result is dispatched.
                        requireActivity().onBackPressedDispatcher.onBackPressed()
                    }
                }

                ReportingFlowViewModel.ReportingFlowEvent.Error -> {
                    // Flow failed
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }

                // A null event value carries nothing to act on.
                null -> {}
            }
        }
    }

    companion object {
        private const val TAG: String = "SolnoriaAppFragmentReportingFlowHost"
        /**
         * Stores enum ordinals under the same keys that onViewCreated reads back, so both sides
         * must use the same enum order.
         */
        fun newInstance(reportAction: ReportAction, poiType: PoiType): FragmentReportingFlowHost {
            val args = bundleOf(
                "edit_mode_arg" to reportAction.ordinal,
                "poi_arg" to poiType.ordinal
            )
            return FragmentReportingFlowHost().apply { arguments = args }
        }
    }
}
