/*
 * A compact route summary with duration and arrival-time text. It makes itself visible whenever
 * either text is set and forwards taps anywhere on the view to onClick.
 */
package com.solnoria.routing.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.solnoria.databinding.RouteStatusSmallViewBinding

class RouteStatusSmallView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private val binding: RouteStatusSmallViewBinding
    private val timeEstimationText get() = binding.routeStatusSmallTimeEstimationText
    private val arrivalTimeEstimationText get() = binding.routeStatusSmallArrivalTimeEstimationText
    var onClick: (() -> Unit)? = null

    init {
        binding = RouteStatusSmallViewBinding.inflate(LayoutInflater.from(context), this, true)
        // While onClick is null, taps do nothing.
        setOnClickListener { onClick?.invoke() }
    }

    fun hide() {
        visibility = View.GONE
    }

    /**
     * Private; the setters below call it after writing their text.
     */
    private fun show() {
        visibility = View.VISIBLE
    }

    fun setDurationEstimation(estimation: String) {
        timeEstimationText.text = estimation
        show()
    }

    fun setArrivalTimeEstimation(estimation: String) {
        arrivalTimeEstimationText.text = estimation
        show()
    }
}
