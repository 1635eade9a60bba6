/*
 * Bundles the observable streams a toast view reads: visibility, snackbar type, title and
 * subtitle.
 */
package com.solnoria.ui.main

import androidx.lifecycle.LiveData
import com.solnoria.components.SnackbarType

data class ToastInfo(
    val showToast: LiveData<Boolean>,
    val snackbarType: LiveData<SnackbarType>,
    val toastTitle: LiveData<Int?>,
    val toastSubtitle: LiveData<Int?>
)
