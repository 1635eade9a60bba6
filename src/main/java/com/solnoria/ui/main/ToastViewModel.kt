/*
 * Contract for toast state, with setters for type and string-resource title and subtitle, plus
 * show and dismiss toggles.
 */
package com.solnoria.ui.main

import androidx.annotation.StringRes
import com.solnoria.components.SnackbarType

interface ToastViewModel {

    val toastValues: ToastInfo

    fun showToast()
    fun setToastType(type: SnackbarType)
    fun setToastTitle(@StringRes titleResId: Int)
    fun setToastSubtitle(@StringRes subtitleResId: Int)
    fun dismissToast()
}
