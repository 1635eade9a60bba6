/*
 * Shows fixed RESTART TRIP text; the ColumnScope receiver limits calls to a Column's content.
 */
package com.solnoria.devtools

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun ColumnScope.RestartTripText() {
    Text("RESTART TRIP")
}
