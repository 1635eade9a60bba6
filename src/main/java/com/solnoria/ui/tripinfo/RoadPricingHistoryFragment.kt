/*
 * Lists road-pricing trips, one calendar month at a time, from JSON files in the app's external
 * files directory. The user can step between months, toggle the POC preference, clear every file
 * or open one trip. The fragment does all the file work: updateMonthData parses the files whose
 * names fall in the chosen month and prices each with SimpleRoadPricingTracker. It then pushes the
 * list, total, count and neighbour-month flags into RoadPricingHistoryViewModel.
 * RoadPricingHistoryScreen only reads that view state and reports clicks back through callbacks,
 * which call updateMonthData again, so every refresh recomputes from disk rather than editing the
 * list in place.
 */
package com.solnoria.ui.tripinfo

import androidx.compose.runtime.Composable
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.solnoria.R
import com.solnoria.data.triphistory.SimpleRoadPricingTracker
import com.solnoria.data.triphistory.TripHistoryRoadTypeInformation
import com.solnoria.utility.Preferences
import java.io.File
import java.time.LocalDateTime
import java.time.YearMonth
import kotlin.collections.emptyList
import kotlin.io.readText
import kotlin.text.removeSuffix
import kotlin.text.substringAfter
import kotlinx.serialization.decodeFromString
import org.koin.android.ext.android.inject

/**
 * The label composables below are placed into TextButtons and the dialog, and carry only text and
 * styling.
 */
@Composable
fun RowScope.renderCancelButton() {
    Text(
        text = "Cancel"
    )
}

@Composable
fun RowScope.renderDeleteAllButton() {
    Text(
        text = "Delete all",
        color = Color(0xFFE30000)
    )
}

@Composable
fun RowScope.renderClearAllButton() {
    Text(
        text = "Clear all",
        color = Color(0xFFE30000),
        fontSize = 13.sp
    )
}

@Composable
fun RowScope.renderPreviousMonthIcon() {
    Text(
        text = "<",
        fontSize = 16.sp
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
fun RowScope.renderNextMonthIcon() {
    Text(
        text = ">",
        fontSize = 16.sp
    )
}

/**
 * Month header with previous/next arrows, the POC switch, the month's total and trip count, and
 * the month's trips; Clear all asks for confirmation before onClearAll runs.
 */
@Composable
fun RoadPricingHistoryScreen(
    viewModel: RoadPricingHistoryViewModel,
    onPreviousMonth: () -> Unit,
    onNextMonth: () -> Unit,
    onPocToggle: (Boolean) -> Unit,
    onClearAll: () -> Unit,
    onTripClick: (RoadPricingHistoryViewModel.TripPricingInfo) -> Unit,
) {
    // Until the LiveData emits, a default ViewState is shown, so the layout never reads null.
    val state by viewModel.viewState.observeAsState(RoadPricingHistoryViewModel.ViewState())
    // Dialog visibility lives only in the composition, not in the ViewModel, so it resets if the
    // screen leaves the composition.
    var showClearDialog by remember { mutableStateOf(false) }
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("Road pricing POC", Modifier.weight(1f))
            Switch(checked = state.pocEnabled, onCheckedChange = onPocToggle)
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The arrows are enabled from flags computed by the fragment, which only check the
            // directly adjacent month.
            TextButton(onClick = onPreviousMonth, enabled = state.hasEarlierMonth) { renderPreviousMonthIcon() }
            Text(state.chosenMonth.toString(), Modifier.weight(1f), textAlign = TextAlign.Center)
            TextButton(onClick = onNextMonth, enabled = state.hasLaterMonth) { renderNextMonthIcon() }
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Formats with the default locale; for example, a total of 12.5 with 3 trips gives
            // "12.50 (3 trips)".
            Text("%.2f (%d trips)".format(state.monthlyTotalPrice, state.monthlyTripCount), Modifier.weight(1f))
            TextButton(onClick = { showClearDialog = true }) { renderClearAllButton() }
        }
        LazyColumn {
            // Each row opens the trip's detail screen; the last line is the precomputed "<metres>m
            // @ <limit>" breakdown.
            items(state.trips) { trip ->
                Column(Modifier.fillMaxWidth().clickable { onTripClick(trip) }.padding(vertical = 8.dp)) {
                    Text(trip.timestamp)
                    Text("%.2f".format(trip.totalPrice))
                    Text(trip.speedLimitBreakdown, fontSize = 12.sp)
                }
            }
        }
    }
    // Confirm hides the dialog before running onClearAll; dismissing or pressing Cancel only hides
    // it and deletes nothing.
    if (showClearDialog) {
        AlertDialog(
            onDismissRequest = { showClearDialog = false },
            title = { renderClearAllTripsTitle() },
            text = { renderClearAllWarning() },
            confirmButton = { TextButton(onClick = { showClearDialog = false; onClearAll() }) { renderDeleteAllButton() } },
            dismissButton = { TextButton(onClick = { showClearDialog = false }) { renderCancelButton() } },
        )
    }
}

class RoadPricingHistoryFragment : Fragment() {

    /**
     * Assigned at the top of onCreateView, before any callback from the screen can use it.
     */
    private lateinit var viewModel: RoadPricingHistoryViewModel
    /**
     * Resolved lazily through Koin on first use.
     */
    private val preferences: Preferences by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Scoped to this fragment, so the state survives configuration changes but not leaving the
        // fragment.
        viewModel = ViewModelProvider(this)[RoadPricingHistoryViewModel::class]

        // Initialize POC toggle
        viewModel.setPocEnabled(preferences.roadPricingPocEnabled)

        // Initialize month — start on the current month
        val startMonth = YearMonth.now()
        // The view state is filled from disk before the composable is created.
        updateMonthData(startMonth)

        return ComposeView(requireContext()).apply {
            setContent {
                // The month arrows step one month from the month currently shown and reload. Clear
                // all deletes every file in the directory, not just the shown month, then reloads
                // the same month. A POC toggle is written to preferences and to the view state
                // together.
                RoadPricingHistoryScreen(
                    viewModel = viewModel,
                    onPreviousMonth = {
                        val newMonth = viewModel.viewState.value!!.chosenMonth.minusMonths(1)
                        updateMonthData(newMonth)
                    },
                    onNextMonth = {
                        val newMonth = viewModel.viewState.value!!.chosenMonth.plusMonths(1)
                        updateMonthData(newMonth)
                    },
                    onPocToggle = { enabled ->
                        preferences.roadPricingPocEnabled = enabled
                        viewModel.setPocEnabled(enabled)
                    },
                    onClearAll = {
                        val pocDir = File(requireContext().getExternalFilesDir(null), "road_pricing_poc")
                        pocDir.listFiles()?.forEach { it.delete() }
                        updateMonthData(viewModel.viewState.value!!.chosenMonth)
                    },
                    onTripClick = { trip ->
                        val bundle = Bundle().apply { putString("tripFileName", trip.fileName) }
                        findNavController().navigate(
                            R.id.nav_road_pricing_trip_detail_dest,
                            bundle
                        )
                    }
                )
            }
        }
    }

    /**
     * Rebuilds the whole view state for one month from disk. The month is set first, even when the
     * directory does not exist; in that case everything else resets to empty and both arrows are
     * disabled.
     */
    private fun updateMonthData(month: YearMonth) {
        viewModel.setChosenMonth(month)

        val pocDir = File(requireContext().getExternalFilesDir(null), "road_pricing_poc")
        if (!pocDir.exists()) {
            viewModel.setTrips(emptyList())
            viewModel.setMonthlyTotalPrice(0.0)
            viewModel.setMonthlyTripCount(0)
            viewModel.setHasEarlierMonth(false)
            viewModel.setHasLaterMonth(false)
            return
        }

        // Keeps only files whose parsed name falls in the month, newest modification time first; a
        // null listing, such as on an I/O error, gives an empty list.
        val allFiles = pocDir.listFiles()?.filter { file ->
            extractYearMonthFromFileName(file.name) == month
        }?.sortedByDescending { it.lastModified() } ?: emptyList()

        val tripInfos = mutableListOf<RoadPricingHistoryViewModel.TripPricingInfo>()
        // Sum of the prices of every successfully parsed trip, shown as the month total.
        var totalPrice = 0.0

        for (file in allFiles) {
            // A file that throws while being read, decoded or priced adds nothing to the total or
            // the list, so it is not counted as a trip.
            try {
                // Unknown JSON keys are ignored, so stored fields that the model does not declare
                // do not fail decoding.
                val json = kotlinx.serialization.json.Json {
                    ignoreUnknownKeys = true
                }
                val jsonString = file.readText()
                val roadEntries = json.decodeFromString<List<TripHistoryRoadTypeInformation>>(jsonString)
                // A trip's price is the sum of SimpleRoadPricingTracker's price for each stored
                // entry.
                var price = 0.0
                roadEntries.forEach { entry ->
                    price += SimpleRoadPricingTracker.calculatePrice(entry)
                }
                totalPrice += price

                // Build per-speed-limit breakdown
                val breakdownParts = roadEntries.groupBy { it.speedLimit }
                    .map { (speedLimit, segments) ->
                        val totalDistance = segments.sumOf { it.totalWayDistance }
                        "%.0fm @ %d".format(totalDistance, speedLimit)
                    }

                // The breakdown groups entries by speed limit in order of first appearance and
                // sums their way distance; for example, entries (50, 120.4 m), (30, 40 m) and (50,
                // 80 m) give "200m @ 50, 40m @ 30".
                tripInfos.add(
                    RoadPricingHistoryViewModel.TripPricingInfo(
                        fileName = file.name.toString(),
                        timestamp = extractTimestampFromFileName(file.name),
                        totalPrice = price,
                        speedLimitBreakdown = breakdownParts.joinToString(", ")
                    )
                )
            } catch (_: Exception) {
                // Skip corrupt files
            }
        }

        // Determine if earlier/later months have data
        val earlierMonth = month.minusMonths(1)
        // Only the directly adjacent months are checked, so if the only data is two months back,
        // the earlier arrow stays disabled and the arrows cannot reach that month.
        val hasEarlier = hasDataForMonth(pocDir, earlierMonth)
        val laterMonth = month.plusMonths(1)
        val hasLater = hasDataForMonth(pocDir, laterMonth)

        // The count comes from the parsed trips, so skipped files are not included.
        viewModel.setTrips(tripInfos)
        viewModel.setMonthlyTotalPrice(totalPrice)
        viewModel.setMonthlyTripCount(tripInfos.size)
        viewModel.setHasEarlierMonth(hasEarlier)
        viewModel.setHasLaterMonth(hasLater)
    }

    /**
     * Expects names of the form road_type_info_<yyyy-MM-dd_HH-mm-ss>.json. Any name that fails to
     * parse is assigned to the current month, so it is listed and counted there and can enable an
     * arrow next to it.
     */
    private fun extractYearMonthFromFileName(fileName: String): YearMonth {
        return try {
            val datePart = fileName.substringAfter("road_type_info_")
                .removeSuffix(".json")
            val dateTime = LocalDateTime.parse(
                datePart,
                java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd_HH-mm-ss")
            )
            YearMonth.from(dateTime)
        } catch (_: Exception) {
            YearMonth.now()
        }
    }

    private fun extractTimestampFromFileName(fileName: String): String {
        return try {
            val datePart = fileName.substringAfter("road_type_info_")
                .removeSuffix(".json")
            val dateTime = LocalDateTime.parse(
                datePart,
                java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd_HH-mm-ss")
            )
            // The month abbreviation follows the default locale; a name that does not parse shows
            // "Unknown".
            dateTime.format(java.time.format.DateTimeFormatter.ofPattern("dd MMM yyyy HH:mm"))
        } catch (_: Exception) {
            "Unknown"
        }
    }

    /**
     * Lists the directory again on each call; returns true if any file name maps to the month, and
     * false for a null listing.
     */
    private fun hasDataForMonth(pocDir: File, month: YearMonth): Boolean {
        return pocDir.listFiles()?.any { file ->
            extractYearMonthFromFileName(file.name) == month
        } == true
    }
}
