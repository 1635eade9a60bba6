/*
 * Extensions that install listeners on views and on toolbar navigation wrapped in
 * OnSingleClickListener, so each click is throttled.
 */
@file:JvmName("OnSingleClickListenerKt")

package com.solnoria.utility

import android.view.View
import androidx.appcompat.widget.Toolbar

fun View.setOnSingleClickListener(l: (View) -> Unit) {
    setOnClickListener(OnSingleClickListener(l))
}

fun Toolbar.setNavigationOnSingleClickListener(l: (View) -> Unit) {
    setNavigationOnClickListener(OnSingleClickListener(l))
}

fun View.setOnSingleClickListener(l: View.OnClickListener?) {
    // Null clears the listener instead of being wrapped.
    setOnClickListener(if (l != null) OnSingleClickListener(l) else null)
}
