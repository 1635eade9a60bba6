/*
 * Shows the chosen POI's icon and two pulsing road-side icons, and lets the user pick left, right
 * or unknown within a fixed listening window. Tapping a side icon calls the matching view model
 * selection. Tapping the progress bar, or letting its 15-second fill run out, selects the unknown
 * side. onViewCreated starts the animations, the click handlers and the delayed auto-select. The
 * auto-select subscription is kept in a field so onDestroy can cancel it.
 */
package com.solnoria.report

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.ProgressBar
import com.solnoria.R
import com.solnoria.communication.ReportablePoi
import com.solnoria.databinding.FragmentRoadSideChooserBinding
import com.solnoria.ext.disposeIfNeeded
import com.solnoria.ui.main.ScreenViewTracker
import com.solnoria.ui.main.Tracker
import com.solnoria.utility.setOnSingleClickListener
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.core.Observable

class FragmentRoadSideChooser : FragmentReportingFlowStep(R.layout.fragment_road_side_chooser),
    ScreenViewTracker by Tracker {

    companion object {
        /**
         * Seconds before the unknown side is selected automatically; the progress bar's 15000 ms
         * fill covers the same span.
         */
        private const val TOTAL_LISTENING_DURATION_IN_SECONDS = 15L

        /**
         * Each animator runs a one-second cycle that restarts from its first value forever and
         * slows toward the end of each cycle.
         */
        private fun ObjectAnimator.withDefaults(): ObjectAnimator {
            duration = 1000
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            interpolator = DecelerateInterpolator()
            return this
        }
    }

    /**
     * Null until onViewCreated subscribes; disposing it keeps the delayed selection from reaching
     * the view model.
     */
    private var autocloseDisposable: Disposable? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentRoadSideChooserBinding.bind(view)
        // A null chosen POI is shown with the UNDEFINED entry's icon.
        binding.ivReportingRoadSideChooserCurrentPoi.setupChosenPoi(viewModel.getChosenPoi())
        setupRoadSideAnimations(
            binding.ivReportingRoadSideChooserLeftSide,
            binding.ivReportingRoadSideChooserRightSide
        )
        binding.setupRoadSideChooserButtons()
        binding.progressSendReportButton.setupProgressAnimator()

        // Falls back to the unknown road side once the listening period is over.
        autocloseDisposable = Observable
            .just(Unit)
            .delay(TOTAL_LISTENING_DURATION_IN_SECONDS, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { viewModel.selectRoadSideUnknown() },
                Functions.ERROR_CONSUMER
            )

        startScreenViewObserver("FragmentRoadSideChooser", this)
        startPhoneOrientationObserver(resources.configuration.orientation, this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The safe call skips disposal when onViewCreated never subscribed.
        autocloseDisposable?.disposeIfNeeded()
    }

    /**
     * scaleX and scaleY share the same 1 → 1.2 → 1 keyframes and timing, so the view grows by 20%
     * and shrinks back each second without changing its aspect ratio.
     */
    private fun createScaleAnimator(view: View): Animator {
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.2f, 1f)
            .withDefaults()

        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.2f, 1f)
            .withDefaults()

        return AnimatorSet().apply {
            playTogether(scaleX, scaleY)
        }
    }

    private fun ImageView.setupChosenPoi(chosenPoi: ReportablePoi?) {
        val config = PoiReportingViewModel.invoke(chosenPoi ?: ReportablePoi.UNDEFINED)
        // Falls back to a fixed drawable when the POI has no reporting config.
        setImageResource(config?.iconResource ?: R.drawable.ic_stat_name)
    }

    /**
     * With max 1000 and a linear 15000 ms run, progress rises by about 67 units per second and
     * reaches full when the auto-select fires.
     */
    private fun ProgressBar.setupProgressAnimator() {
        max = 1000
        val animator = ObjectAnimator.ofInt(this, "progress", 0, 1000)
        animator.duration = 15000
        animator.interpolator = LinearInterpolator()
        animator.start()
    }

    private fun setupRoadSideAnimations(vararg views: View) {
        // All pulses are started together in one set, so both side icons stay in step.
        val animators = views.map { createScaleAnimator(it) }.toTypedArray()
        
        val animatorSet = AnimatorSet().apply {
            playTogether(*animators)
        }
        animatorSet.start()
    }

    private fun FragmentRoadSideChooserBinding.setupRoadSideChooserButtons() {
        ivReportingRoadSideChooserLeftSide.setOnSingleClickListener {
            viewModel.selectRoadSideLeft()
        }

        ivReportingRoadSideChooserRightSide.setOnSingleClickListener {
            viewModel.selectRoadSideRight()
        }

        // The progress bar doubles as a button that picks the unknown side right away, the same
        // outcome as the timeout.
        progressSendReportButton.setOnSingleClickListener {
            viewModel.selectRoadSideUnknown()
        }
    }
}
