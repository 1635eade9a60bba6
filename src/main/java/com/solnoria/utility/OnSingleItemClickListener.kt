/*
 * Wraps an adapter-view item click listener so an item click reaches it only if at least 200 ms
 * have passed since the last accepted click.
 */
package com.solnoria.utility

import android.view.View
import android.widget.AdapterView

class OnSingleItemClickListener(
    private val onItemClickListener: AdapterView.OnItemClickListener
) : AdapterView.OnItemClickListener {

    constructor(listener: (AdapterView<*>, View?, Int, Long) -> Unit) : this(
        AdapterView.OnItemClickListener { parent, view, position, id -> listener(parent, view, position, id) })

    override fun onItemClick(parent: AdapterView<*>?, v: View?, position: Int, id: Long) {
        val currentTime = System.currentTimeMillis()
        // OnMenuItemSingleClickListener uses the same timestamp, so a menu click at 1000 ms also
        // drops an item click at 1150 ms.
        if (currentTime  >= DelayValuesHolder.previousClickTimeMillis +200) {
            DelayValuesHolder.previousClickTimeMillis = currentTime
            onItemClickListener.onItemClick(parent, v, position, id)
        }
    }
}
