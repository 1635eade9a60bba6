/*
 * Forwards a dialog click only after 200 ms since the last accepted click. This shares
 * DelayValuesHolder with ClickUtil, so a click accepted by either resets the window for both.
 */
package com.solnoria.utility

import android.content.DialogInterface

private const val CLICK_DELAY = 200L

class OnDialogSingleClickListener(private val onClickListener: DialogInterface.OnClickListener): DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        val currentClickTimeMillis = System.currentTimeMillis()
        val elapsedTimeMillis = currentClickTimeMillis - DelayValuesHolder.previousClickTimeMillis

        if (elapsedTimeMillis >= CLICK_DELAY) {
            // The timestamp updates before delegating, so a click raised inside the wrapped
            // listener is rejected.
            DelayValuesHolder.previousClickTimeMillis = currentClickTimeMillis

            onClickListener.onClick(dialog, which)
        }
    }
}
