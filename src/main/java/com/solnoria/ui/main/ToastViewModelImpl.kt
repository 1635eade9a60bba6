/*
 * Backs the toast contract with mutable LiveData, exposed read-only through one ToastInfo, so
 * setters and observers share the same holders.
 */
package com.solnoria.ui.main

import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import com.solnoria.components.SnackbarType

class ToastViewModelImpl : ToastViewModel {

    /**
     * The toast starts hidden with the error type, while the title and subtitle start unset and
     * read as null until set.
     */
    private val _showToast = MutableLiveData(false)
    private val _snackbarType = MutableLiveData(SnackbarType.ERROR)
    private val _toastTitle = MutableLiveData<Int?>()
    private val _toastSubtitle = MutableLiveData<Int?>()

    override val toastValues = ToastInfo(
        _showToast,
        _snackbarType,
        _toastTitle,
        _toastSubtitle
    )

    override fun showToast() {
        // Assigning value requires the main thread, because postValue is not used.
        _showToast.value = true
    }

    override fun setToastType(type: SnackbarType) {
        _snackbarType.value = type
    }

    override fun setToastTitle(@StringRes titleResId: Int) {
        _toastTitle.value = titleResId
    }

    override fun setToastSubtitle(@StringRes subtitleResId: Int) {
        _toastSubtitle.value = subtitleResId
    }

    override fun dismissToast() {
        _showToast.value = false
    }
}
