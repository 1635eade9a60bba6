/*
 * Builds the confirmation screen for a speed limit report in Jetpack Compose: a map preview with a
 * pin, the old and new sign, the sender, two toggles and a comment field. Sending the report is
 * enabled only after the user turns on the "information is correct" toggle, and the button shows a
 * loading state while the caller reports a send in progress. Comment text and the road-work toggle
 * are pushed into MapSnappingViewModel as they change. The sign type is copied from the view model
 * once, and the new speed is observed live. Sending, deleting, going back and the snackbar's state
 * all come from the caller, so this class only renders and forwards events.
 */
package com.solnoria.speedlimitreporting

import androidx.compose.runtime.livedata.observeAsState
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.solnoria.R
import com.solnoria.components.InputFieldTextFieldValue
import com.solnoria.components.InputFieldVariants
import com.solnoria.components.MenuItem
import com.solnoria.components.SolnoriaButton
import com.solnoria.components.SolnoriaButtonBehavior
import com.solnoria.components.SolnoriaButtonShape
import com.solnoria.components.SolnoriaButtonSize
import com.solnoria.components.SolnoriaButtonState
import com.solnoria.components.SolnoriaButtonType
import com.solnoria.components.SolnoriaHorizontalDivider
import com.solnoria.components.SolnoriaScaffold
import com.solnoria.components.Snackbar
import com.solnoria.components.SnackbarType
import com.solnoria.components.SpeedLimitSign
import com.solnoria.components.SpeedLimitSignChange
import com.solnoria.components.SpeedSignTypes
import com.solnoria.design_system.R as DesignSystemR
import com.solnoria.design_system.theme.DesignSystemTheme
import com.solnoria.user.model.User
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds the inputs shared by every composable below. The view model supplies the road name, postal
 * code, the snapped candidate, the current way's limit, the chosen sign type and speed, and the
 * saved comment. The user flow is read through its value, so the sender row shows whatever the
 * flow holds when that composable runs. A non-null reportId is the only thing that makes the
 * delete action appear.
 */
class SpeedLimitConfirmReportScreen(
    private val mapSnappingViewModel: MapSnappingViewModel,
    private val user: StateFlow<User?>,
    private val reportId: String?
) {

    /**
     * Entry point for the screen, and the only public member. The snackbar's visibility, type,
     * message and action are all hoisted, so the caller decides when a send or delete result is
     * announced. The caller also owns isSendingReport and must turn it back off after a send. The
     * parameters are passed straight through to the children, and this composable keeps only its
     * own UI state.
     */
    @Composable
    fun ConfirmReport(
        mapContent: @Composable () -> Unit,
        onSendReport: () -> Unit,
        onBack: () -> Unit,
        isSendingReport: Boolean,
        isSnackbarVisible: Boolean,
        snackbarType: SnackbarType,
        snackbarMessage: String,
        snackbarActionLabel: String,
        onSnackbarActionTapped: () -> Unit,
        onDeleteReport: () -> Unit
    ) {

        val context = LocalContext.current
        
        // States
        val isInformationCorrect = remember { mutableStateOf(false) }
        // Starts as false each time this composable enters composition, because nothing reads the
        // view model's temporary value back. The view model only learns the value when the
        // road-work toggle is flipped.
        val isTemporary = remember { mutableStateOf(false) }
        // Snapshot of the view model's sign type, taken on first composition. remember has no key,
        // so later changes to the view model's selection are not reflected here. Both the row
        // title and the sign content branch on this copy.
        val selectedSignType = remember { mutableStateOf(mapSnappingViewModel.selectedSignType.value) }
        // Subscribes to the view model's LiveData, so the sign row recomposes whenever the chosen
        // speed changes. The value starts as whatever the LiveData already holds.
        val selectedSpeedLimit = mapSnappingViewModel.selectedSpeedLimit.observeAsState()
        val scrollState = rememberScrollState()

        // Controls the delete confirmation dialog. The header delete button sets it to true, and
        // dismissing the dialog sets it back to false.
        var showDeleteDialog by remember { mutableStateOf(value = false) }

        DesignSystemTheme {
            // The scaffold's actions slot holds the delete button and its bottom bar holds the
            // send button. Because the send button sits in the bottom bar, it stays visible while
            // the body scrolls.
            SolnoriaScaffold(
                title = context.getString(R.string.approval),
                containerColor = DesignSystemTheme.colors.background.tertiary,
                onBackClick = onBack,
                actions = {
                    deleteButton(
                        showDeleteDialog = {
                            showDeleteDialog = it
                        }
                    )
                },
                bottomBar = {
                    sendReportButton(
                        isSendingReport = isSendingReport,
                        isSendEnabled = isInformationCorrect.value,
                        context = context,
                        onSendReport = onSendReport
                    )
                },
                content = { paddingValues ->
                    Box(modifier = Modifier.padding(paddingValues)) {
                        // Only this column scrolls. The snackbar box below is a sibling inside the
                        // same Box, so it stays pinned to the bottom instead of scrolling away
                        // with the content.
                        Column(
                            modifier = Modifier
                                .verticalScroll(scrollState)
                                .background(DesignSystemTheme.colors.background.primary)
                        ) {
                            Box(
                                modifier = Modifier.padding(
                                    start = DesignSystemTheme.spacing.spacing160,
                                    top = DesignSystemTheme.spacing.spacing160,
                                    end = DesignSystemTheme.spacing.spacing160
                                )
                            ) {
                                Column {
                                    // The map preview has a fixed height of 192dp and rounded
                                    // corners. The clip also trims whatever mapContent draws, so
                                    // the caller's map never bleeds past the corners.
                                    Box(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .height(192.dp)
                                            .clip(RoundedCornerShape(DesignSystemTheme.radius.m))
                                    ) {
                                        // The caller's map is drawn first, so the pin box declared
                                        // after it inside the same Box is layered on top.
                                        mapContent()
                                        // A 150dp square centred on the map, with its content
                                        // aligned to the top centre. This places the pin and
                                        // tooltip in the upper half of the square rather than at
                                        // the exact centre.
                                        Box(
                                            modifier = Modifier
                                                .align(Alignment.Center)
                                                .size(150.dp),
                                            contentAlignment = Alignment.TopCenter
                                        ) {
                                            // The title falls back to an empty string when the
                                            // road name is null. The postal code is passed through
                                            // unchanged.
                                            Tooltip(
                                                content = {
                                                    Icon(
                                                        painter = painterResource(DesignSystemR.drawable.map_pin),
                                                        contentDescription = null
                                                    )
                                                },
                                                title = mapSnappingViewModel.roadName.value.orEmpty(),
                                                description = mapSnappingViewModel.postalCode.value
                                            )
                                        }
                                    }

                                    // A change is only shown when there is an existing sign to compare with
                                    val signTitle = if (selectedSignType.value == SpeedSignTypes.LIMIT) {
                                        // For example, LIMIT is always titled as a change.
                                        // RECOMMENDED with an advisory limit of 13.9 on the
                                        // snapped way is also titled as a change.
                                        context.getString(R.string.speed_limit_approval_change)
                                    } else if (selectedSignType.value == SpeedSignTypes.RECOMMENDED) {
                                        if (mapSnappingViewModel.currentCandidate.value?.way?.advisorySpeedLimit != null) {
                                            context.getString(R.string.speed_limit_approval_change)
                                        } else {
                                            // RECOMMENDED with no advisory limit on the
                                            // candidate's way falls through to the addition title.
                                            context.getString(R.string.addition)
                                        }
                                    } else {
                                        // RECOMMENDED_ZONE, LIMIT_ZONE and a null sign type all
                                        // land here.
                                        context.getString(R.string.addition)
                                    }

                                    // The trailing slot draws the sign or the old-to-new
                                    // comparison, as chosen in speedSignContent.
                                    MenuItem(
                                        title = signTitle,
                                        trailing = {
                                            speedSignContent(
                                                selectedSignType = selectedSignType,
                                                mapSnappingViewModel = mapSnappingViewModel,
                                                selectedSpeedLimit = selectedSpeedLimit
                                            )
                                        },
                                        backgroundColor = DesignSystemTheme.colors.background.primary
                                    )

                                    SolnoriaHorizontalDivider()

                                    // The trailing slot is empty when the user flow holds null,
                                    // leaving only the title.
                                    MenuItem(
                                        title = context.getString(R.string.sender),
                                        trailing = {
                                            userInfoContent()
                                        },
                                        backgroundColor = DesignSystemTheme.colors.background.primary
                                    )
                                }
                            }

                            // The grouped section fills the rest of the scroll content with the
                            // grouped background. This makes the two toggle items below stand out
                            // as one card.
                            Column(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .background(DesignSystemTheme.colors.backgroundGrouped.primary)
                                    .padding(top = DesignSystemTheme.spacing.spacing240)
                            ) {
                                // Only the top corners are rounded here, and the confirmation item
                                // below rounds only its bottom corners. Together with the divider
                                // between them, they read as a single card. Flipping the toggle
                                // updates the local state first and then the view model.
                                MenuItem(
                                    title = context.getString(R.string.road_work),
                                    modifier = Modifier
                                        .padding(
                                            start = DesignSystemTheme.spacing.spacing160,
                                            top = DesignSystemTheme.spacing.spacing120,
                                            end = DesignSystemTheme.spacing.spacing160
                                        )
                                        .clip(
                                            RoundedCornerShape(
                                                topStart = DesignSystemTheme.radius.m,
                                                topEnd = DesignSystemTheme.radius.m
                                            )
                                        ),
                                    subtitle = context.getString(R.string.speed_limit_approval_road_work_explain_text),
                                    showToggle = true,
                                    toggleEnabled = true,
                                    isChecked = isTemporary.value,
                                    checkedState = isTemporary,
                                    onCheckedChange = {
                                        isTemporary.value = it
                                        onTemporaryChanged(it)
                                    },
                                    backgroundColor = DesignSystemTheme.colors.background.primary
                                )

                                // Modifier order matters here. The outer padding leaves a margin
                                // in the grouped colour, the background then fills the card width,
                                // and the inner padding insets the line inside that card.
                                SolnoriaHorizontalDivider(
                                    modifier = Modifier
                                        .padding(horizontal = DesignSystemTheme.spacing.spacing160)
                                        .background(DesignSystemTheme.colors.backgroundGrouped.secondary)
                                        .padding(horizontal = DesignSystemTheme.spacing.spacing160)
                                )

                                // This toggle is the only gate on sending. Its state is passed as
                                // isSendEnabled to sendReportButton, so turning it off disables
                                // the button on the next recomposition.
                                MenuItem(
                                    title = context.getString(R.string.speed_limit_confirm_information_is_correct),
                                    modifier = Modifier
                                        .padding(
                                            start = DesignSystemTheme.spacing.spacing160,
                                            end = DesignSystemTheme.spacing.spacing160,
                                            bottom = DesignSystemTheme.spacing.spacing120
                                        )
                                        .clip(
                                            RoundedCornerShape(
                                                bottomEnd = DesignSystemTheme.radius.m,
                                                bottomStart = DesignSystemTheme.radius.m
                                            )
                                        ),
                                    showToggle = true,
                                    toggleEnabled = true,
                                    isChecked = isInformationCorrect.value,
                                    checkedState = isInformationCorrect,
                                    onCheckedChange = {
                                        isInformationCorrect.value = it
                                    },
                                    backgroundColor = DesignSystemTheme.colors.background.primary
                                )

                                // Used by the keyboard's Done action to drop focus, which also
                                // lets the field's look return to its unfocused variant.
                                val focusManager = LocalFocusManager.current
                                // Seeded from the view model's comment the first time this block
                                // composes, with null becoming an empty string. After that, it is
                                // kept in step only through onCommentValueChange.
                                var inputValue by remember { mutableStateOf(mapSnappingViewModel.comment.value ?: "") }
                                // Holds the text plus cursor and selection. Every edit updates
                                // both it and inputValue, so the two never drift apart.
                                var textFieldValue by remember { mutableStateOf(TextFieldValue(inputValue)) }
                                // Recomputed by the effect below. It starts as INACTIVE so the
                                // first frame matches an empty, unfocused field.
                                var inputFieldVariant by remember { mutableStateOf(InputFieldVariants.INACTIVE) }
                                val interactionSource = remember { MutableInteractionSource() }
                                // Turns focus events from the shared interaction source into
                                // state. This lets the effect below react when the user enters or
                                // leaves the field.
                                val isFocused by interactionSource.collectIsFocusedAsState()

                                // Keep the input field's look in line with its text and focus
                                LaunchedEffect(inputValue, isFocused) {
                                    // The branches are checked in order. Empty and unfocused gives
                                    // INACTIVE. Any text, focused or not, gives VALIDATION. Empty
                                    // and focused gives FOCUS. For example, typing "a" while
                                    // focused gives VALIDATION, and clearing the text while still
                                    // focused gives FOCUS.
                                    inputFieldVariant = when {
                                        inputValue.isEmpty() && !isFocused -> InputFieldVariants.INACTIVE
                                        inputValue.isNotEmpty() -> InputFieldVariants.VALIDATION
                                        isFocused -> InputFieldVariants.FOCUS
                                        inputValue.isNotEmpty() && !isFocused -> InputFieldVariants.ERROR
                                        else -> InputFieldVariants.INACTIVE
                                    }
                                }

                                // A single handler for every edit. It updates the plain text used
                                // by the effect, the full field value used for rendering, and then
                                // the view model through onCommentChanged.
                                val onCommentValueChange: (TextFieldValue) -> Unit = {
                                    inputValue = it.text
                                    textFieldValue = it
                                    onCommentChanged(it)
                                }

                                Row(
                                    modifier = Modifier
                                        .padding(
                                            start = DesignSystemTheme.spacing.spacing160,
                                            top = DesignSystemTheme.spacing.spacing160,
                                            end = DesignSystemTheme.spacing.spacing160
                                        )
                                        .fillMaxWidth(),
                                    horizontalArrangement = Arrangement.Center,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // The field is multi-line, yet its action key is Done.
                                    // Pressing Done clears focus instead of inserting a newline.
                                    // The 200-character cap and the variant are handled by the
                                    // shared input component.
                                    InputFieldTextFieldValue(
                                        value = textFieldValue,
                                        label = context.getString(R.string.have_a_comment),
                                        helperText = null,
                                        variant = inputFieldVariant,
                                        onValueChange = onCommentValueChange,
                                        placeholder = context.getString(R.string.write_a_message),
                                        interactionSource = interactionSource,
                                        keyboardOptions = KeyboardOptions(
                                            capitalization = KeyboardCapitalization.Sentences,
                                            autoCorrectEnabled = true,
                                            keyboardType = KeyboardType.Text,
                                            imeAction = ImeAction.Done
                                        ),
                                        keyboardActions = KeyboardActions(
                                            onDone = {
                                                focusManager.clearFocus()
                                            }
                                        ),
                                        singleLine = false,
                                        maxLength = 200
                                    )
                                }

                                // An explanatory note under the comment field, shown with a
                                // warning icon and secondary label colour.
                                Row(
                                    modifier = Modifier
                                        .padding(
                                            start = DesignSystemTheme.spacing.spacing160,
                                            top = DesignSystemTheme.spacing.spacing80,
                                            end = DesignSystemTheme.spacing.spacing160,
                                            bottom = DesignSystemTheme.spacing.spacing80
                                        )
                                        .fillMaxWidth(),
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // Only the height is fixed, at the design system's extra-small
                                    // icon size. The end padding keeps a small gap before the
                                    // text.
                                    Icon(
                                        painter = painterResource(DesignSystemR.drawable.warning_circle_fill),
                                        contentDescription = "Warning",
                                        modifier = Modifier
                                            .height(DesignSystemTheme.icon.xs)
                                            .padding(end = DesignSystemTheme.spacing.spacing40),
                                        tint = DesignSystemTheme.colors.labels.secondary
                                    )
                                    Text(
                                        text = context.getString(R.string.speed_limit_report_comment_explain_text),
                                        color = DesignSystemTheme.colors.labels.secondary,
                                        style = DesignSystemTheme.typography.paragraphS
                                    )
                                }
                            }
                        }

                        // Aligned to the bottom of the outer Box and declared after the scrolling
                        // column, so the snackbar overlays the content instead of being laid out
                        // after it. Its top padding uses the scaffold's bottom inset.
                        Box(
                            modifier = Modifier
                                .padding(
                                    start = DesignSystemTheme.spacing.spacing160,
                                    top = paddingValues.calculateBottomPadding(),
                                    end = DesignSystemTheme.spacing.spacing160,
                                    bottom = DesignSystemTheme.spacing.spacing80
                                )
                                .align(Alignment.BottomCenter)
                        ) {
                            // Every value comes from ConfirmReport's parameters. Showing and
                            // hiding it is the caller's job.
                            Snackbar(
                                visible = isSnackbarVisible,
                                text = snackbarMessage,
                                actionText = snackbarActionLabel,
                                type = snackbarType,
                                onAction = onSnackbarActionTapped
                            )
                        }

                        // The dialog is declared inside the content Box, but Compose's Dialog
                        // opens its own window. Its position in this tree does not affect layout.
                        if (showDeleteDialog)
                            showDeleteReportDialog(
                                onDelete = {
                                    showDeleteDialog = it
                                },
                                onDeleteReport = onDeleteReport
                            )
                    }
                },
            )
        }
    }

    /**
     * Renders nothing when the user flow currently holds null, which leaves the sender row without
     * trailing content.
     */
    @Composable
    private fun userInfoContent() {
        user.value?.let {
            Column(
                horizontalAlignment = Alignment.End
            ) {
                // Joins the first and last name with one space. For example, name "Ana" and
                // lastName "Lee" give "Ana Lee".
                val fullName = "${it.name} ${it.lastName}"
                Text(
                    text = fullName,
                    color = DesignSystemTheme.colors.labels.primary,
                    textAlign = TextAlign.Right,
                    style = DesignSystemTheme.typography.labelM
                )

                Text(
                    text = it.email,
                    color = DesignSystemTheme.colors.labels.secondary,
                    textAlign = TextAlign.Right,
                    style = DesignSystemTheme.typography.labelXs
                )
            }
        }
    }


    /**
     * Picks what to show for each sign type, using the sign-type copy taken in ConfirmReport. Any
     * branch whose needed value is null draws nothing, so the trailing slot can end up empty.
     */
    @Composable
    private fun speedSignContent(
        selectedSignType: MutableState<SpeedSignTypes?>,
        mapSnappingViewModel: MapSnappingViewModel,
        selectedSpeedLimit: State<Double?>
    ) {
        when (selectedSignType.value) {
            // Shows the current way's limit changing to the chosen speed, both as plain limit
            // signs. Nothing is shown when the way has no known limit.
            SpeedSignTypes.LIMIT -> {
                mapSnappingViewModel.currentWaySpeedLimit.value?.let {
                    SpeedLimitSignChange(
                        currentSpeed = it,
                        currentSpeedType = SpeedSignTypes.LIMIT,
                        nextSpeed = selectedSpeedLimit.value,
                        nextSpeedType = SpeedSignTypes.LIMIT,
                        height = 40.dp,
                    )
                }
            }

            // The elvis fallback runs only when the advisory limit is null, because
            // SpeedLimitSignChange returns Unit and the let therefore yields a non-null value. For
            // example, an advisory limit of 13.9 shows a comparison; no advisory and a chosen
            // speed of 11.1 shows a single sign; if both are null, nothing is shown.
            SpeedSignTypes.RECOMMENDED -> {
                mapSnappingViewModel.currentCandidate.value?.way?.advisorySpeedLimit?.let { advisorySpeedLimit ->
                    SpeedLimitSignChange(
                        currentSpeed = advisorySpeedLimit,
                        currentSpeedType = SpeedSignTypes.RECOMMENDED,
                        nextSpeed = selectedSpeedLimit.value,
                        nextSpeedType = SpeedSignTypes.RECOMMENDED,
                        height = 40.dp
                    )
                } ?: selectedSpeedLimit.value?.let {
                    // Reads the sign type again inside this branch, so the type passed is
                    // RECOMMENDED.
                    SpeedLimitSign(
                        speedLimitMps = it,
                        modifier = Modifier.size(40.dp),
                        type = selectedSignType.value!!
                    )
                }
            }

            // There is no existing value to compare with here, so only the new sign is drawn, and
            // only when a speed has been chosen.
            SpeedSignTypes.RECOMMENDED_ZONE ->
                selectedSpeedLimit.value?.let {
                    SpeedLimitSign(
                        speedLimitMps = it,
                        modifier = Modifier.size(40.dp),
                        type = selectedSignType.value!!
                    )
                }

            // The current sign is shown as a plain LIMIT and the new one as LIMIT_ZONE, so the row
            // shows a limit being replaced by a zone.
            SpeedSignTypes.LIMIT_ZONE ->
                mapSnappingViewModel.currentWaySpeedLimit.value?.let {
                    SpeedLimitSignChange(
                        currentSpeed = it,
                        currentSpeedType = SpeedSignTypes.LIMIT,
                        nextSpeed = selectedSpeedLimit.value,
                        nextSpeedType = SpeedSignTypes.LIMIT_ZONE,
                        height = 40.dp
                    )
                } // if the speed limit is null then we don't show anything

            // No sign type chosen, so the trailing slot stays empty.
            null -> {

            }
        }
    }

    /**
     * Rendered only when the screen was built with a report id. Without one, the header has no
     * actions. The click only asks ConfirmReport to open the dialog; deletion itself happens
     * later, through the dialog.
     */
    @Composable
    private fun deleteButton(showDeleteDialog: (Boolean) -> Unit) {
        if (reportId != null) {
            SolnoriaButton(
                size = SolnoriaButtonSize.MEDIUM,
                type = SolnoriaButtonType.HEADER,
                behavior = SolnoriaButtonBehavior.INTRINSIC_WIDTH,
                onClick = {
                    showDeleteDialog(true)
                },
                leftIcon = DesignSystemR.drawable.trash_bold,
                shape = SolnoriaButtonShape.CIRCLE,
                colors = DesignSystemTheme.colors.labels.primary
            )
        }
    }

    /**
     * Dismissing by tapping outside or pressing back, and the dialog's own dismiss action, both
     * reset the flag to false. The delete action calls onDeleteReport only and does not reset
     * showDeleteDialog.
     */
    @Composable
    private fun showDeleteReportDialog(
        onDelete: (Boolean) -> Unit,
        onDeleteReport: () -> Unit
    ) {
        Dialog(
            onDismissRequest = {
                onDelete(false)
            }
        ) {
            DeleteReportDialog(
                onDismiss = {
                    onDelete(false) // hides dialog
                },
                onDelete = {
                    onDeleteReport()
                }
            )
        }
    }

    /**
     * The button's state is derived from two flags, and loading takes precedence. For example,
     * sending in progress with the toggle off still gives LOADING. Not sending with the toggle on
     * gives ENABLED, and not sending with the toggle off gives DISABLED.
     */
    @Composable
    private fun sendReportButton(
        isSendingReport: Boolean,
        isSendEnabled: Boolean,
        context: Context,
        onSendReport: () -> Unit
    ) {
        // Uses the same tertiary background as the scaffold container, with equal padding on all
        // sides, so the bar blends into the screen's edge.
        Column(
            modifier = Modifier
                .background(DesignSystemTheme.colors.background.tertiary)
                .padding(
                    start = DesignSystemTheme.spacing.spacing160,
                    top = DesignSystemTheme.spacing.spacing160,
                    end = DesignSystemTheme.spacing.spacing160,
                    bottom = DesignSystemTheme.spacing.spacing160
                )
        ) {
            // The same onSendReport callback is passed in every state. Whether clicks are ignored
            // while LOADING or DISABLED depends on SolnoriaButton.
            SolnoriaButton(
                size = SolnoriaButtonSize.LARGE,
                type = SolnoriaButtonType.PRIMARY,
                behavior = SolnoriaButtonBehavior.FULL_WIDTH,
                text = context.getString(R.string.send_report),
                onClick = onSendReport,
                state = when {
                    isSendingReport -> SolnoriaButtonState.LOADING
                    isSendEnabled -> SolnoriaButtonState.ENABLED
                    else -> SolnoriaButtonState.DISABLED
                }
            )
        }
    }

    /*
  Events
   */
    private fun onCommentChanged(value: TextFieldValue) {
        // Only the plain text is forwarded; the cursor and selection stay local to the screen.
        value.text.let {
            mapSnappingViewModel.setComment(it)
        }
    }

    private fun onTemporaryChanged(value: Boolean) {
        // Called after the local toggle state changes, so the view model gets the value the user
        // just set.
        mapSnappingViewModel.setTemporary(value)
    }
}
