/*
 * Draws the speed-limit reports screen in Jetpack Compose from lists and callbacks supplied by the
 * caller. The public screen wraps a scaffold in the design-system theme and hands everything to
 * the tab content. The tab content keeps two pieces of local state: the selected tab and whether
 * the delete-all dialog is open. From the tab it picks the draft or the sent list and shows either
 * an empty state or a lazy list of dated sections. Each report row sends its tap through a
 * double-tap check before calling back. The drafts tab overlays a delete-all button whose
 * confirmation calls onDeleteAllClick; the lists only change when the caller recomposes with new
 * data.
 */
package com.solnoria.speedlimitreporting

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.capitalize
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.solnoria.R
import com.solnoria.components.SolnoriaButton
import com.solnoria.components.SolnoriaButtonBehavior
import com.solnoria.components.SolnoriaButtonShape
import com.solnoria.components.SolnoriaButtonSize
import com.solnoria.components.SolnoriaButtonType
import com.solnoria.components.SolnoriaHorizontalDivider
import com.solnoria.components.SolnoriaLabel
import com.solnoria.components.SolnoriaLabelColorStyle
import com.solnoria.components.SolnoriaLabelSize
import com.solnoria.components.SolnoriaScaffold
import com.solnoria.components.SpeedLimitSign
import com.solnoria.design_system.designSystemClickable
import com.solnoria.design_system.theme.DesignSystemTheme
import com.solnoria.utility.ClickUtil
import com.solnoria.design_system.R as DesignR

/**
 * Holds no state of its own; every list, flag and action comes from the caller. onNewReportClick
 * is wired into two places, the bottom-bar button and the empty-state button, so both start the
 * same flow.
 */
@Composable
fun SpeedLimitReportsListScreen(
    onBackClick: () -> Unit,
    onNewReportClick: () -> Unit,
    onReportClick: (SpeedLimitReportsListViewModel.UiSpeedLimitReport) -> Unit,
    onDeleteAllClick: () -> Unit,
    draftList: List<SpeedLimitReportsListViewModel.UiReportSection>,
    sentList: List<SpeedLimitReportsListViewModel.UiReportSection>,
    use24HourFormat: Boolean,
    showDeleteAll: Boolean,
) {
    DesignSystemTheme {
        SolnoriaScaffold(
            title = stringResource(R.string.reports),
            onBackClick = onBackClick,
            content = {
                reportsTabContent(
                    draftList = draftList,
                    use24HourFormat = use24HourFormat,
                    onNewReportClick = onNewReportClick,
                    showDeleteAll = showDeleteAll,
                    onReportClick = onReportClick,
                    sentList = sentList,
                    onDeleteAllClick = onDeleteAllClick,
                    padding = it,
                )
            },
            bottomBar = { newReportActionContent(onNewReportClick = onNewReportClick) }
        )
    }
}

/**
 * The opt-in is needed because SingleChoiceSegmentedButtonRow and SegmentedButton are experimental
 * Material 3 APIs. Because remember has no key, showDeleteAll chooses the starting tab only on
 * first composition; later changes to it do not move the selection. For example, true starts on
 * the sent tab, index 1.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun reportsTabContent(
    draftList: List<SpeedLimitReportsListViewModel.UiReportSection>,
    use24HourFormat: Boolean,
    onNewReportClick: () -> Unit,
    showDeleteAll: Boolean,
    onReportClick: (SpeedLimitReportsListViewModel.UiSpeedLimitReport) -> Unit,
    sentList: List<SpeedLimitReportsListViewModel.UiReportSection>,
    onDeleteAllClick: () -> Unit,
    padding: PaddingValues
) {
    // Applies the PaddingValues that SolnoriaScaffold passes to topContent, so the tabs and lists
    // start inside the area it leaves free.
    Box(modifier = Modifier
        .fillMaxSize()
        .padding(padding)) {
        // Tab 0 shows unfinished reports, tab 1 sent reports
        var selectedIndex by remember { mutableIntStateOf(if (showDeleteAll) 1 else 0) }
        // Shared between the delete-all button in the Box overlay and the dialog inside the
        // Column. Tapping the button sets it to true; confirming, cancelling or dismissing the
        // dialog resets it to false.
        var showDialog by remember { mutableStateOf(false) }
        // The Column stacks the subtitle, the tab row, the dialog and the current list. The
        // delete-all overlay is drawn after the Column in the same Box, so it sits on top of the
        // list.
        Column(modifier = Modifier.fillMaxSize()) {
            // The position of each title here is the index the when block below checks: 0 for
            // unfinished and 1 for sent. A new tab needs a matching branch there, or it shows no
            // list.
            val tabs = listOf(
                stringResource(R.string.unfinished),
                stringResource(R.string.sent)
            )
            Text(
                text = stringResource(R.string.reports_screen_subtitle),
                modifier = Modifier
                    .padding(
                        start = DesignSystemTheme.spacing.spacing160,
                        end = DesignSystemTheme.spacing.spacing160
                    ),
                color = DesignSystemTheme.colors.labels.primary,
                style = DesignSystemTheme.typography.paragraphS
            )
            SingleChoiceSegmentedButtonRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = DesignSystemTheme.spacing.spacing160,
                        top = DesignSystemTheme.spacing.spacing80,
                        end = DesignSystemTheme.spacing.spacing160,
                        bottom = DesignSystemTheme.spacing.spacing80
                    )
            ) {
                tabs.forEachIndexed { index, title ->
                    val isSelected = selectedIndex == index
                    // Keyed on index, so each tab keeps the same lambda across recompositions.
                    // Tapping the tab that is already selected leaves selectedIndex unchanged.
                    val onClick = remember(index) {
                        {
                            if (selectedIndex != index) {
                                selectedIndex = index
                            }
                        }
                    }
                    // itemShape uses index and count to round only the outer corners of the first
                    // and last buttons, so the two tabs read as one control.
                    SegmentedButton(
                        selected = isSelected,
                        onClick = onClick,
                        shape = SegmentedButtonDefaults.itemShape(index = index, count = tabs.size),
                        colors = SegmentedButtonDefaults.colors(
                            activeContainerColor = DesignSystemTheme.colors.background.secondary,
                            activeContentColor = DesignSystemTheme.colors.labels.primary,
                            activeBorderColor = DesignSystemTheme.colors.stroke.opaque,
                            inactiveContainerColor = Color.Transparent,
                            inactiveContentColor = DesignSystemTheme.colors.labels.secondary,
                            inactiveBorderColor = DesignSystemTheme.colors.stroke.opaque
                        ),
                        label = { Text(text = title) }
                    )
                }
            }
            // AlertDialog draws in its own window, so its place inside the Column does not affect
            // the layout of the list.
            if (showDialog) {
                // Confirming calls onDeleteAllClick before closing the dialog. Dismissing by
                // tapping outside or pressing back only closes it.
                AlertDialog(
                    onDismissRequest = { showDialog = false },
                    confirmButton = {
                        SolnoriaButton(
                            text = stringResource(id = R.string.delete),
                            onClick = {
                                onDeleteAllClick()
                                showDialog = false
                            },
                            size = SolnoriaButtonSize.MEDIUM,
                            type = SolnoriaButtonType.DANGER,
                            behavior = SolnoriaButtonBehavior.FULL_WIDTH
                        )
                    },
                    dismissButton = {
                        SolnoriaButton(
                            text = stringResource(id = R.string.cancel),
                            onClick = { showDialog = false },
                            size = SolnoriaButtonSize.MEDIUM,
                            type = SolnoriaButtonType.SECONDARY,
                            behavior = SolnoriaButtonBehavior.FULL_WIDTH
                        )
                    },
                    title = { Text(text = stringResource(R.string.delete_all_dialog_title)) },
                    text = { Text(text = stringResource(R.string.delete_all_dialog_text)) },
                    containerColor = DesignSystemTheme.colors.background.primary
                )
            }
            // Only 0 and 1 are ever assigned to selectedIndex, so these two branches cover every
            // state this composable can reach.
            when (selectedIndex) {
                1 -> {
                    // An empty sent list shows the empty state with sent-specific wording. The
                    // subtitle and the new-report button below that wording are the same on both
                    // tabs.
                    if (sentList.isEmpty()) {
                        emptyReportListContent(
                            emptyReportText = stringResource(R.string.no_sent_reports),
                            onNewReportClick = onNewReportClick
                        )
                    } else {
                        reportListContent(
                            list = sentList,
                            use24HourFormat = use24HourFormat,
                            onReportClick = onReportClick,
                        )
                    }
                }
                0 -> {
                    // Same rule as the sent tab: an empty draft list shows the empty state instead
                    // of a LazyColumn, and the delete-all overlay below is also skipped.
                    if (draftList.isEmpty()) {
                        emptyReportListContent(
                            emptyReportText = stringResource(R.string.no_draft_reports),
                            onNewReportClick = onNewReportClick
                        )
                    } else {
                        reportListContent(
                            list = draftList,
                            use24HourFormat = use24HourFormat,
                            onReportClick = onReportClick,
                        )
                    }
                }
            }
        }
        // The overlay appears only on the drafts tab and only when there is at least one draft. It
        // is aligned to the bottom of the Box, over the end of the list.
        if (selectedIndex == 0) {
            if (draftList.isNotEmpty()) {
                // The vertical gradient runs from transparent to 90% background to solid
                // background, so rows fade out behind the button. The 48 dp top padding gives the
                // fade room above the button.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter)
                        .background(
                            brush = Brush.verticalGradient(
                                listOf(
                                    Color.Transparent,
                                    DesignSystemTheme.colors.background.primary.copy(alpha = 0.9f),
                                    DesignSystemTheme.colors.background.primary
                                )
                            )
                        )
                        .padding(top = 48.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    SolnoriaButton(
                        text = stringResource(R.string.delete_all_button),
                        onClick = { showDialog = true },
                        leftIcon = DesignR.drawable.trash_bold,
                        size = SolnoriaButtonSize.MEDIUM,
                        type = SolnoriaButtonType.DANGER,
                        shape = SolnoriaButtonShape.PILL,
                        behavior = SolnoriaButtonBehavior.INTRINSIC_WIDTH
                    )
                }
            }
        }
    }
}

/**
 * Each lazy item is a whole section, not a single report: the date header and all of that
 * section's rows compose together as one item. The 56 dp bottom content padding lets the last
 * section scroll up past content overlaid at the bottom of the screen.
 */
@Composable
private fun reportListContent(
    list: List<SpeedLimitReportsListViewModel.UiReportSection>,
    use24HourFormat: Boolean,
    onReportClick: (SpeedLimitReportsListViewModel.UiSpeedLimitReport) -> Unit,
) {
    LazyColumn(contentPadding = PaddingValues(bottom = 56.dp)) {
        // Items are keyed by reportSectionKey, so sections keep their identity when the list above
        // them changes.
        items(
            items = list,
            key = { section -> reportSectionKey(section) },
        ) { entry ->
            Text(
                text = capitalize(entry.title),
                modifier = Modifier
                    .padding(
                        start = DesignSystemTheme.spacing.spacing160,
                        top = 24.dp,
                        end = DesignSystemTheme.spacing.spacing160,
                        bottom = DesignSystemTheme.spacing.spacing80
                    ),
                color = DesignSystemTheme.colors.labels.primary,
                style = DesignSystemTheme.typography.headerSBold
            )
            // A divider follows every row except the last in its section. With three reports,
            // dividers follow indices 0 and 1 but not index 2, so the next header follows
            // directly.
            entry.list.forEachIndexed { sectionIndex, report ->
                listEntry(
                    report = report,
                    use24HourFormat = use24HourFormat,
                    onReportClick = onReportClick,
                )
                if (sectionIndex != entry.list.size - 1) {
                    SolnoriaHorizontalDivider(
                        modifier = Modifier.padding(
                            start = DesignSystemTheme.spacing.spacing160
                        )
                    )
                }
            }
        }
    }
}

/**
 * Capitalizes the first character using the current locale's rules and leaves the rest unchanged.
 * For example, "today" becomes "Today".
 */
private fun capitalize(inputString: String): String =
    inputString.capitalize(Locale.current)

/**
 * LazyColumn needs a distinct key for every item. The sections passed in must therefore have
 * groupedDate values whose hash codes differ from one another.
 */
private fun reportSectionKey(section: SpeedLimitReportsListViewModel.UiReportSection): Any =
    section.groupedDate.hashCode()

/**
 * Centres a circular icon, the caller's message, a fixed subtitle and a small new-report button in
 * the available space, with 36 dp of side padding.
 */
@Composable
private fun emptyReportListContent(
    emptyReportText: String,
    onNewReportClick: () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 36.dp, end = 36.dp)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center)
        ) {
            // The 40 dp corner radius is larger than half the 64 dp size (32 dp), so the
            // background is drawn as a full circle behind the 32 dp icon.
            Box(
                modifier = Modifier
                    .size(64.dp)
                    .background(
                        color = DesignSystemTheme.colors.background.secondary,
                        shape = RoundedCornerShape(40.dp)
                    )
                    .align(Alignment.CenterHorizontally),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    painter = painterResource(DesignR.drawable.seal_check),
                    contentDescription = "checkmark",
                    modifier = Modifier.size(32.dp),
                    tint = DesignSystemTheme.colors.status.success.foreground.primary,
                )
            }
            Text(
                text = emptyReportText,
                modifier = Modifier
                    .padding(top = DesignSystemTheme.spacing.spacing160)
                    .align(Alignment.CenterHorizontally),
                color = DesignSystemTheme.colors.labels.primary,
                textAlign = TextAlign.Center,
                style = DesignSystemTheme.typography.headerXsBold
            )
            // This subtitle comes from a fixed string resource rather than a parameter, so it
            // reads the same whichever tab shows the empty state.
            Text(
                text = stringResource(R.string.no_draft_reports_subtitle),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = DesignSystemTheme.spacing.spacing80,
                        bottom = DesignSystemTheme.spacing.spacing120
                    ),
                color = DesignSystemTheme.colors.labels.secondary,
                textAlign = TextAlign.Center,
                style = DesignSystemTheme.typography.paragraphS
            )
            SolnoriaButton(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                text = stringResource(R.string.new_report),
                onClick = onNewReportClick,
                leftIcon = DesignR.drawable.plus_bold,
                size = SolnoriaButtonSize.SMALL,
                type = SolnoriaButtonType.SECONDARY,
                shape = SolnoriaButtonShape.PILL,
                behavior = SolnoriaButtonBehavior.INTRINSIC_WIDTH
            )
        }
    }
}

/**
 * Lays out one report as a single row with a minimum height of 72 dp. From left to right it shows
 * the time, the speed sign, the road and postal area, the status label and a caret. Tapping the
 * row goes through onReportClicked.
 */
@Composable
private fun listEntry(
    report: SpeedLimitReportsListViewModel.UiSpeedLimitReport,
    use24HourFormat: Boolean,
    onReportClick: (SpeedLimitReportsListViewModel.UiSpeedLimitReport) -> Unit,
) {
    Box(modifier = Modifier.designSystemClickable(onClick = { onReportClicked(onReportClick, report) })) {
        Row(
            modifier = Modifier
                .background(
                    color = DesignSystemTheme.colors.background.primary,
                    shape = RectangleShape
                )
                .padding(
                    start = DesignSystemTheme.spacing.spacing160,
                    end = DesignSystemTheme.spacing.spacing160,
                    bottom = 0.dp,
                    top = 0.dp
                )
                .heightIn(min = 72.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The formatted time is computed again when the report's time or the format changes.
            val time by remember(report.timeOfReport, use24HourFormat) {
                // Picks one of the two formatters held on SpeedLimitReportsListViewModel according
                // to use24HourFormat, and formats timeOfReport with it.
                mutableStateOf(report.timeOfReport.format(
                    if (use24HourFormat) SpeedLimitReportsListViewModel.format24Hour
                    else SpeedLimitReportsListViewModel.format12Hour
                ))
            }
            Text(
                text = time,
                color = DesignSystemTheme.colors.labels.primary,
                style = DesignSystemTheme.typography.paragraphXs
            )
            Spacer(modifier = Modifier.size(16.dp))
            SpeedLimitSign(
                speedText = report.speed,
                modifier = Modifier.size(40.dp),
                type = report.type,
            )
            Spacer(modifier = Modifier.size(16.dp))
            // weight(1f) gives this column all the width left over after the fixed-size children.
            // This keeps the status label and the caret pinned to the end of the row, whatever the
            // length of the road name.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = report.roadName,
                    color = DesignSystemTheme.colors.labels.primary,
                    style = DesignSystemTheme.typography.labelM
                )
                Text(
                    text = report.postalArea,
                    color = DesignSystemTheme.colors.labels.secondary,
                    style = DesignSystemTheme.typography.labelS
                )
            }
            Spacer(modifier = Modifier.size(16.dp))
            // The when covers every Status value and maps each one to a label text and a colour
            // style. REJECTED and FAILED share the Danger style but have different text.
            val status = when (report.status) {
                SpeedLimitReportsListViewModel.UiSpeedLimitReport.Status.SENT ->
                    Pair(stringResource(R.string.sent), SolnoriaLabelColorStyle.Info)
                SpeedLimitReportsListViewModel.UiSpeedLimitReport.Status.INCOMPLETE ->
                    Pair(stringResource(R.string.draft), SolnoriaLabelColorStyle.Warning)
                SpeedLimitReportsListViewModel.UiSpeedLimitReport.Status.APPROVED ->
                    Pair(stringResource(R.string.approved), SolnoriaLabelColorStyle.Success)
                SpeedLimitReportsListViewModel.UiSpeedLimitReport.Status.REJECTED ->
                    Pair(stringResource(R.string.rejected), SolnoriaLabelColorStyle.Danger)
                SpeedLimitReportsListViewModel.UiSpeedLimitReport.Status.FAILED ->
                    Pair(stringResource(R.string.failed), SolnoriaLabelColorStyle.Danger)
            }
            SolnoriaLabel(
                text = status.first,
                colorStyle = status.second,
                size = SolnoriaLabelSize.XSmall
            )
            Spacer(modifier = Modifier.size(16.dp))
            Icon(
                painter = painterResource(DesignR.drawable.caret_right),
                contentDescription = "Caret",
                modifier = Modifier.size(16.dp),
                tint = DesignSystemTheme.colors.labels.primary
            )
        }
    }
}

/**
 * Calls onReportClick only when ClickUtil.isNotDoubleClick() returns true; otherwise the tap is
 * dropped with no other effect.
 */
private fun onReportClicked(
    onReportClick: (SpeedLimitReportsListViewModel.UiSpeedLimitReport) -> Unit,
    report: SpeedLimitReportsListViewModel.UiSpeedLimitReport
) {
    if (ClickUtil.isNotDoubleClick()) {
        onReportClick(report)
    }
}

/**
 * The bottom-bar action. It calls onNewReportClick directly, without the double-tap check that
 * report rows use.
 */
@Composable
private fun newReportActionContent(
    onNewReportClick: () -> Unit,
) {
    SolnoriaButton(
        text = stringResource(R.string.new_report),
        onClick = onNewReportClick,
        leftIcon = DesignR.drawable.plus_bold,
        size = SolnoriaButtonSize.MEDIUM,
        type = SolnoriaButtonType.HEADER,
        shape = SolnoriaButtonShape.PILL,
        behavior = SolnoriaButtonBehavior.INTRINSIC_WIDTH
    )
}
