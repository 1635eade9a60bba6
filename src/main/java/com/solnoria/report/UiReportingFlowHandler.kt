/*
 * Shows and hides the reporting flow fragment inside a container view and keeps back navigation
 * consistent with it. Whether a flow is running is read and written through an injected delegate.
 * On construction the handler registers a back-press callback and either restores an existing
 * reporting fragment or pops it. startReportingFlow shows the container, enables the callback and
 * adds the flow host fragment to the back stack. Pressing back reverses this by clearing the flag,
 * hiding the container and popping the back stack entry.
 */
package com.solnoria.report

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager

import com.solnoria.R
import com.solnoria.communication.ReportAction
import com.solnoria.ext.isReportable
import com.solnoria.geospatial.types.poi.PoiType
import com.solnoria.logging.Logger

import kotlin.properties.ReadWriteProperty

import androidx.lifecycle.LifecycleOwner
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher

class UiReportingFlowHandler(
    private val logger: Logger,
    flowContainerView: FragmentContainerView,
    private val fragmentManager: FragmentManager,
    private val reportDispatcher: ReportDispatcher,
    onBackPressedDispatcher: OnBackPressedDispatcher,
    lifecycleOwner: LifecycleOwner,
    isReportingStartedDelegate: ReadWriteProperty<Any?, Boolean>,
) {
    /**
     * Stored by the injected delegate, so the value set here is what
     * setupReportingContainerFragment later reads when deciding to restore.
     */
    private var isReportingStarted: Boolean by isReportingStartedDelegate

    /**
     * Disabled by default, so back presses reach other handlers until a reporting flow is shown or
     * restored.
     */
    private val backPressedHandler = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            isEnabled = false
            isReportingStarted = false
            flowContainerView.visibility = View.GONE
            // Inclusive pop removes the "back_stack_tag" entry added in startReportingFlow along
            // with anything above it.
            fragmentManager.popBackStack("back_stack_tag", FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }
    /**
     * Declared before init so the container property is set when setupReportingContainerFragment
     * runs during construction; the callback above uses the constructor parameter directly.
     */
    private val flowContainerView = flowContainerView

    init {
        lifecycleOwner.bindToBackPress(onBackPressedDispatcher)
    }

    private fun LifecycleOwner.bindToBackPress(onBackPressedDispatcher: OnBackPressedDispatcher) {
        // Binding to the lifecycle owner means the callback is removed automatically when that
        // owner is destroyed.
        onBackPressedDispatcher.addCallback(this, backPressedHandler)
        setupReportingContainerFragment()
    }

    private fun retrieveReportingFragment() = fragmentManager.findFragmentByTag("frag_tag")

    private fun setupReportingContainerFragment() {
        // Without an existing fragment tagged "frag_tag" nothing is restored or popped.
        val reportingFragment = retrieveReportingFragment() ?: return

        val isReportingStarted = isReportingStarted
        if (isReportingStarted) {
            logger.information(TAG, "Restoring reporting flow")
            // Restoring uses replace without adding a back stack entry, so only the original entry
            // remains for back navigation.
            fragmentManager.addReportingContainerFragmentInflater(reportingFragment)
            flowContainerView.visibility = View.VISIBLE
            backPressedHandler.isEnabled = true
            return
        }

        logger.information(TAG, "App close detected - breaking out of reporting flow")
        flowContainerView.visibility = View.GONE
        backPressedHandler.isEnabled = false
        // When the flag is false the leftover fragment is removed through the same pop that a back
        // press uses.
        fragmentManager.popBackStack("back_stack_tag", FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    private fun FragmentManager.addReportingContainerFragmentInflater(fragment: Fragment) {
        beginTransaction().apply {
            replace(flowContainerView.id, fragment, "frag_tag")
            commit()
        }
    }

    fun startReportingFlow(reportAction: ReportAction, poiType: PoiType = PoiType.UNKNOWN) {
        val poiTypeIsReportable = poiType.isReportable
        // UNKNOWN is accepted even if it is not marked reportable, and it is also the default.
        if (poiTypeIsReportable || poiType == PoiType.UNKNOWN) {
            isReportingStarted = true
            backPressedHandler.isEnabled = true
            flowContainerView.visibility = View.VISIBLE

            // The flag, visibility and prepare run even when a fragment already exists, in which
            // case the new fragment instance is not used.
            reportDispatcher.prepare()
            val fragment = FragmentReportingFlowHost.newInstance(reportAction, poiType)
            if (retrieveReportingFragment() == null) {
                fragmentManager.beginTransaction().apply {
                    setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_right, R.anim.slide_out_left)
                    replace(flowContainerView.id, fragment, "frag_tag")
                    // The named entry lets back press and setup pop exactly this flow.
                    addToBackStack("back_stack_tag")
                    commit()
                }
            }
        } else {
            logger.error(TAG, "Cannot start reporting flow for poi type: $poiType")
        }
    }
}

/**
 * File-private, so it is shared only by the handler in this file.
 */
private val TAG = "SolnoriaApp" + UiReportingFlowHandler::class.simpleName
