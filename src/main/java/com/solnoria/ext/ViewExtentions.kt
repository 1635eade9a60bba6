/*
 * Adds theme ripple drawables to views and shows or hides the soft keyboard. The ripple helpers
 * resolve a theme attribute to a resource id, then set it as background or foreground; borderless
 * variants use the unbounded ripple.
 */
package com.solnoria.ext

import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.content.res.AppCompatResources

import my.saphelink.R

fun View.addRippleBackground() {
    val outValue = TypedValue()
    // Passing true resolves attribute references, so outValue.resourceId holds the drawable id.
    context.theme.resolveAttribute(R.attr.selectableItemBackground, outValue, true)
    setBackgroundResource(outValue.resourceId)
}
fun View.addCircleRippleBackground() {
    val outValue = TypedValue()
    context.theme.resolveAttribute(R.attr.selectableItemBackgroundBorderless, outValue, true)
    setBackgroundResource(outValue.resourceId)
}

fun View.addRippleForeground() {
    val outValue = TypedValue()
    context.theme.resolveAttribute(R.attr.selectableItemBackground, outValue, true)
    foreground = AppCompatResources.getDrawable(context, outValue.resourceId)
}

fun View.addCircleRippleForeground() {
    val outValue = TypedValue()
    context.theme.resolveAttribute(R.attr.selectableItemBackgroundBorderless, outValue, true)
    foreground = AppCompatResources.getDrawable(context, outValue.resourceId)
}

/**
 * Focuses the view and opens the soft keyboard for it.
 */
fun View.showKeyboard() {
    // Focus comes first because showSoftInput targets the focused view; a null InputMethodManager
    // skips the call.
    requestFocus()
    context.getSystemService(InputMethodManager::class.java)?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun View.hideKeyboard() {
    // Flags 0 hides the keyboard unconditionally for this window.
    context.getSystemService(InputMethodManager::class.java)?.hideSoftInputFromWindow(windowToken, 0)
}
