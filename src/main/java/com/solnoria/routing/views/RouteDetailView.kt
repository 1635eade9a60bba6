/*
 * Shows a route summary with destination, distance and duration, and offers a close button and a
 * start button. Either button hides the view and then calls its optional callback. setDistance
 * picks metric or imperial text from the Preferences instance held in Koin, looking it up on every
 * call.
 */
package com.solnoria.routing.views

import android.app.Application
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solnoria.R
import com.solnoria.databinding.RouteDetailsViewBinding
import com.solnoria.routing.utils.RouteTextUtils
import com.solnoria.utility.Preferences
import org.koin.android.ext.android.getKoin

class RouteDetailView(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {
    /**
     * Inflated with attachToParent true, so the layout becomes a child of this view.
     */
    private var binding: RouteDetailsViewBinding =
        RouteDetailsViewBinding.inflate(LayoutInflater.from(context), this, true)

    private val closeBtn: ImageButton get() = binding.content.routeViewCloseBtn
    private val routeStartButton: Button get() = binding.content.routeStartBtn
    private val destinationTextView: TextView get() = binding.content.destinationLabel
    private val routeDistanceEstimationTextview: TextView get() = binding.content.routeDistanceEstimation
    private val routeDurationEstimationTextview: TextView get() = binding.content.routeDurationEstimation

    var onStartButtonCLicked: (() -> Unit)? = null
    var onCloseButtonCLicked: (() -> Unit)? = null

    init {
        closeBtn.setOnClickListener {
            // The view is hidden before the callback runs, so a callback that makes it visible
            // again takes effect.
            visibility = View.GONE
            onCloseButtonCLicked?.invoke()
        }

        routeStartButton.setOnClickListener {
            visibility = View.GONE
            onStartButtonCLicked?.invoke()
        }
    }

    fun setDestination(destinationText: String?) {
        val label = resources.getString(R.string.route_destination_label)
        // The label is a format string; a null destinationText is written as the text "null".
        destinationTextView.text = String.format(label, destinationText)
    }

    fun setDistance(distance: Double) {
        // Fractional meters are truncated, so 1234.9 becomes 1234. This needs the context's
        // applicationContext to be an Application and Preferences to be registered in Koin.
        routeDistanceEstimationTextview.text =
            RouteTextUtils.getFormattedDistance(
                distance.toInt(),
                context,
                (context.applicationContext as Application).getKoin()
                    .get<Preferences>().useImperialUnits,
            )
    }

    fun setDuration(duration: Double) {
        // Truncated to whole seconds before rounding to minutes: 89.9 becomes 89 seconds, which
        // gives 1 minute.
        routeDurationEstimationTextview.text = RouteTextUtils.getStatusFormattedDurationBig(duration.toInt(), context)
    }
}
