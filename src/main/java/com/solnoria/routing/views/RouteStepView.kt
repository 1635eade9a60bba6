/*
 * Displays one turn-by-turn step as a distance or status label, an HTML-formatted instruction and
 * a maneuver icon. Callers fill the fields one at a time, or call a show method. Each show method
 * replaces all three fields with a fixed start, rerouting or arrival state and makes the view
 * visible. The plain setters leave visibility unchanged.
 */
package com.solnoria.routing.views

import android.app.Application
import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solnoria.R
import com.solnoria.databinding.RouteStepViewBinding
import com.solnoria.routing.utils.RouteTextUtils
import com.solnoria.utility.Preferences
import org.koin.android.ext.android.getKoin

class RouteStepView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private val binding: RouteStepViewBinding
    private val stepInstructionTextView: TextView get() = binding.content.routeStepInstructionText
    private val distanceTextView: TextView get() = binding.content.routeStepDistanceText
    private val maneuverIcon: ImageView get() = binding.content.routeStepManeuverIcon

    init {
        binding = RouteStepViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Distance is formatted with the imperial-units preference, read from Koin on each call.
     */
    fun setDistance(distance: Int) {
        distanceTextView.text =
            RouteTextUtils.getFormattedDistance(
                distance,
                context,
                (context.applicationContext as Application).getKoin().get<Preferences>().useImperialUnits
            )
    }

    fun setInstruction(instruction: String) {
        // The instruction is parsed as HTML, so its tags become styling rather than visible text.
        // FROM_HTML_MODE_COMPACT needs API 24 or later.
        stepInstructionTextView.text = Html.fromHtml(instruction, Html.FROM_HTML_MODE_COMPACT)
    }

    fun setManeuver(resourceId: Int) {
        maneuverIcon.setImageResource(resourceId)
    }

    fun showStartStep() {
        distanceTextView.text = resources.getString(R.string.start)
        // The empty instruction clears any text left from the previous step.
        setInstruction("")
        setManeuver(R.drawable.ic_maneuver_straightahead__mode_dark)
        visibility = View.VISIBLE
    }

    fun showRerouting() {
        distanceTextView.text = resources.getString(R.string.rerouting)
        setInstruction("")
        setManeuver(R.drawable.ic_maneuver_rerouting__mode_dark)
        visibility = View.VISIBLE
    }

    fun showEndStep(arrivalAddress: String) {
        distanceTextView.text = resources.getString(R.string.arrived)
        // The arrival address goes through the same HTML parsing as an instruction.
        setInstruction(arrivalAddress)
        setManeuver(R.drawable.ic_route_complete)
        visibility = View.VISIBLE
    }
}
