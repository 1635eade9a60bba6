/*
 * A dismissible end-of-route panel that reports each show and hide through onVisibilityChanged.
 * Its button hides the panel before calling onRouteEndedCLicked.
 */
package com.solnoria.routing.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.solnoria.databinding.RouteEndViewBinding

class RouteStatusEnd(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private val binding: RouteEndViewBinding = RouteEndViewBinding.inflate(LayoutInflater.from(context), this, true)
    private val routeEndBtn get() = binding.content.routeEndBtn
    private val backgroundView get() = binding.background

    var onRouteEndedCLicked: (() -> Unit)? = null
    var onVisibilityChanged: ((Boolean) -> Unit)? = null

    init {
        // A background tap hides the panel without ending the route.
        backgroundView.setOnClickListener { hide() }
        routeEndBtn.setOnClickListener {
            // hide runs first, so onVisibilityChanged(false) fires before onRouteEndedCLicked.
            hide()
            onRouteEndedCLicked?.invoke()
        }
    }

    fun show() {
        visibility = View.VISIBLE
        onVisibilityChanged?.invoke(true)
    }

    fun hide() {
        visibility = View.GONE
        onVisibilityChanged?.invoke(false)
    }
}
