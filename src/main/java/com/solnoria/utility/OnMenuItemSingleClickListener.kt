/*
 * Wraps a toolbar menu click listener so a click reaches it only if at least 200 ms have passed
 * since the last accepted click, as recorded in the DelayValuesHolder timestamp.
 */
package com.solnoria.utility

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar

class OnMenuItemSingleClickListener(
    private val onClickListener: Toolbar.OnMenuItemClickListener
) : Toolbar.OnMenuItemClickListener {

    constructor(listener: (MenuItem) -> Boolean) : this(
        Toolbar.OnMenuItemClickListener { listener(it) })

    override fun onMenuItemClick(item: MenuItem): Boolean {
        var processed = true
        val currentTime = System.currentTimeMillis()
        // A dropped click still returns true, so it counts as handled; a click accepted at 1000 ms
        // blocks further clicks until 1200 ms.
        if (currentTime  >= DelayValuesHolder.previousClickTimeMillis +200) {
            DelayValuesHolder.previousClickTimeMillis = currentTime
            processed = onClickListener.onMenuItemClick(item)
        }
        return processed
    }
}
