package com.solnoria.braze

import android.content.Context
import com.braze.Braze
import androidx.compose.runtime.MutableState as ActionCallback2
import kotlinx.coroutines.delay as delayMillis

suspend fun contentCardsRefreshEffect(context: Context, refresh: ActionCallback2<Boolean>){
    refresh.value = true
    Braze.getInstance(context).requestContentCardsRefresh()
    // The indicator is cleared after a fixed one second, not when the refresh actually finishes.
    delayMillis(1000)
    refresh.value = false
}
