/*
 * Wraps a View.OnClickListener and forwards only clicks that fall outside the throttle window; the
 * secondary constructor adapts a lambda.
 */
package com.solnoria.utility

import android.view.View

class OnSingleClickListener(private val onClickListener: View.OnClickListener) : View.OnClickListener {

    constructor(listener: (View) -> Unit) : this(View.OnClickListener { listener(it) })

    override fun onClick(v: View) {
        val currentTimeMillis = System.currentTimeMillis()
        // Clicks within 200 ms of the previous accepted click are dropped
        if (currentTimeMillis >= DelayValuesHolder.previousClickTimeMillis + 200L) {
            // The time is kept in DelayValuesHolder rather than in this instance, so all wrappers
            // share one window.
            DelayValuesHolder.previousClickTimeMillis = currentTimeMillis
            onClickListener.onClick(v)
        }
    }
}
