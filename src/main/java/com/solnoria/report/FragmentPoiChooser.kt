/*
 * Shows the POI types a user can report as a grid and starts the reporting flow for the one they
 * tap. onViewCreated binds the view, then wires the close button, which forwards to the activity's
 * back dispatcher, and fills the grid. The grid holds the default supported POI types minus those
 * that feature toggles disallow. A tap logs the choice and hands the type to the shared reporting
 * view model. Screen views and orientation are tracked through the delegated Tracker.
 */
package com.solnoria.report

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solnoria.FeatureToggleRouter
import com.solnoria.R
import com.solnoria.communication.ReportablePoi
import com.solnoria.databinding.FragmentPoiChooserBinding
import com.solnoria.logging.Logger
import com.solnoria.ui.AppViewModelFactory
import com.solnoria.ui.main.MainViewModel
import com.solnoria.ui.main.ScreenViewTracker
import com.solnoria.ui.main.Tracker
import com.solnoria.utility.setOnSingleClickListener
import org.koin.android.ext.android.get

class FragmentPoiChooser : FragmentReportingFlowStep(R.layout.fragment_poi_chooser), ScreenViewTracker by Tracker {

    private var binding: FragmentPoiChooserBinding? = null
    private val mainViewModel by activityViewModels<MainViewModel> {
        get<AppViewModelFactory>()
    }

    /**
     * The result keeps the order of DEFAULT_SUPPORTED_POIS, and minus drops every element that is
     * in the disallowed set.
     */
    private fun createReportablePoiList(
        router: FeatureToggleRouter = get<FeatureToggleRouter>()
    ): List<ReportablePoi> {
        val disallowedPois = PoiReportingViewModel.disallowedReportablePois(router)
        return PoiReportingViewModel.DEFAULT_SUPPORTED_POIS.minus(disallowedPois)
    }

    private fun handleItemClick(item: ReportablePoi) {
        get<Logger>()
            .information(TAG, "Clicked ${item.name} - starting flow for this POI type")
        // Only a speed limit error report also notifies the activity-scoped main view model, and
        // this happens before the flow is set up.
        if (item == ReportablePoi.SPEED_LIMIT_ERROR) {
            mainViewModel.onPendingSpeedLimitReportClicked()
        }
        viewModel.setUpFlowWith(item)
    }

    private fun setupBackButton(ibReportingClose: ImageButton) {
        ibReportingClose.setOnSingleClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun setupPoiList(recyclerView: RecyclerView) {
        val spanCount = recyclerView.resources.getInteger(R.integer.poi_chooser_column_count)
        recyclerView.layoutManager = GridLayoutManager(requireContext(), spanCount)
        val adapter = PoiChooserAdapter(createReportablePoiList(), this::handleItemClick)
        recyclerView.adapter = adapter
        // Converts dp to pixels and truncates. At density 2.0 this gives 32px for the full margin
        // and 16px for the reduced one.
        val itemMarginPx = (16 * recyclerView.resources.displayMetrics.density).toInt()
        val reducedItemMarginPx = (8 * recyclerView.resources.displayMetrics.density).toInt()
        // Outer columns get the full margin on their outer edge, inner edges get half of it
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val position = parent.getChildViewHolder(view)?.absoluteAdapterPosition ?: -1
                val isFirstRow = position < spanCount
                // With spanCount 3, position 4 is in column 1 of the second row, so it gets no top
                // margin and reduced margins on both sides.
                val columnIndex = position % spanCount
                if (isFirstRow) {
                    outRect.top = itemMarginPx
                }
                // Column 0 is checked first, so with a single column the lone item gets a full
                // left margin but only a reduced right one.
                when (columnIndex) {
                    0 -> {
                        outRect.left = itemMarginPx
                        outRect.right = reducedItemMarginPx
                    }
                    spanCount - 1 -> {
                        outRect.left = reducedItemMarginPx
                        outRect.right = itemMarginPx
                    }
                    else -> {
                        outRect.left = reducedItemMarginPx
                        outRect.right = reducedItemMarginPx
                    }
                }
                // Every item gets a full bottom margin, while only the first row gets a top
                // margin, so each gap between rows is one full margin.
                outRect.bottom = itemMarginPx
            }

        })
        recyclerView.setHasFixedSize(true)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentPoiChooserBinding.bind(view)
        // The !! calls rely on binding having been assigned on the line above.
        setupBackButton(binding!!.ibReportingClose)
        setupPoiList(binding!!.rvReportingChooserPois)
        startScreenViewObserver("FragmentPoiChooser", this)
        startPhoneOrientationObserver(resources.configuration.orientation, this)
    }
}

/**
 * The log tag of this file; handleItemClick logs with it.
 */
private val TAG = "SolnoriaApp" + FragmentPoiChooser::class.simpleName
