/*
 * Bundles many unrelated one-argument callbacks into one Function1 class. A constructor stores up
 * to three captured values and a case number, and invoke casts those values and its single
 * argument to the types that case expects before running that case's body. Many cases pass
 * everything straight to a static or top-level helper; others build list and reply snapshots,
 * register keyed holders, drain a cancelled channel, gate a pending selection, map editor key
 * commands onto a text editing session, or fill a context menu. The three stored values and the
 * case number are vals, so one instance always runs the same branch with the same captures. If a
 * case number is paired with values of the wrong types, the ClassCastException comes when invoke
 * runs, not when the object is built.
 */
package unnamed

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import com.braze.BrazeUser
import com.braze.enums.Month
import com.braze.ui.UserJavascriptInterfaceBase
import com.solnoria.TripStatus
import com.solnoria.data.SolnoriaGeocoder
import com.solnoria.data.triphistory.TripHistoryManager
import com.solnoria.login.Country
import com.solnoria.login.ui.onCountryClick
import com.solnoria.login.ui.populateCountryList
import com.solnoria.poi_detector.map_matching.Candidate
import com.solnoria.speedlimitreporting.SelectDirectionScreen
import com.solnoria.speedlimitreporting.SpeedLimitConfirmReportScreen
import com.solnoria.ui.main.SnackBars
import com.solnoria.ui.subscription.SubscriptionCancellation
import com.solnoria.ui.subscription.createAttitudeDisposable
import com.solnoria.ui.subscription.onImeAction
import com.solnoria.utility.Preferences
import kotlin.jvm.internal.Ref
import zendesk.ui.android.conversation.quickreply.QuickReplyView

/**
 * Each instance is bound to one branch by caseIndex. Branch 18 takes another instance of this
 * class as its failure callback, so instances can be chained and one invocation can trigger
 * another.
 */
class MultiActionFunction7 : Function1<Any?, Any?> {
    /**
     * Chooses the branch of invoke. Values 0 to 22 have their own branch, and any other value,
     * including a negative one, falls to the final else branch.
     */
    val caseIndex: Int
    /**
     * firstArg, secondArg and thirdArg hold the captured values in the slots each branch reads. A
     * branch may leave invoke's argument unread, as 18 does. A slot may be null only where its
     * branch casts to a nullable type, as 13 does for thirdArg and 21 does for firstArg and
     * thirdArg.
     */
    val firstArg: Any?
    val secondArg: Any?
    val thirdArg: Any?

    // The second parameter is stored as the third argument and the third as the second.
    constructor(firstArg: Any?, thirdArg: ActionCallback2, secondArg: ActionCallback2, caseIndex: Int) {
        // Both ActionCallback2 slots match branches such as 11 and 12, which cast secondArg and
        // thirdArg to that type.
        this.caseIndex = caseIndex
        this.firstArg = firstArg
        this.thirdArg = thirdArg
        this.secondArg = secondArg
    }

    /**
     * Stores all four values in slot order with no type check, so any branch can be built from
     * here and a mismatch shows up only inside invoke.
     */
    constructor(firstArg: Any?, caseIndex: Int, secondArg: Any?, thirdArg: Any?) {
        this.caseIndex = caseIndex
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.thirdArg = thirdArg
    }

    /**
     * Returns whatever the chosen branch yields: the helper's result for delegating branches, a
     * new snapshot for 1 and 2, a RemoveAction or null for 4, and Unit for branches that only
     * cause effects.
     */
    override fun invoke(input: Any?): Any? = when (caseIndex) {
        0 -> {
            // Branch 0 passes the sensor manager, the rotation sensor, the Euler callback and the
            // incoming emitter to createAttitudeDisposable and returns its result.
            val sensorManager = firstArg as SensorManager
            val rotationSensor = secondArg as Sensor
            val onEuler = thirdArg as ActionCallback2
            val emitter = input as ConnectionResult2
            createAttitudeDisposable(sensorManager, rotationSensor, onEuler, emitter)
        }

        1 -> {
            val provider = firstArg as ItemCollection
            val windowConfig = secondArg as ListWindow2
            val compose = thirdArg as Function1<Any?, Any?>
            val args = input as ListSnapshot2
            // The incoming snapshot's update and state are copied into the builder, and the two
            // assignments below then replace them. The 14 is passed to SnapshotBuilder as given.
            val builder = SnapshotBuilder(14)
            builder.update = args.update
            builder.state = args.state
            // Builds a fresh entry list from the provider's items at this moment, paired with the
            // window's start and end index. Example: items {a=1, b=2} with a window of 0 to 2 give
            // an ItemListState of two entries, 0 and 2.
            val entries = provider.items.map { ItemEntry(it.key, it.value) }
            builder.state = ItemListState(entries, windowConfig.startIndex, windowConfig.endIndex)
            // The new update receives compose and the provider itself, not the entry list built
            // above.
            builder.update = DispatchLambda2(12, compose, provider)
            ListSnapshot2(builder)
        }

        2 -> {
            val description = firstArg as String
            val language = secondArg as String
            val game = thirdArg as QuickReplyView
            val partialPayload = input as TextSnapshot
            // Branch 2 follows the same copy-then-replace pattern as branch 1, producing a
            // TextSnapshot instead of a ListSnapshot2.
            val builder = SnapshotBuilder(13)
            builder.update = partialPayload.update
            builder.state = partialPayload.state
            // Start and end indices come from the list state reached through the reply view, so
            // the new ReplyOptionState keeps the view's current window while carrying the given
            // description and language.
            val listState = game.c.itemListState
            builder.state = ReplyOptionState(description, language, listState.startIndex, listState.endIndex)
            builder.update = ViewActionLambda(game, 6)
            TextSnapshot(builder)
        }

        3 -> {
            // Branch 3 hands the id, the geocoder, the result callback and the address string to
            // handleEndLocationCountry and returns what it returns.
            val id = firstArg as String
            val context = secondArg as SolnoriaGeocoder
            val onResult = thirdArg as Function1<Any?, Any?>
            val address = input as String
            SolnoriaGeocoder.handleEndLocationCountry(id, context, onResult, address)
        }

        4 -> {
            // Branch 4 registers the holder in thirdArg under the key in secondArg, and each key
            // may be registered only once in the registry's holders map.
            val registry = firstArg as ResourceRegistry
            val entrySource = secondArg
            val holder = thirdArg as RegistryEntryHolder
            val key = entrySource
            val value = holder
            val holderMap = registry.holders
            // On the first use of a key, any value restored for it earlier is removed before the
            // holder is stored. After this step the key has a live holder and no restored value,
            // and the RemoveAction returned is built from the same registry, key and holder.
            if (!holderMap.contains(key)) {
                val entry = registry.restoredValues
                entry.remove(key)
                holderMap.put(key, value)
                RemoveAction(registry, 3, key, value)
            } else {
                // A repeated key is not stored again. The message is built from the key and the
                // two text fragments, reported through Logger3, and the branch returns null, so
                // the first holder stays in place. Example: registering key "a" twice keeps the
                // first holder and reports only on the second call.
                val message = HashCombiner.wrap(key, "Key ", " was used multiple times ")
                Logger3.reportError(message)
                null
            }
        }

        5 -> {
            // Branch 5 forwards the current state, the screen object, the camera candidate and the
            // toggled Boolean to onDirectionToggled.
            val current = firstArg as SpeedLimitScreenState
            val viewModel = secondArg as SelectDirectionScreen
            val camera = thirdArg as Candidate
            val selected = input as Boolean
            SelectDirectionScreen.onDirectionToggled(current, viewModel, camera, selected)
        }

        6 -> {
            // Branch 6 acts on the incoming event only when the responder held in target.manager
            // is focused, its text is non-empty, and a layout with a result exists. In every other
            // case the event is left unconsumed and affected keeps its earlier value.
            val target = firstArg as ActionContext
            val predicate = secondArg as PlaybackPosition
            val affected = thirdArg as Ref.BooleanRef
            val playerRef = input as Dismissal
            val position = playerRef.position
            val playerState = target.manager as MenuResponder
            var played = false
            if (playerState.isFocused()) {
                val id = playerState.currentValue().annotatedText.plainText
                if (id.length != 0) {
                    val model = playerState.layoutState
                    if (model != null && model.layoutResult() != null) {
                        // handleSelection receives the current value, the event's position, false,
                        // and the PlaybackPosition from secondArg. played is set only after this
                        // call, so consuming follows a selection that was actually handled.
                        target.handleSelection(playerState.currentValue(), position, false, predicate)
                        played = true
                    }
                }
            }
            // Consuming the event and setting the shared flag happen together, so a caller reading
            // affected can tell this handler took the event. With empty text, for example, neither
            // happens.
            if (played) {
                playerRef.consume()
                affected.element = true
            }
            Unit
        }

        7 -> {
            // Branch 7 passes the select callback, the list state, the search callback and the
            // clicked Country to onCountryClick.
            val selectCountry = firstArg as Function1<Any?, Any?>
            val countries = secondArg as CountryListState
            val search = thirdArg as ActionCallback2
            val country = input as Country
            onCountryClick(selectCountry, countries, search, country)
        }

        8 -> {
            // Branch 8 passes the country list, the Country in secondArg, the selection callback
            // and the incoming filter state to populateCountryList, returning its result.
            val countries = firstArg as List<*>
            val searchText = secondArg as Country
            val selectedCountry = thirdArg as Function1<Any?, Any?>
            val current = input as CountryFilterState
            populateCountryList(countries, searchText, selectedCountry, current)
        }

        9 -> {
            // Branch 9 runs with a failure cause. The cancellation handler sees the cause first,
            // then the channel is cancelled with it and false, and only then are the remaining
            // elements drained.
            val cancelledFailure = firstArg as CancellationHandler
            val holder = secondArg as ChannelHolder
            val handleOfferResult = thirdArg as LambdaDispatcher2
            val failureCause = input as Throwable
            cancelledFailure.invoke(failureCause)
            val channel = holder.channel
            channel.cancelWith(failureCause, false)
            // Hand every element still queued to the handler together with the cause
            while (true) {
                // tryReceive is polled in a loop that ends at the first result for which
                // QueueResults.valueOrNull gives null, so with an empty channel handleOfferResult
                // is never called. Example: two queued elements give two calls, each with the same
                // failureCause.
                val element = QueueResults.valueOrNull(channel.tryReceive()) ?: break
                handleOfferResult.invoke(element, failureCause)
            }
            Unit
        }

        10 -> {
            // Branch 10 forwards the intent builder, the config mutator, the launch action and the
            // incoming Boolean to handleGenericStateChange.
            val buildLaunchIntent = firstArg as Function1<Any?, Any?>
            val mutateConfig = secondArg as Function1<Any?, Any?>
            val launchActivity = thirdArg as kotlin.jvm.functions.Function0<Unit>
            val isTrackingEnabled = input as Boolean
            SnackBars.handleGenericStateChange(
                buildLaunchIntent,
                mutateConfig,
                launchActivity,
                isTrackingEnabled
            )
        }

        11 -> {
            // onCommentChanged receives the screen object, then thirdArg, then secondArg, then the
            // edited value, in that order.
            val comment = firstArg as SpeedLimitConfirmReportScreen
            val updateComment = thirdArg as ActionCallback2
            val changeScreenType = secondArg as ActionCallback2
            val formValue = input as EditorValue
            SpeedLimitConfirmReportScreen.onCommentChanged(comment, updateComment, changeScreenType, formValue)
        }

        12 -> {
            // onFeedbackChanged likewise receives the screen object, thirdArg, secondArg and the
            // edited value, in that order.
            val viewModel = firstArg as SubscriptionCancellation
            val showAlert = secondArg as ActionCallback2
            val isFromDeepLink = thirdArg as ActionCallback2
            val screenInput = input as EditorValue
            SubscriptionCancellation.onFeedbackChanged(viewModel, isFromDeepLink, showAlert, screenInput)
        }

        13 -> {
            // Branch 13 keeps state between calls in the shared BooleanRef and compares every
            // incoming range against the fixed inputRange.
            val sentencesCapCheck = firstArg as Ref.BooleanRef
            val inputRange = secondArg as AnnotatedRange
            val lastAnnotatedString = thirdArg as Bounds?
            val annotatedRange = input as AnnotatedRange
            // With the flag clear, the input comes back unchanged. With it set, a Bounds item
            // whose start and end match inputRange is swapped for lastAnnotatedString, or for a
            // default Bounds when that is null, and keeps the same start and end.
            val processedString = when {
                !sentencesCapCheck.element -> {
                    annotatedRange
                }

                else -> {
                    val range = annotatedRange.item
                    val annotation = annotatedRange.end
                    val source = annotatedRange.start
                    when {
                        range is Bounds && source == inputRange.start && annotation == inputRange.end -> {
                            AnnotatedRange(
                                lastAnnotatedString
                                    ?: Bounds(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65535),
                                source,
                                annotation
                            )
                        }

                        else -> {
                            annotatedRange
                        }
                    }
                }
            }
            // The flag is updated after the result is chosen, so it describes this call's input
            // and steers the next call. Example: if a call receives a range equal to inputRange,
            // the flag turns true and the next matching call gets its Bounds item replaced. Any
            // range that differs turns the flag false again.
            sentencesCapCheck.element = inputRange == annotatedRange
            processedString
        }

        14 -> {
            // Branch 14 applies a batch of edit commands and then spreads the resulting buffer to
            // two listeners.
            val editCommandHolder = firstArg as EditCommandHolder
            val onEditCommand = secondArg as Function1<Any?, Any?>
            val cachedInputConnection = thirdArg as Ref.ObjectRef<*>
            val editCommands = input as List<*>
            val inputConnection = cachedInputConnection.element as ConditionalNotifier?
            val editingBuffer = editCommandHolder.applyCommands(editCommands)
            // The cached connection, when one is present, is told about the new buffer before
            // onEditCommand sees it. With no connection cached, the callback still runs.
            inputConnection?.notifyIfCurrent(null, editingBuffer)
            onEditCommand.invoke(editingBuffer)
            Unit
        }

        15 -> {
            // Branch 15 maps one editor key command onto the session in input and the submitter in
            // secondArg. isChanged is written only by NEW_LINE and TAB, and CHARACTER_PALETTE and
            // CENTER do nothing.
            val editCommand = firstArg as EditorKeyCommand
            val refreshCommandBufferUI = secondArg as ItemListSubmitter
            val isChanged = thirdArg as Ref.BooleanRef
            val editingBuffer = input as TextEditingSession

            when (editCommand) {
                // Clipboard commands go to the submitter's selection manager, and COPY passes
                // false to copy.
                EditorKeyCommand.COPY -> refreshCommandBufferUI.selectionManager.copy(false)
                EditorKeyCommand.PASTE -> refreshCommandBufferUI.selectionManager.paste()
                EditorKeyCommand.CUT -> refreshCommandBufferUI.selectionManager.cut()
                EditorKeyCommand.LEFT_CHAR -> {
                    // Horizontal moves clear preferredColumn first, while UP, DOWN, PAGE_UP and
                    // PAGE_DOWN leave it as it is.
                    editingBuffer.preferredColumn.value = null
                    with(editingBuffer) {
                        val editCommand = annotatedText
                        val text = editCommand.plainText
                        if (text.length > 0) {
                            // A collapsed selection moves one character left. A range collapses
                            // onto its lower end in left-to-right text and onto its upper end
                            // otherwise. Example: selection 2..5 in left-to-right text becomes
                            // 2..2 without moving further.
                            if (TextRangeUtil.isCollapsed(selection)) {
                                moveCursorLeft()
                            } else if (isLtr()) {
                                val newCursor = TextRangeUtil.min(selection)
                                setSelection(newCursor, newCursor)
                            } else {
                                val newCursor = TextRangeUtil.max(selection)
                                setSelection(newCursor, newCursor)
                            }
                        }
                    }
                }

                EditorKeyCommand.RIGHT_CHAR -> {
                    editingBuffer.preferredColumn.value = null
                    with(editingBuffer) {
                        val editCommand = annotatedText
                        val text = editCommand.plainText
                        if (text.length > 0) {
                            // This mirrors LEFT_CHAR: selection 2..5 becomes 5..5 in left-to-right
                            // text and 2..2 in right-to-left text.
                            if (TextRangeUtil.isCollapsed(selection)) {
                                moveCursorRight()
                            } else if (isLtr()) {
                                val newCursor = TextRangeUtil.max(selection)
                                setSelection(newCursor, newCursor)
                            } else {
                                val newCursor = TextRangeUtil.min(selection)
                                setSelection(newCursor, newCursor)
                            }
                        }
                    }
                }

                EditorKeyCommand.LEFT_WORD -> {
                    editingBuffer.preferredColumn.value = null
                    with(editingBuffer) {
                        val editCommand = annotatedText
                        val text = editCommand.plainText
                        if (text.length > 0) {
                            // In left-to-right text, left means the previous word offset; in
                            // right-to-left text it means the next one. A null offset leaves the
                            // cursor where it is, and a found offset is converted with toInt
                            // before it becomes a collapsed selection.
                            if (isLtr()) {
                                preferredColumn.value = null
                                if (text.length > 0) {
                                    val newCursor = previousWordOffset()
                                    newCursor?.let { newCurve ->
                                        val toInt = newCurve.toInt()
                                        setSelection(toInt, toInt)
                                    }
                                }
                            } else {
                                preferredColumn.value = null
                                if (text.length > 0) {
                                    val newCursor = nextWordOffset()
                                    newCursor?.let { newCurve ->
                                        val toInt = newCurve.toInt()
                                        setSelection(toInt, toInt)
                                    }
                                }
                            }
                        }
                    }
                }

                EditorKeyCommand.RIGHT_WORD -> {
                    editingBuffer.apply {
                        preferredColumn.value = null
                        val text = annotatedText.plainText
                        if (text.length > 0) {
                            // This mirrors LEFT_WORD, with next and previous word offsets swapped
                            // for each direction.
                            if (isLtr()) {
                                preferredColumn.value = null
                                if (text.length > 0) {
                                    val newCursor = nextWordOffset()
                                    newCursor?.let { newCurve ->
                                        val toInt = newCurve.toInt()
                                        setSelection(toInt, toInt)
                                    }
                                }
                            } else {
                                preferredColumn.value = null
                                if (text.length > 0) {
                                    val newCursor = previousWordOffset()
                                    newCursor?.let { newCurve ->
                                        val toInt = newCurve.toInt()
                                        setSelection(toInt, toInt)
                                    }
                                }
                            }
                        }
                    }
                }

                // Paragraph moves call the session directly, without the empty-text check or the
                // preferredColumn reset that the character moves use.
                EditorKeyCommand.PREV_PARAGRAPH -> editingBuffer.moveToPreviousParagraph()
                EditorKeyCommand.NEXT_PARAGRAPH -> editingBuffer.moveToNextParagraph()
                EditorKeyCommand.UP -> {
                    editingBuffer.apply {
                        if (annotatedText.plainText.length > 0) {
                            // Vertical moves need a text layout, and without one, or with empty
                            // text, the selection is unchanged. offsetByLines gets -1 here and 1
                            // for DOWN, and the offset it returns becomes a collapsed selection.
                            val p0 = textLayout
                            if (p0 != null) {
                                val newCursor = offsetByLines(p0, -1)
                                setSelection(newCursor, newCursor)
                            }
                        }
                    }
                }

                EditorKeyCommand.DOWN -> {
                    editingBuffer.apply {
                        if (annotatedText.plainText.length > 0) {
                            val p0 = textLayout
                            if (p0 != null) {
                                val newCursor = offsetByLines(p0, 1)
                                setSelection(newCursor, newCursor)
                            }
                        }
                    }
                }

                EditorKeyCommand.PAGE_UP -> {
                    editingBuffer.apply {
                        if (annotatedText.plainText.length > 0) {
                            // Page moves use pageLayout instead of textLayout and step by -1 or 1
                            // through offsetByPages.
                            val p0 = pageLayout
                            if (p0 != null) {
                                val newCursor = offsetByPages(p0, -1)
                                setSelection(newCursor, newCursor)
                            }
                        }
                    }
                }

                EditorKeyCommand.PAGE_DOWN -> {
                    editingBuffer.apply {
                        if (annotatedText.plainText.length > 0) {
                            val p0 = pageLayout
                            if (p0 != null) {
                                val newCursor = offsetByPages(p0, 1)
                                setSelection(newCursor, newCursor)
                            }
                        }
                    }
                }

                // Line start and end are delegated as is, while LINE_LEFT and LINE_RIGHT below
                // choose between them by text direction.
                EditorKeyCommand.LINE_START -> editingBuffer.moveToLineStart()
                EditorKeyCommand.LINE_END -> editingBuffer.moveToLineEnd()
                EditorKeyCommand.LINE_LEFT -> {
                    editingBuffer.preferredColumn.value = null
                    with(editingBuffer) {
                        val editCommand = annotatedText
                        val text = editCommand.plainText
                        if (text.length > 0) {
                            // Visual left is the line start in left-to-right text and the line end
                            // otherwise.
                            if (isLtr()) {
                                moveToLineStart()
                            } else {
                                moveToLineEnd()
                            }
                        }
                    }
                }

                EditorKeyCommand.LINE_RIGHT -> {
                    editingBuffer.preferredColumn.value = null
                    with(editingBuffer) {
                        val editCommand = annotatedText
                        val text = editCommand.plainText
                        if (text.length > 0) {
                            if (isLtr()) {
                                moveToLineEnd()
                            } else {
                                moveToLineStart()
                            }
                        }
                    }
                }

                EditorKeyCommand.HOME -> {
                    editingBuffer.apply {
                        preferredColumn.value = null
                        if (annotatedText.plainText.length > 0) {
                            // Example: any non-empty text gets the cursor at 0..0, and END below
                            // gives 3..3 for "abc". Empty text leaves the selection alone for
                            // both.
                            setSelection(0, 0)
                        }
                    }
                }

                EditorKeyCommand.END -> {
                    editingBuffer.preferredColumn.value = null
                    with(editingBuffer) {
                        val editCommand = annotatedText
                        val text = editCommand.plainText
                        if (text.length > 0) {
                            val length = text.length
                            setSelection(length, length)
                        }
                    }
                }

                EditorKeyCommand.DELETE_PREV_CHAR -> {
                    // Each delete command is expanded by buildDeleteCommands, and a null result
                    // submits nothing. The numbers given to DeleteCommand and DeleteRangeCommand
                    // are passed through as written.
                    editingBuffer.buildDeleteCommands(DeleteCommand(27))?.run {
                        refreshCommandBufferUI.submitItems(this)
                    }
                }

                EditorKeyCommand.DELETE_NEXT_CHAR -> {
                    editingBuffer.buildDeleteCommands(DeleteCommand(28))?.run {
                        refreshCommandBufferUI.submitItems(this)
                    }
                }

                EditorKeyCommand.DELETE_PREV_WORD -> {
                    editingBuffer.buildDeleteCommands(DeleteCommand(29))?.run {
                        refreshCommandBufferUI.submitItems(this)
                    }
                }

                EditorKeyCommand.DELETE_NEXT_WORD -> {
                    editingBuffer.buildDeleteCommands(DeleteRangeCommand(0))?.run {
                        refreshCommandBufferUI.submitItems(this)
                    }
                }

                EditorKeyCommand.DELETE_FROM_LINE_START -> {
                    editingBuffer.buildDeleteCommands(DeleteRangeCommand(1))?.run {
                        refreshCommandBufferUI.submitItems(this)
                    }
                }

                EditorKeyCommand.DELETE_TO_LINE_END -> {
                    editingBuffer.buildDeleteCommands(DeleteRangeCommand(2))?.run {
                        refreshCommandBufferUI.submitItems(this)
                    }
                }

                EditorKeyCommand.NEW_LINE -> {
                    when {
                        // When the submitter is not visible, a newline is inserted as a single
                        // InsertTextCommand. Otherwise the IME action for the submitter's limit
                        // runs, and its Boolean result is stored in isChanged for the caller.
                        !refreshCommandBufferUI.visible ->
                            refreshCommandBufferUI.submitItems(
                                listOf(InsertTextCommand("\n", 1))
                            )

                        else ->
                            isChanged.element =
                                refreshCommandBufferUI.source
                                    .inputSession
                                    .actions
                                    .imeHandler
                                    .performImeAction(refreshCommandBufferUI.limit)
                    }
                }

                EditorKeyCommand.TAB -> {
                    when {
                        // TAB inserts a tab character only when the submitter is not visible. When
                        // it is visible, nothing is inserted and isChanged is set to false.
                        !refreshCommandBufferUI.visible ->
                            refreshCommandBufferUI.submitItems(
                                listOf(InsertTextCommand("\t", 1))
                            )

                        else -> isChanged.element = false
                    }
                }

                EditorKeyCommand.SELECT_ALL -> {
                    editingBuffer.preferredColumn.value = null
                    with(editingBuffer) {
                        val editCommand = annotatedText
                        val text = editCommand.plainText
                        if (text.length > 0) {
                            // Example: text "hello" gives selection 0..5, and empty text leaves
                            // the selection alone.
                            setSelection(0, annotatedText.plainText.length)
                        }
                    }
                }

                EditorKeyCommand.SELECT_LEFT_CHAR -> {
                    // Each SELECT_ variant runs the matching move first and calls extendSelection
                    // afterwards, even when the move changed nothing because the text was empty.
                    editingBuffer.moveCursorLeft()
                    editingBuffer.extendSelection()
                }

                EditorKeyCommand.SELECT_RIGHT_CHAR -> {
                    editingBuffer.moveCursorRight()
                    editingBuffer.extendSelection()
                }

                EditorKeyCommand.SELECT_LEFT_WORD -> {
                    editingBuffer.apply {
                        preferredColumn.value = null
                        val text = annotatedText.plainText
                        if (text.length > 0) {
                            if (isLtr()) {
                                preferredColumn.value = null
                                if (text.length > 0) {
                                    val newCursor = previousWordOffset()
                                    newCursor?.let { newCurve ->
                                        val toInt = newCurve.toInt()
                                        setSelection(toInt, toInt)
                                    }
                                }
                            } else {
                                preferredColumn.value = null
                                if (text.length > 0) {
                                    val newCursor = nextWordOffset()
                                    newCursor?.let { newCurve ->
                                        val toInt = newCurve.toInt()
                                        setSelection(toInt, toInt)
                                    }
                                }
                            }
                        }
                        extendSelection()
                    }
                }

                EditorKeyCommand.SELECT_RIGHT_WORD -> {
                    editingBuffer.apply {
                        preferredColumn.value = null
                        val text = annotatedText.plainText
                        if (text.length > 0) {
                            if (isLtr()) {
                                preferredColumn.value = null
                                if (text.length > 0) {
                                    val newCursor = nextWordOffset()
                                    newCursor?.let { newCurve ->
                                        val toInt = newCurve.toInt()
                                        setSelection(toInt, toInt)
                                    }
                                }
                            } else {
                                preferredColumn.value = null
                                if (text.length > 0) {
                                    val newCursor = previousWordOffset()
                                    newCursor?.let { newCurve ->
                                        val toInt = newCurve.toInt()
                                        setSelection(toInt, toInt)
                                    }
                                }
                            }
                        }
                        extendSelection()
                    }
                }

                EditorKeyCommand.SELECT_PREV_PARAGRAPH -> {
                    editingBuffer.moveToPreviousParagraph()
                    editingBuffer.extendSelection()
                }

                EditorKeyCommand.SELECT_NEXT_PARAGRAPH -> {
                    editingBuffer.moveToNextParagraph()
                    editingBuffer.extendSelection()
                }

                EditorKeyCommand.SELECT_LINE_START -> {
                    editingBuffer.moveToLineStart()
                    editingBuffer.extendSelection()
                }

                EditorKeyCommand.SELECT_LINE_END -> {
                    editingBuffer.moveToLineEnd()
                    editingBuffer.extendSelection()
                }

                EditorKeyCommand.SELECT_LINE_LEFT -> {
                    editingBuffer.preferredColumn.value = null
                    with(editingBuffer) {
                        val editCommand = annotatedText
                        val text = editCommand.plainText
                        if (text.length > 0) {
                            if (isLtr()) {
                                moveToLineStart()
                            } else {
                                moveToLineEnd()
                            }
                        }
                    }
                    editingBuffer.extendSelection()
                }

                EditorKeyCommand.SELECT_LINE_RIGHT -> {
                    editingBuffer.preferredColumn.value = null
                    with(editingBuffer) {
                        val editCommand = annotatedText
                        val text = editCommand.plainText
                        if (text.length > 0) {
                            if (isLtr()) {
                                moveToLineEnd()
                            } else {
                                moveToLineStart()
                            }
                        }
                    }
                    editingBuffer.extendSelection()
                }

                EditorKeyCommand.SELECT_UP -> {
                    editingBuffer.apply {
                        if (annotatedText.plainText.length > 0) {
                            val p0 = textLayout
                            if (p0 != null) {
                                val newCursor = offsetByLines(p0, -1)
                                setSelection(newCursor, newCursor)
                            }
                        }
                    }
                    editingBuffer.extendSelection()
                }

                EditorKeyCommand.SELECT_DOWN -> {
                    editingBuffer.apply {
                        if (annotatedText.plainText.length > 0) {
                            textLayout?.let { p0 ->
                                val newCursor = offsetByLines(p0, 1)
                                setSelection(newCursor, newCursor)
                            }
                        }
                    }
                    editingBuffer.extendSelection()
                }

                EditorKeyCommand.SELECT_PAGE_UP -> {
                    editingBuffer.apply {
                        if (annotatedText.plainText.length > 0) {
                            val p0 = pageLayout
                            p0?.let { p ->
                                val newCursor = offsetByPages(p, -1)
                                setSelection(newCursor, newCursor)
                            }
                        }
                    }
                    editingBuffer.extendSelection()
                }

                EditorKeyCommand.SELECT_PAGE_DOWN -> {
                    editingBuffer.apply {
                        if (annotatedText.plainText.length > 0) {
                            val p0 = pageLayout
                            p0?.let { p ->
                                val newCursor = offsetByPages(p, 1)
                                setSelection(newCursor, newCursor)
                            }
                        }
                    }
                    editingBuffer.extendSelection()
                }

                EditorKeyCommand.SELECT_HOME -> {
                    editingBuffer.apply {
                        preferredColumn.value = null
                        if (annotatedText.plainText.length > 0) {
                            setSelection(0, 0)
                        }
                    }
                    editingBuffer.extendSelection()
                }

                EditorKeyCommand.SELECT_END -> {
                    editingBuffer.apply {
                        preferredColumn.value = null
                        val text = annotatedText.plainText
                        if (text.length > 0) {
                            setSelection(text.length, text.length)
                        }
                    }
                    editingBuffer.extendSelection()
                }

                EditorKeyCommand.DESELECT -> {
                    // DESELECT collapses the range onto one of its ends rather than moving the
                    // cursor, and empty text leaves the selection unchanged.
                    editingBuffer.preferredColumn.value = null
                    with(editingBuffer) {
                        val editCommand = annotatedText
                        val text = editCommand.plainText
                        if (text.length > 0) {
                            // Collapse onto the offset held in the low 32 bits of the selection
                            val newCursor = (selection and 0xffffffffL).toInt()
                            setSelection(newCursor, newCursor)
                        }
                    }
                }

                EditorKeyCommand.UNDO -> {
                    // The current value is recorded into the formatter before stepping back, so
                    // the latest edit is on the undo stack when that stack is popped below.
                    refreshCommandBufferUI.formatter?.record(
                        EditorValue.copyOf(
                            editingBuffer.originalValue,
                            editingBuffer.annotatedText,
                            editingBuffer.selection,
                            4,
                        )
                    )
                    refreshCommandBufferUI.formatter?.apply {
                        val entry = undoStack
                        var restored: EditorValue? = null
                        // Undo steps back only when the top entry has a parent: the top moves to
                        // the redo stack, its text length is subtracted from storedChars, and the
                        // parent becomes the top and is sent to onResult. Example: with B holding
                        // "hi!" above A, undo leaves A on top, lowers storedChars by 3 and puts B
                        // at the head of the redo stack. A lone entry is never popped, so nothing
                        // is restored.
                        if (entry != null) {
                            val parentEntry = entry.next as CacheLock?
                            if (parentEntry != null) {
                                undoStack = parentEntry
                                storedChars -= (entry.value as EditorValue).annotatedText.plainText.length
                                redoStack = CacheLock(1, redoStack, entry.value as EditorValue)
                                restored = parentEntry.value as EditorValue
                            }
                        }
                        restored?.let { refreshCommandBufferUI.onResult.invoke(it) }
                    }
                }

                EditorKeyCommand.REDO -> {
                    refreshCommandBufferUI.formatter?.apply {
                        val childEntry = redoStack
                        var restored: EditorValue? = null
                        // Redo pops the head of the redo stack, pushes it onto the undo stack,
                        // adds its text length to storedChars and sends it to onResult, and an
                        // empty redo stack does nothing. Continuing the undo example, redo puts B
                        // back on top and raises storedChars by 3.
                        if (childEntry != null) {
                            redoStack = childEntry.next as CacheLock?
                            val redoneValue = childEntry.value as EditorValue
                            undoStack = CacheLock(1, undoStack, redoneValue)
                            storedChars += redoneValue.annotatedText.plainText.length
                            restored = childEntry.value as EditorValue
                        }
                        restored?.let { refreshCommandBufferUI.onResult.invoke(it) }
                    }
                }

                EditorKeyCommand.CHARACTER_PALETTE,
                EditorKeyCommand.CENTER,
                    -> {
                    /* Nothing to do for these commands */
                }

            }
            Unit
        }

        16 -> {
            /**
             * Populates the given context menu item collection with the standard context menu items.
             */
            val responder = firstArg as MenuResponder
            // Each item's handler objects are built whether or not its condition holds, and only
            // adding the MenuItem3 depends on the condition. Items appear in the order cut, copy,
            // paste, select all and autofill, between two separators.
            val context = secondArg as TaskScope
            val view = thirdArg as Context
            val collection = input as ContextMenuItems
            collection.apply {
                items.add(MenuCommand.separator)
                val backgroundColor = ClipboardAction.Cut
                // Cut needs a non-empty selection, an editable field and a clipboard manager. Copy
                // drops the editable test, so read-only text with a selection still gets Copy.
                val isEditable = !TextRangeUtil.isCollapsed(responder.currentValue().selection) &&
                        responder.isEditable() &&
                        responder.clipboardManager != null
                val cutHandler = ClipboardHandler(responder, null, 1)
                val eventHandler = ThunkRunner(22, context, cutHandler)
                val resources = view.resources
                val cutAction = ActionLambda(3, eventHandler, null)
                if (isEditable) {
                    val key = backgroundColor.key()
                    val label = resources.getString(backgroundColor.labelRes())
                    items.add(MenuItem3(label, cutAction, backgroundColor.itemId(), key))
                }

                val copyAction = ClipboardAction.Copy
                val isNonEmptySelection =
                    !TextRangeUtil.isCollapsed(responder.currentValue().selection) && responder.clipboardManager != null
                val CopyHandler = ClipboardHandler(responder, null, 2)
                val eventHandler2 = ThunkRunner(22, context, CopyHandler)
                val resources2 = view.resources
                val copyLambda = ActionLambda(3, eventHandler2, null)
                if (isNonEmptySelection) {
                    val key = copyAction.key()
                    val label = resources2.getString(copyAction.labelRes())
                    items.add(MenuItem3(label, copyLambda, copyAction.itemId(), key))
                }

                val pasteAction = ClipboardAction.Paste
                // Paste needs the responder's pasteAvailable value to be true as well as an
                // editable field with a clipboard manager, and the selection does not matter.
                val pasteEnabled =
                    responder.isEditable() &&
                            responder.pasteAvailable.value as Boolean &&
                            responder.clipboardManager != null
                val PasteHandler = ClipboardHandler(responder, null, 3)
                val eventHandler3 = ThunkRunner(22, context, PasteHandler)
                val resources3 = view.resources
                val pasteLambda = ActionLambda(3, eventHandler3, null)
                if (pasteEnabled) {
                    val key = pasteAction.key()
                    val label = resources3.getString(pasteAction.labelRes())
                    items.add(MenuItem3(label, pasteLambda, pasteAction.itemId(), key))
                }

                val selectAllAction = ClipboardAction.SelectAll
                // Select All appears whenever the selection length differs from the text length.
                // Example: "hello" with selection 0..5 hides it and 1..3 shows it. Empty text with
                // a collapsed selection also hides it, since both lengths are 0.
                val isSubRange =
                    TextRangeUtil.lengthOf(responder.currentValue().selection) !=
                            responder.currentValue().annotatedText.plainText.length
                val SelectAllHandler = SelectionAction(responder, 0)
                val UndoHandler = SelectionAction(responder, 1)
                val resources4 = view.resources
                // Unlike the other items, this item's ActionLambda receives two SelectionAction
                // handlers, built with 1 and 0.
                val selectAllLambda = ActionLambda(3, UndoHandler, SelectAllHandler)
                if (isSubRange) {
                    val key = selectAllAction.key()
                    val label = resources4.getString(selectAllAction.labelRes())
                    items.add(MenuItem3(label, selectAllLambda, selectAllAction.itemId(), key))
                }

                val autofillAction = ClipboardAction.Autofill
                // Autofill is offered only for editable text with a collapsed selection, so it
                // never appears together with Cut or Copy, which both need a non-empty selection.
                val autofillAvailable =
                    responder.isEditable() && TextRangeUtil.isCollapsed(responder.currentValue().selection)
                val AutofillHandler = SelectionAction(responder, 2)
                val resources5 = view.resources
                val autofillLambda = ActionLambda(3, AutofillHandler, null)
                if (autofillAvailable) {
                    val key = autofillAction.key()
                    val label = resources5.getString(autofillAction.labelRes())
                    items.add(MenuItem3(label, autofillLambda, autofillAction.itemId(), key))
                }

                items.add(MenuCommand.separator)
            }
            Unit
        }

        17 -> {
            val remoteViewCachingStrategy = firstArg as RemoteViewProvider
            val viewModelType = secondArg as ActionList
            val menuConfig = viewModelType.menuConfig
            Unit
        }

        18 -> {
            // Branch 18 forwards the list's menuConfig to action on SuccessStatus and to the
            // MultiActionFunction7 in thirdArg on FailureStatus. Any other status calls neither,
            // and invoke's argument is not read.
            val ctx = firstArg as ActionList
            val action = secondArg as Function1<Any?, Any?>
            val unregister = thirdArg as MultiActionFunction7
            val reaction = ctx.status
            val menuConfig = ctx.menuConfig
            when (reaction) {
                is SuccessStatus -> action.invoke(menuConfig)
                is FailureStatus -> unregister.invoke(menuConfig)
            }
            Unit
        }

        19 -> {
            val ctx = firstArg as ActionList
            val onSuccess = secondArg as ActionLambda
            val onFailure = thirdArg as Function1<Any?, Any?>
            val hook = input as String
            when (ctx.status) {
                is SuccessStatus -> onFailure.invoke(ctx.menuConfig)
                else -> onSuccess.invoke(hook)
            }
            Unit
        }

        20 -> {
            // Branch 20 passes the trip history manager, the context, the preferences and the new
            // TripStatus to onTripStatusChanged.
            val tripHistoryManager = firstArg as TripHistoryManager
            val context = secondArg as Context
            val preferences = thirdArg as Preferences
            val tripStatus = input as TripStatus
            TripHistoryManager.onTripStatusChanged(tripHistoryManager, context, preferences, tripStatus)
        }

        21 -> {
            // Branches 21 and 22 pass their three stored values and the incoming user object
            // straight to static helpers of UserJavascriptInterfaceBase. Here the year and day may
            // be null, but the month may not.
            val finalYear = firstArg as Int?
            val finalMonth = secondArg as Month
            val finalDay = thirdArg as Int?
            val user = input as BrazeUser
            UserJavascriptInterfaceBase.j(finalYear, finalMonth, finalDay, user)
        }

        22 -> {
            // In this branch the first value is a String and the other two are Double, and none
            // may be null because every cast is to a non-null type.
            val finalLongitude = firstArg as String
            val accHDOP = secondArg as Double
            val finalLatitude = thirdArg as Double
            val user = input as BrazeUser
            UserJavascriptInterfaceBase.l(finalLongitude, accHDOP, finalLatitude, user)
        }

        else -> {
            // Reached for every caseIndex outside 0 to 22, and it forwards to onImeAction. An
            // unexpected index therefore fails only when the stored values do not cast to these
            // types.
            val updateAuthForm = firstArg as Function1<Any?, Any?>
            val composeState = secondArg as ComposeState
            val onAuthSuccess = thirdArg as ActionCallback2
            val authSession = input as AuthSession
            onImeAction(updateAuthForm, composeState, onAuthSuccess, authSession)
        }
    }
}
