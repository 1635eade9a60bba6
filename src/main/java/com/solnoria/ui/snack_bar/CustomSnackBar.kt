/*
 * Controls a snackbar-style layout that already exists in the view tree: the constructor fills in
 * the message and hides the container, callers attach text and listeners for up to two actions,
 * and show and hide toggle the container's visibility.
 */
package com.solnoria.ui.snack_bar

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.solnoria.R
import com.solnoria.utility.setOnSingleClickListener

/**
 * The container must hold the three TextView ids below; a missing one makes construction throw a
 * NullPointerException.
 */
class CustomSnackBar(private val container: ViewGroup, text: String) {

    private val textViewPositiveAction: TextView = container.findViewById(R.id.text_view_snack_bar_positive_action)
    private val textViewNegativeAction: TextView = container.findViewById(R.id.text_view_snack_bar_negative_action)

    init {
        container.findViewById<TextView>(R.id.text_view_snack_bar_text).text = text
        // Starts hidden, so nothing is visible until show is called.
        container.visibility = View.GONE
    }

    fun hide() {
        container.visibility = View.GONE
    }

    fun setNegativeAction(text: String, onClickListener: View.OnClickListener) {
        textViewNegativeAction.text = text
        textViewNegativeAction.setOnSingleClickListener(onClickListener)
    }

    fun setPositiveAction(text: String, onClickListener: View.OnClickListener) {
        textViewPositiveAction.text = text
        textViewPositiveAction.setOnSingleClickListener(onClickListener)
    }

    fun show() {
        container.visibility = View.VISIBLE
    }
}
