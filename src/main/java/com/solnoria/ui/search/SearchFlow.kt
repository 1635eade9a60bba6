/*
 * Opens the search screen and turns what it returns into a SearchFlowResult passed to the given
 * callback. The launcher is registered when SearchFlow is constructed, which the Activity Result
 * API requires to happen before the caller is started, and startActivity may then be called
 * repeatedly. A non-OK result code, a missing intent or an unexpected action all become Closed.
 */
package com.solnoria.ui.search

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import com.solnoria.search.SearchProvider

class SearchFlow(
    caller: ActivityResultCaller,
    result: (result: SearchFlowResult) -> Unit
) {
    private val launcher = caller.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { onActivityResult(result, it) }

    fun startActivity(context: Context) {
        val intent = Intent(context, ActivitySearch::class.java).apply {
            action = "SEARCH_FLOW_ACTION"
        }
        launcher.launch(intent, ActivityOptionsCompat.makeBasic())
    }

    companion object {
        private fun onActivityResult(result: (result: SearchFlowResult) -> Unit, data: ActivityResult) {
            if (data.resultCode != Activity.RESULT_OK) {
                result.invoke(SearchFlowResult.Closed)
                return
            }
            result(parseSearchFlowResult(data.data))
        }

        /**
         * Missing extras fall back to an empty name and coordinates of 0.0, so a result without
         * lat and lng still yields a selection at 0.0, 0.0.
         */
        private fun parseSearchFlowResult(resultIntent: Intent?): SearchFlowResult {
            if (resultIntent == null || resultIntent.action != "SEARCH_FLOW_RESULT_ACTION") {
                return SearchFlowResult.Closed
            }
            return SearchFlowResult.ClosedWithSelection(
                SearchProvider.SelectedPlace(
                    resultIntent.getStringExtra("name") ?: "",
                    Location("").apply {
                        longitude = resultIntent.getDoubleExtra("lng", 0.0)
                        latitude = resultIntent.getDoubleExtra("lat", 0.0)
                    }
                )
            )
        }
    }

    /**
     * Closed covers both cancellation and unreadable results, so callers cannot tell them apart.
     */
    sealed class SearchFlowResult {
        object Closed : SearchFlowResult()
        class ClosedWithSelection(val selection: SearchProvider.SelectedPlace) : SearchFlowResult()
    }
}
