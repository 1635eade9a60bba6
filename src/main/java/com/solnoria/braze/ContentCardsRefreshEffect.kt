/*
 * Raises the refresh flag, asks Braze for new content cards, and lowers the flag after a fixed
 * one-second delay rather than on completion.
 */
package com.solnoria.braze

import android.content.Context
import com.braze.Braze
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun contentCardsRefreshEffect(context: Context, refresh: MutableState<Boolean>){
    refresh.value = true
    Braze.getInstance(context).requestContentCardsRefresh()
    delay(1000)
    refresh.value = false
}
