/*
 * A single ValueSink whose emit behaviour is chosen by the integer kind, with first and second
 * holding the two objects that behaviour needs; they are cast again on every call. The kinds cover
 * several jobs: forwarding UI events to queues, handlers and dialogs; flow filtering and
 * first-match search that stop collection by throwing FlowAbortedException; tracking focus, hover
 * and drag interactions to drive ripple state layers; and animating packed values or swipe
 * anchors. The secondary constructor builds kind 11, and any kind outside 0 to 11 routes the value
 * through an EventRouter.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import zendesk.messaging.android.internal.conversationscreen.ImageViewerActivity

class TaggedFlowCollector(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : ValueSink {

    /**
     * Fixes kind 11, so each emitted anchor map animates this state toward target.
     */
    constructor(target: Any?, state: AnchoredSwipeState) : this(11, target, state)

    // Animates to the anchor of the target value, then settles on the value whose anchor the offset ended at
    suspend fun animateToTarget(anchors: Map<Float, Any?>) {
        val state = second as AnchoredSwipeState
        try {
            // A missing anchor throws, but the finally block still runs and settles the state
            // before the exception leaves.
            val anchor = anchorFor(first, anchors)
                ?: throw IllegalArgumentException("The target value must have an associated anchor.")
            state.animateTo(anchor)
        } finally {
            // Anchors match within half a unit of the final offset: offset 99.7 matches key 100f,
            // but 99.4 does not. With no match, the state settles on its current value.
            val offset = state.offsetState.floatValue
            val closest = anchors.filterKeys { abs(it - offset) < 0.5f }.values.firstOrNull()
            state.settle(closest ?: state.currentValueState.value)
        }
    }

    /**
     * Every branch casts first, second and value to the types its kind expects, so a mismatch
     * fails with ClassCastException at emit time.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val util = value as PickerEvent
                val a11y = (first as AttachmentPicker).actionQueue
                val resourceManager = second as ConversationViewModel
                // Posts the picker event, the picker and the view model onto the picker's action
                // queue rather than handling the event inline.
                a11y.post(LambdaDispatcher(util, 7, first, resourceManager))
            }
            1 -> {
                val autoScroll = value as Boolean
                val controller = first as JobHolder
                // Submits the scroll job only when auto-scroll has just been turned off and the
                // controller is still active.
                if (!autoScroll && controller.isActive()) {
                    controller.submit(getScrollByOffset(second as String))
                }
            }
            2 -> {
                // Passes accepted values downstream and aborts the whole collection at the first
                // value the predicate rejects, much as takeWhile does.
                if ((first as SuspendPredicate).invoke(value)) (second as ValueSink).emit(value)
                else throw FlowAbortedException(this)
            }
            3 -> {
                // Stores the first value the predicate accepts in the shared ObjectRef and stops
                // collection by throwing; rejected values are dropped.
                if ((first as suspend (Any?) -> Boolean).invoke(value)) {
                    (second as Ref.ObjectRef<Any?>).element = value
                    throw FlowAbortedException(this)
                }
            }
            4 -> {
                val sink = first as ValueSink
                (second as suspend (Any?) -> Any?).invoke(value)
                sink.emit(value)
            }
            5 -> {
                val event = value as UiInteraction
                // The list holds open focus interactions: FocusEnd removes its matching
                // FocusStart, and the holder stays true while any focus remains. Other interaction
                // types leave the list unchanged but still republish the flag.
                val list = first as ArrayList<UiInteraction>
                when (event) {
                    is FocusStart -> list.add(event)
                    is FocusEnd -> list.remove(event.focus)
                }
                (second as MutableValue).setValue(list.isNotEmpty())
            }
            6 -> {
                val sink = first as ValueSink
                val update = value as ItemListUpdate
                // Forwards only the first MatchedItem in each update; updates without one emit
                // nothing.
                val match = update.items.firstOrNull { it is MatchedItem } as? MatchedItem
                if (match != null) {
                    sink.emit(match)
                }
            }
            7 -> {
                val packageManager = first as Context
                val intentInvoker = second as ActionSheetDialog
                // OpenLink starts a view intent only if some activity resolves it. ShareText goes
                // through a chooser with an empty title, and DismissSheet closes the sheet.
                when (val intentData = value as SheetAction) {
                    is OpenLink -> {
                        val openLink = Intent(Intent.ACTION_VIEW, Uri.parse(intentData.url))
                        if (openLink.resolveActivity(packageManager.packageManager) != null) {
                            intentInvoker.startActivity(openLink)
                        } else {
                            // no activity can handle the link
                            intentData.toString()
                        }
                    }
                    is ShareText -> {
                        val shareText = Intent().apply {
                            action = Intent.ACTION_SEND
                            putExtra(Intent.EXTRA_TEXT, intentData.text)
                            type = "text/plain"
                        }
                        intentInvoker.startActivity(Intent.createChooser(shareText, ""))
                    }
                    DismissSheet -> intentInvoker.dismiss()
                }
            }
            // Pairs each viewer event with the activity in an ImageViewerTask for the handler.
            8 -> (first as ImageViewerEventHandler).handle(
                ImageViewerTask(second as ImageViewerActivity, value as ImageViewerEvent, 0)
            )
            9 -> {
                val interaction = value as UiInteraction
                val indicatorNode = first as RippleNode
                // Press events wait in pendingInteractions until the node has a valid size; after
                // that they are handled immediately.
                if (interaction is PressEvent) {
                    if (indicatorNode.hasValidSize) {
                        indicatorNode.handlePressInteraction(interaction)
                    } else {
                        indicatorNode.pendingInteractions.add(interaction)
                    }
                } else {
                    val scope = second as CoroutineScopeHolder
                    var stateLayer = indicatorNode.stateLayer
                    var targetAlpha = 0f
                    // The state layer is created lazily on the first non-press interaction. It
                    // copies bounded and rippleAlpha from the node, starts its alpha at 0, and
                    // requests a redraw.
                    if (stateLayer == null) {
                        stateLayer = RippleStateLayer()
                        stateLayer.bounded = indicatorNode.bounded
                        stateLayer.rippleAlpha = indicatorNode.rippleAlpha
                        stateLayer.animatedAlpha = createAnimatable(0f)
                        stateLayer.interactions = ArrayList()
                        invalidateDraw(indicatorNode)
                        indicatorNode.stateLayer = stateLayer
                    }
                    val interactions = stateLayer.interactions
                    // The list works as a stack: each start is added, and each end or cancel
                    // removes its own start. Unknown types return without touching the layer.
                    when (interaction) {
                        is HoverStart -> interactions.add(interaction)
                        is HoverEnd -> interactions.remove(interaction.enter)
                        is FocusStart -> interactions.add(interaction)
                        is FocusEnd -> interactions.remove(interaction.focus)
                        is DragBegin -> interactions.add(interaction)
                        is DragEnd -> interactions.remove(interaction.start)
                        is DragCancelled -> interactions.remove(interaction.start)
                        else -> return
                    }
                    // Only the newest remaining interaction drives the layer. For example, after
                    // hover start then focus start, focus alpha shows; when focus ends, the layer
                    // fades back in to hovered alpha.
                    val newInteraction = interactions.lastOrNull()
                    if (stateLayer.currentInteraction != newInteraction) {
                        if (newInteraction != null) {
                            val alphas = stateLayer.rippleAlpha.invoke()
                            val isHover = newInteraction is HoverStart
                            if (isHover) {
                                targetAlpha = alphas.hoveredAlpha
                            } else if (newInteraction is FocusStart) {
                                targetAlpha = alphas.focusedAlpha
                            } else if (newInteraction is DragBegin) {
                                targetAlpha = alphas.draggedAlpha
                            }
                            // Hover keeps defaultRippleTween, while focus and drag switch to the
                            // same linear TweenAnimation.
                            var spec = defaultRippleTween
                            if (!isHover) {
                                if (newInteraction is FocusStart) {
                                    spec = TweenAnimation(45, linearEasing, 2)
                                } else if (newInteraction is DragBegin) {
                                    spec = TweenAnimation(45, linearEasing, 2)
                                }
                            }
                            // The fade-in runs in its own launched job, so emit returns without
                            // waiting for the animation.
                            launchJob(scope, null, null, StateLayerFadeIn(stateLayer, targetAlpha, spec, null), 3)
                        } else {
                            // When the stack empties, the layer fades out; the longer linear tween
                            // applies only when a drag was showing.
                            val previous = stateLayer.currentInteraction
                            var spec = defaultRippleTween
                            if (previous !is HoverStart && previous !is FocusStart && previous is DragBegin) {
                                spec = TweenAnimation(150, linearEasing, 2)
                            }
                            launchJob(scope, null, null, StateLayerFadeOut(stateLayer, spec, null, 5), 3)
                        }
                        // Recorded so the next emission compares against what is now shown; an
                        // unchanged top interaction launches nothing.
                        stateLayer.currentInteraction = newInteraction
                    }
                }
            }
            10 -> {
                // The mask below clears each half's sign bit, so the unspecified check also
                // matches its sign-flipped form. The change test reads only the low 32 bits as a
                // float, so when those are equal the value is snapped even if the high half
                // differs.
                val newSize = (value as DelayMillis).packed
                val unit = first as ValueHolder3
                // 0x7FC000007FC00000 marks an unspecified value; animate only when both are specified and differ
                if (((unit.current() as DelayMillis).packed and 0x7fffffff7fffffffL) != 9205357640488583168L
                    && (newSize and 0x7fffffff7fffffffL) != 9205357640488583168L
                    && Float.fromBits((unit.current() as DelayMillis).packed.toInt()) != Float.fromBits(newSize.toInt())
                ) {
                    // Animates from the current value toward newSize in a launched job; otherwise
                    // snapTo applies the value at once, for example when either side is
                    // unspecified.
                    launchJob(second as CoroutineScopeHolder, null, null, ValueAnimationBlock(unit, newSize, null, 2), 3)
                } else {
                    unit.snapTo(DelayMillis(newSize))
                }
            }
            // Suspends until the animation and settle finish, so the next emission waits behind
            // it.
            11 -> animateToTarget(value as Map<Float, Any?>)
            else -> (first as EventRouter).route(second as RouteTarget, value as RoutedEvent)
        }
    }
}
