/*
 * Edits a pending speed limit report: the user picks one of four sign types, raises or lowers the
 * speed, then submits from the toolbar or deletes after confirming in a dialog. Every user action
 * is forwarded to ReportSpeedLimitViewModel, and the fragment never changes the sign views
 * directly on a tap. Instead it redraws from the view model's screenState LiveData, where the
 * selection decides which sign is shown and how the selector buttons look. Any event other than
 * None ends the screen by popping the back stack. A successful update also notifies the
 * activity-scoped MainViewModel.
 */
package com.solnoria.speedlimitreporting

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.solnoria.R
import com.solnoria.databinding.FragmentReportSpeedLimitBinding
import com.solnoria.databinding.ToolbarNewBinding
import com.solnoria.ext.ctx
import com.solnoria.logging.Logger
import com.solnoria.speedlimitreporting.PendingSpeedLimitReport.PendingSpeedLimitReportType
import com.solnoria.ui.AlertUtils
import com.solnoria.ui.AppViewModelFactory
import com.solnoria.ui.main.MainViewModel
import com.solnoria.utility.setNavigationOnSingleClickListener
import com.solnoria.utility.setOnSingleClickListener
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject

class FragmentReportSpeedLimit :
    Fragment(R.layout.fragment_report_speed_limit) {

    /**
     * Resolved lazily from Koin on first use.
     */
    val logger: Logger by inject()

    /**
     * Scoped to this fragment and built by the Koin-provided factory, so report state lives only
     * as long as this screen.
     */
    private val viewModel by viewModels<ReportSpeedLimitViewModel> {
        getKoin().get<AppViewModelFactory>()
    }

    /**
     * Shared with the host activity, which lets this screen report a submission to code outside
     * it.
     */
    private val mainViewModel by activityViewModels<MainViewModel> {
        getKoin().get<AppViewModelFactory>()
    }

    /**
     * The layout is already inflated from the constructor argument, so it is only bound here. The
     * observer registered inside setupSignSelectorButtons renders the first state once the view
     * lifecycle starts.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentReportSpeedLimitBinding.bind(view)

        binding.toolbar.apply {
            setupToolBar(this)
        }

        setupHeader(binding = binding)
        setupSpeedAdjusterButtons(binding = binding)
        setupSignSelectorButtons(binding = binding)
        setupBottomButtons(binding = binding)
    }

    /**
     * Only the OK button calls deleteReport. The outcome comes back later as a screenState event,
     * not from this call.
     */
    private fun setupBottomButtons(binding: FragmentReportSpeedLimitBinding) {
        binding.btnReportSpeedLimitDelete.setOnSingleClickListener {
            val title = getString(R.string.are_you_sure)
            val message = getString(R.string.you_are_deleting_your_report)
            val builder = AlertUtils.createInfoAlertDialogBuilder(ctx, message)
            builder.setTitle(title)

            builder.setPositiveButton(android.R.string.ok) { dialog, _ ->
                logger.information(TAG, "User accepted deletion")
                viewModel.deleteReport()
                dialog.dismiss()
            }

            builder.setNegativeButton(android.R.string.cancel) { dialog, _ ->
                logger.information(TAG, "User cancelled deletion - dismissing dialog")
                dialog.dismiss()
            }

            builder.create().show()
        }
    }

    /**
     * These use plain click listeners, so every tap reaches the view model. Any speed bounds are
     * left to the view model, and the fragment only displays selection.speed.
     */
    private fun setupSpeedAdjusterButtons(binding: FragmentReportSpeedLimitBinding) {
        binding.btnReportSpeedLimitPlus.setOnClickListener {
            viewModel.incrementSpeed()
        }

        binding.btnReportSpeedLimitMinus.setOnClickListener {
            viewModel.decrementSpeed()
        }
    }

    /**
     * Each button pairs one view binding with one sign type and shares a single listener that
     * forwards that type to select. The same list is then handed to the observer so all four
     * buttons restyle from one selection.
     */
    private fun setupSignSelectorButtons(binding: FragmentReportSpeedLimitBinding) {
        val clickListener: (PendingSpeedLimitReportType) -> Unit = { type ->
            viewModel.select(type)
        }
        val selectButtons = mutableListOf<ReportSpeedLimitButton>()
        selectButtons.add(
            ReportSpeedLimitButton(
                binding = binding.btn1,
                type = PendingSpeedLimitReportType.RESTRICTED_SPEED,
                onClickListener = clickListener
            )
        )
        selectButtons.add(
            ReportSpeedLimitButton(
                binding = binding.btn2,
                type = PendingSpeedLimitReportType.RECOMMENDED_SPEED,
                onClickListener = clickListener
            )
        )
        selectButtons.add(
            ReportSpeedLimitButton(
                binding = binding.btn3,
                type = PendingSpeedLimitReportType.RESTRICTED_SPEED_ZONE,
                onClickListener = clickListener
            )
        )
        selectButtons.add(
            ReportSpeedLimitButton(
                binding = binding.btn4,
                type = PendingSpeedLimitReportType.RECOMMENDED_SPEED_ZONE,
                onClickListener = clickListener
            )
        )

        observeSelectionState(binding = binding, buttons = selectButtons)
    }

    private fun setupHeader(binding: FragmentReportSpeedLimitBinding) {
        // If parsing throws, the method returns before any listener is set, leaving the header
        // without a tap action.
        val uri = try {
            Uri.parse(getString(R.string.speed_sign_info_url))
        } catch (ex: Exception) {
            logger.warning(TAG, "Parsing of URI failed - not setting up button for launching website")
            return
        }

        val intent = Intent(Intent.ACTION_VIEW, uri)

        binding.tvReportSpeedLimitSpeedSignHeader.setOnSingleClickListener {
            // Checked at tap time. With no app to handle ACTION_VIEW for the URI, the tap is
            // logged and ignored, avoiding the ActivityNotFoundException that startActivity would
            // throw.
            if (intent.resolveActivity(ctx.packageManager) != null) {
                startActivity(intent)
            } else {
                logger.warning(TAG, "Cannot resolve URI - disregarding button tap")
            }
        }
    }

    private fun observeSelectionState(
        binding: FragmentReportSpeedLimitBinding,
        buttons: List<ReportSpeedLimitButton>
    ) {
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed. Null states are
        // skipped.
        viewModel.screenState.observe(viewLifecycleOwner) { screenState ->
            screenState ?: return@observe

            when (screenState.event) {
                ReportSpeedLimitViewModel.Event.None -> { /* Do nothing */ }
                // Only a successful update notifies MainViewModel. Each leaving branch consumes
                // the event, pops the back stack and returns, so the views being left are not
                // redrawn.
                ReportSpeedLimitViewModel.Event.UpdateSuccessful -> {
                    viewModel.consumeEvent()
                    mainViewModel.onPendingSpeedLimitReportSubmitted()
                    findNavController().popBackStack()
                    return@observe
                }
                // These three outcomes share one exit that does not notify MainViewModel.
                ReportSpeedLimitViewModel.Event.DeletionSuccessful, // purposeful flow-through
                ReportSpeedLimitViewModel.Event.ReportNotFound, // purposeful flow-through
                ReportSpeedLimitViewModel.Event.UnknownError -> { // purposeful flow-through
                    viewModel.consumeEvent()
                    findNavController().popBackStack()
                    return@observe
                }
            }

            // Reached only for Event.None.
            for (button in buttons) {
                button.update(selection = screenState.selection)
            }

            update(selection = screenState.selection, binding = binding)
        }
    }

    /**
     * Shows exactly the sign matching selection.type with the speed as its label. For example,
     * RECOMMENDED_SPEED with speed 50 shows only the recommended sign, labelled "50".
     */
    private fun update(
        selection: ReportSpeedLimitViewModel.Selection,
        binding: FragmentReportSpeedLimitBinding
    ) {
        hideSpeedSignContent(binding)

        when (selection.type) {
            PendingSpeedLimitReportType.RESTRICTED_SPEED -> {
                binding.clReportSpeedLimitSpeedChooserSignRestricted.visibility = View.VISIBLE
                binding.tvReportSpeedLimitSpeedChooserLabelRestricted.text = selection.speed.toString()
            }
            PendingSpeedLimitReportType.RECOMMENDED_SPEED -> {
                binding.clReportSpeedLimitSpeedChooserSignRecommended.visibility = View.VISIBLE
                binding.tvReportSpeedLimitSpeedChooserLabelRecommended.text = selection.speed.toString()
            }
            PendingSpeedLimitReportType.RESTRICTED_SPEED_ZONE -> {
                binding.inclReportSpeedLimitSignRestrictedZone.root.visibility = View.VISIBLE
                binding.inclReportSpeedLimitSignRestrictedZone.tvSpeedSignRestrictedZoneSignLabel.text = selection.speed.toString()
            }
            PendingSpeedLimitReportType.RECOMMENDED_SPEED_ZONE -> {
                binding.inclReportSpeedLimitSignRecommendedZone.root.visibility = View.VISIBLE
                binding.inclReportSpeedLimitSignRecommendedZone.tvSpeedSignRecommendedZoneSignLabel.text = selection.speed.toString()
            }
        }
    }

    /**
     * Without this reset, switching type would leave the previously selected sign visible next to
     * the new one.
     */
    private fun hideSpeedSignContent(binding: FragmentReportSpeedLimitBinding) {
        binding.clReportSpeedLimitSpeedChooserSignRestricted.visibility = View.GONE
        binding.clReportSpeedLimitSpeedChooserSignRecommended.visibility = View.GONE
        binding.inclReportSpeedLimitSignRestrictedZone.root.visibility = View.GONE
        binding.inclReportSpeedLimitSignRecommendedZone.root.visibility = View.GONE
    }

    /**
     * The menu item is added in code and always shown as an action. A click calls submit and
     * returns true to mark the click handled, and the result arrives as UpdateSuccessful through
     * screenState.
     */
    private fun setupToolBar(toolbarBinding: ToolbarNewBinding) {
        toolbarBinding.tvToolbarTitle.text = getString(R.string.speed_sign)

        toolbarBinding.toolbarNew.apply {
            menu.add(
                Menu.NONE,
                R.id.menu_report_speed_limit_delete_report,
                Menu.NONE,
                android.R.string.ok
            ).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS).setOnMenuItemClickListener {
                logger.information(TAG, "Submit report clicked")
                viewModel.submit()
                true
            }
        }

        // Navigating back leaves without submitting or deleting.
        toolbarBinding.root.setNavigationOnSingleClickListener {
            findNavController().popBackStack()
        }
    }

    companion object {
        /**
         * Log tag made of a fixed prefix and this class's simple name.
         */
        private val TAG = "SolnoriaApp${FragmentReportSpeedLimit::class.simpleName}"
    }
}
