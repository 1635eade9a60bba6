/*
 * Screen state that is loading, ready with data of type T, or in error.
 */
package com.solnoria.ui.settingsdisplay

sealed class ViewState<out T> {
    data object LoadingData : ViewState<Nothing>()
    data class Ready<T>(val data: T) : ViewState<T>()
    data object Error : ViewState<Nothing>()
}
