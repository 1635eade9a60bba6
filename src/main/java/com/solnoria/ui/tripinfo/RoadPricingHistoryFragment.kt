package com.solnoria.ui.tripinfo

import androidx.compose.runtime.Composable
import unnamed.RowContentScope
import unnamed.Text
import unnamed.argbColor
import unnamed.spSize

@Composable
fun RowContentScope.renderCancelButton() {
    Text(
        text = "Cancel"
    )
}

@Composable
fun RowContentScope.renderDeleteAllButton() {
    // Destructive actions share this colour so they stand out from Cancel.
    Text(
        text = "Delete all",
        color = argbColor(0xFFE30000)
    )
}

/**
 * Same warning colour as Delete all, at a smaller 13sp size.
 */
@Composable
fun RowContentScope.renderClearAllButton() {
    Text(
        text = "Clear all",
        color = argbColor(0xFFE30000),
        fontSize = spSize(13)
    )
}

/**
 * Matches the next-month glyph's 16sp size so both arrows look alike.
 */
@Composable
fun RowContentScope.renderPreviousMonthIcon() {
    Text(
        text = "<",
        fontSize = spSize(16)
    )
}

@Composable
fun renderClearAllTripsTitle() {
    Text("Clear all trips?")
}

@Composable
fun renderClearAllWarning() {
    Text("This will permanently delete all saved road pricing trips. This cannot be undone.")
}

@Composable
fun RowContentScope.renderNextMonthIcon() {
    Text(
        text = ">",
        fontSize = spSize(16)
    )
}
