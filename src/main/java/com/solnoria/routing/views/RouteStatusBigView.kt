/*
 * Shows an expanded route status panel: destination, remaining distance, remaining duration and
 * arrival time, with each number and its unit in separate text views. Formatted strings come from
 * RouteTextUtils and are split on a space into value and unit. Tapping the background only hides
 * the panel. The end button hides it and then fires onRouteEndedCLicked. Updates never change
 * visibility; only show and hide do.
 */
package com.solnoria.routing.views

import android.app.Application
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solnoria.R
import com.solnoria.databinding.RouteStatusBigViewBinding
import com.solnoria.routing.utils.RouteTextUtils
import com.solnoria.utility.Preferences
import org.koin.android.ext.android.getKoin

class RouteStatusBigView : ConstraintLayout {

    /**
     * Used when the view is built in code. It does the same inflation and listener wiring as the
     * XML constructor below, so edits must go into both.
     */
    constructor(context: Context) : super(context) {
        // binding must be set before the listeners, since every view getter below reads it.
        // attachToParent true makes the inflated layout children of this view.
        binding = RouteStatusBigViewBinding.inflate(LayoutInflater.from(context), this, true)
        navigationEndBtn.setOnClickListener {
            hide()
            onRouteEndedCLicked?.invoke()
        }
        backgroundView.setOnClickListener { hide() }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = RouteStatusBigViewBinding.inflate(LayoutInflater.from(context), this, true)
        navigationEndBtn.setOnClickListener {
            hide()
            onRouteEndedCLicked?.invoke()
        }
        backgroundView.setOnClickListener { hide() }
    }

    /**
     * Runs after the panel is hidden when the end button is tapped; if it is null, the tap only
     * hides the panel.
     */
    var onRouteEndedCLicked: (() -> Unit)? = null

    /**
     * lateinit because each constructor body assigns it. Reading any getter below before that
     * throws.
     */
    private lateinit var binding: RouteStatusBigViewBinding
    private val navigationEndBtn: Button get() = binding.content.navigationEndBtn
    private val backgroundView: View get() = binding.background
    private val destinationTextView: TextView get() = binding.content.routeDestinationAddress
    private val routeDurationEstimationTextview get() = binding.content.routeDurationEstimation
    private val routeDurationEstimationUnitTextview get() = binding.content.routeDurationEstimationUnit
    private val arrivalTimeTextView get() = binding.content.routeArrivalTimeEstimation
    private val arrivalTimeUnitTextView get() = binding.content.routeArrivalTimeEstimationUnit
    private val routeDistanceEstimationTextview get() = binding.content.routeDistanceEstimation
    private val routeDistanceEstimationTextviewUnit get() = binding.content.routeDistanceEstimationUnit

    fun show() {
        visibility = View.VISIBLE
    }

    fun hide() {
        visibility = View.GONE
    }

    fun setDestination(destinationText: String?) {
        destinationTextView.text = resources.getString(R.string.route_destination_label, destinationText)
    }

    /**
     * The unit preference is fetched from Koin on every call, so a changed setting shows on the
     * next update. For example, "1.2 km" puts "1.2" in the value field and "km" in the unit field.
     */
    fun updateRemainingDistance(remainingDistance: Int) {
        // Formatted text is "<value> <unit>"
        val remainingDistanceFormatted =
            RouteTextUtils.getFormattedDistance(
                remainingDistance,
                context,
                (context.applicationContext as Application).getKoin().get<Preferences>().useImperialUnits
            ).split(" ")

        // Any other part count, such as text with no space or a unit containing one, leaves both
        // fields showing their previous values.
        if (remainingDistanceFormatted.size == 2) {
            setDistanceEstimation(remainingDistanceFormatted[0])
            setDistanceEstimationUnit(remainingDistanceFormatted[1])
        }
    }

    /**
     * The same remainingDuration feeds both the duration text and the arrival time derived from
     * it. The formatted duration must split into at least two space-separated parts, value first.
     */
    fun updateRemainingDuration(remainingDuration: Int) {
        val remainingDurationFormatted =
            RouteTextUtils.getStatusFormattedDurationBig(remainingDuration, context).split(" ")

        setDurationEstimation(remainingDurationFormatted[0])
        setDurationEstimationUnit(remainingDurationFormatted[1])
        setArrivalTimeEstimation(RouteTextUtils.getFormattedArrivalTime(remainingDuration, context))
        setArrivalTimeEstimationUnit(resources.getString(R.string.arrival))
    }

    private fun setDistanceEstimation(distanceEstimation: String) {
        routeDistanceEstimationTextview.text = distanceEstimation
    }

    private fun setDistanceEstimationUnit(distanceEstimationUnit: String) {
        routeDistanceEstimationTextviewUnit.text = distanceEstimationUnit
    }

    private fun setDurationEstimation(durationEstimation: String) {
        routeDurationEstimationTextview.text = durationEstimation
    }

    private fun setDurationEstimationUnit(durationEstimationUnit: String) {
        routeDurationEstimationUnitTextview.text = durationEstimationUnit
    }

    private fun setArrivalTimeEstimation(arrivalTimeEstimation: String) {
        arrivalTimeTextView.text = arrivalTimeEstimation
    }

    private fun setArrivalTimeEstimationUnit(arrivalTimeEstimationUnit: String) {
        arrivalTimeUnitTextView.text = arrivalTimeEstimationUnit
    }
}
