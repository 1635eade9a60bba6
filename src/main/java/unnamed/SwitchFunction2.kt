/*
 * Provides one Function2 whose behavior is picked by an integer id fixed at construction, so a
 * single class can stand in for many unrelated two-argument callbacks. On each invoke, the
 * captured target and both arguments are cast to the types that branch needs. The branch then
 * either delegates to a static helper or runs inline logic. The inline logic covers bottom sheet
 * anchors, change-set filtering for schedulers and channels, lock-free accumulation of pending
 * notifications, coroutine-context checks for flow collectors, and composer-bracketed string
 * reads. A mismatch between id and the objects passed fails with ClassCastException at the first
 * cast.
 */
package unnamed

import android.app.Application
import android.app.RemoteAction
import android.location.Location
import android.view.textclassifier.TextClassification
import com.solnoria.geospatial.types.poi.PoiType
import com.solnoria.geospatial.types.way.TraversablePath
import com.solnoria.location.LocationPredictionVersion2
import com.solnoria.poi_detector.detector.UpcomingItineraries
import com.solnoria.poi_detector.map_matching.Candidate
import com.solnoria.poi_detector.map_matching.PoiMapMatcher
import com.solnoria.speedlimitreporting.SelectDirectionScreen
import com.solnoria.speedlimitreporting.SelectLocationScreen
import com.solnoria.speedlimitreporting.SelectSignTypeScreen
import com.solnoria.speedlimitreporting.SpeedLimitConfirmReportScreen
import com.solnoria.ui.settingsalarm.SupportedPoiList
import com.solnoria.ui.tripinfo.RoadPricingHistoryFragment
import zendesk.ui.android.conversation.quickreply.QuickReplyView
import java.util.concurrent.atomic.AtomicReference
import kotlin.Result
import kotlin.Pair
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

// Dispatches to one of several two-argument callbacks, chosen by [id], on the captured [target].
class SwitchFunction2 : Function2<Any?, Any?, Any?> {
    /**
     * Branch selector read on every invoke; values 0 through 26 have their own branches, and any
     * other value falls to the Alignment3 branch.
     */
    @JvmField val id: Int
    /**
     * Receiver for the selected branch; its expected type depends on id, so it is cast anew on
     * each call.
     */
    @JvmField val target: Any?

    // The middle argument is not used.
    constructor(target: Any?, ignored: Int, id: Int) {
        this.id = id
        this.target = target
    }

    /**
     * Same as the three-argument form without the unused middle value.
     */
    constructor(target: Any?, id: Int) {
        this.id = id
        this.target = target
    }

    /**
     * Arguments are cast per branch even where a branch ignores them, so a wrong type throws even
     * for an unused argument.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (id) {
            // Delegates with the target as the application and the two arguments as scope and
            // parameters.
            0 -> return ApplicationModule.provideApplication(target as Application, p1 as InstanceScope, p2 as ParametersHolder)
            1 -> return LocationPredictionVersion2.onFastLocation(target as LocationPredictionVersion2, p1 as Location, p2 as Boolean)
            2 -> {
                // Checked only for type; the seek uses the delay value from the second argument.
                p1 as Dismissal
                (target as PlaybackListener2).onSeek((p2 as DelayMillis).value)
                return Unit
            }
            3 -> {
                // The second argument is only type-checked; the changed flags passed to render
                // come from BitUtil rather than from it.
                p2 as Int
                (target as ContentRenderer).render(p1 as Composer, BitUtil.changedFlags(1))
                return Unit
            }
            4 -> {
                return (target as ModalBottomSheetState).run {
                    // x is the low 32 bits of the packed size, taken as an Int.
                    val x: Int = (p1 as PackedSize).packed.toInt()

                    // f is the maximum height read from the constraints value.
                    val f = Constraints.maxHeight((p2 as Constraints).value)

                    // With f = 1000 and x = 600, the anchors are Hidden at 1000, PartiallyExpanded
                    // at 500 (since 600 > 500 and partial expansion is allowed), and Expanded at
                    // max(0, 400) = 400; with x = 0 only Hidden remains.
                    val m = mutableMapOf<BottomSheetValue, Float>().apply {
                        put(BottomSheetValue.Hidden, f)
                        if ((x).toFloat() > f / 2 && !skipPartiallyExpanded) { put(BottomSheetValue.PartiallyExpanded, f / 2) }
                        if (x != 0) { put(BottomSheetValue.Expanded, maxOf(0f, f - x)) }
                    }

                    Pair(
                        SheetAnchors(m), when (anchoredState.currentValue.value as BottomSheetValue) {
                            BottomSheetValue.Hidden -> BottomSheetValue.Hidden
                            BottomSheetValue.PartiallyExpanded -> when { m.containsKey(BottomSheetValue.PartiallyExpanded) -> BottomSheetValue.PartiallyExpanded; m.containsKey(BottomSheetValue.Expanded) -> BottomSheetValue.Expanded; else -> BottomSheetValue.Hidden }
                            BottomSheetValue.Expanded -> when { m.containsKey(BottomSheetValue.Expanded) -> BottomSheetValue.Expanded; else -> BottomSheetValue.Hidden }
                        }
                    )
                }
            }
            // Comparator branch; the target list is passed to the helper along with both
            // candidates.
            5 -> return PoiMapMatcher.compareByWayFrequency(target as ArrayList<Candidate>, p1 as Candidate, p2 as Candidate)
            6 -> {
                (target as QuickReplyView).apply {
                    QuickReplyView.d
                    val options = a
                    // Notifies the listener, if one is set, with the two strings before the
                    // options are disabled.
                    c.onReplySelected?.invoke(ItemEntry(p1 as String, p2 as String))

                    // Disable every option except the one that was selected
                    for (i in 0 until options.childCount) {
                        (options.getChildAt(i) as? ReplyOptionView)?.apply {
                            // Only the first child of each unselected option is disabled; options
                            // with no children are skipped.
                            if (!isSelected && childCount > 0)
                                getChildAt(0).isEnabled = false
                        }
                    }
                }
                return Unit
            }
            7 -> {
                return (target as ChangeScheduler).run {
                    val changed = p1 as Set<*>
                    p2 as SnapshotHandle
                    // Pending elements are gathered and the awaiter is taken under the same lock,
                    // so both happen together with the state check.
                    val awaiter = synchronized(lock) {
                        // Below Idle, nothing is recorded and no awaiter is resumed.
                        if ((state.value as ServiceState) >= ServiceState.Idle) {
                            val pending = invalidations
                            if (changed is SlotSetView<*>) {
                                val elements = changed.slots.elements
                                val metadata = changed.slots.metadata
                                // lastIndex is size minus 2, so the final metadata word is never a
                                // group start; a negative value means there are no groups to scan.
                                val lastIndex = metadata.size - 2
                                if (lastIndex >= 0) {
                                    var i = 0
                                    while (true) {
                                        var word = metadata[i]
                                        // Only scan groups of eight slots that hold at least one entry
                                        if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                            // count is 8 for every group before lastIndex and 7
                                            // for the last one: for i < lastIndex, (i -
                                            // lastIndex).inv() is non-negative and the shift gives
                                            // 0; for i == lastIndex it is -1, whose top bit gives
                                            // 1.
                                            val count = 8 - ((i - lastIndex).inv() ushr 31)
                                            for (j in 0 until count) {
                                                // A slot is read only when its low byte is below
                                                // 128; the word is then shifted by 8 to expose the
                                                // next slot.
                                                if ((word and 0xffL) < 128L) {
                                                    // Slot index is group times eight plus offset, so
                                                    // group 2, offset 3 gives slot 19.
                                                    val element = elements[(i shl 3) + j]
                                                    // Tracked states are kept only when the read check
                                                    // with 1 passes; any other element is always added.
                                                    if (element !is TrackedState || element.`isReadIn_h_f27i8$runtime`(1)) {
                                                        pending.add(element)
                                                    }
                                                }
                                                word = word shr 8
                                            }
                                            // A short group means the final group was just
                                            // handled, so the scan stops.
                                            if (count != 8) break
                                        }
                                        if (i == lastIndex) break
                                        i++
                                    }
                                }
                            } else {
                                // Sets that are not slot views get the same filter through plain
                                // iteration.
                                for (element in changed) {
                                    if (element is TrackedState && !element.`isReadIn_h_f27i8$runtime`(1)) continue
                                    pending.add(element)
                                }
                            }
                            takeAwaiter()
                        } else null
                    }

                    // Resumed after the lock is released, so the resume call is not made while
                    // holding lock.
                    if (awaiter != null) {
                        (awaiter as PendingContinuation<Unit>).resumeWith(Result.success(Unit))
                    }
                    Unit
                }
            }
            8 -> {
                return (target as ValueProvider3<Any>).run {
                    val scope = p1 as SaveScope
                    val composition = p2 as SavableState
                    val active = composition.isActive()
                    // current is null when there is no state value or its inner value is null;
                    // then no save is attempted and the list holds null.
                    val current = (composition.currentState.value as StateValue?)?.value
                    // Always a two-element list: the active flag and the saved value or null.
                    listOf(active, if (current != null) save(scope, current) else null)
                }
            }
            9 -> return RoadPricingHistoryFragment.renderScreen(target as RoadPricingHistoryFragment, p1 as Composer, p2 as Int)
            10 -> {
                return (target as CheckedCollector).run {
                    // count is the running value passed in; the branch returns its updated value.
                    var count = p1 as Int
                    val element = p2 as CoroutineContext.Element
                    val key = element.key
                    val collected = collectContext[key]
                    // For the task key, the element's task must lead up to the collected task; if
                    // the element is a coroutine whose parent is the expected task, the walk
                    // reaches it and count rises by one.
                    if (key === TaskKey.KEY) {
                        val expected = collected as CancellableTask?
                        var current = element as CancellableTask?
                        var found: CancellableTask? = null
                        // Walk up past coroutine scopes to the first task that is not one
                        while (current != null) {
                            if (current === expected || current !is ResumableCoroutine) {
                                found = current
                                break
                            }
                            // Stops when a task has no parent handle, which leaves found null.
                            current = current.parentHandle()?.parent
                        }
                        // found differs from expected when the emission comes from an unrelated
                        // task.
                        if (found !== expected) throw IllegalStateException("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of $found, expected child of $expected.\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use \'channelFlow\' builder instead of \'flow\'")
                        // When the expected task is null and none was found, the count is not
                        // increased.
                        if (expected != null) count++
                    } else if (element !== collected) {
                        // Any other differing element sets the result to Int.MIN_VALUE, far below
                        // any count of matches.
                        count = Int.MIN_VALUE
                    } else {
                        count++
                    }
                    count
                }
            }
            11 -> {
                (target as ScrollableNode).apply {
                    // Launches the scroll by (p1, p2) without waiting for it.
                    ScopeLauncher.launchDefault(nodeScope(), null, null, ScrollByBlock(this, p1 as Float, p2 as Float, null), 3)
                }
                // true is returned once the launch is requested, not after the scroll finishes.
                return true
            }
            12 -> {
                p2 as Int
                (target as ScreenRenderer).render(p1 as Composer, BitUtil.changedFlags(7))
                return Unit
            }
            13 -> return SelectDirectionScreen.buildSpeedLimitSigns(target as Candidate, p1 as Composer, p2 as Int)
            14 -> return SelectLocationScreen.renderSpeedLimitSign(target as SelectLocationScreen, p1 as Composer, p2 as Int)
            15 -> return SelectSignTypeScreen.showRecommendedLimitSign(target as Double, p1 as Composer, p2 as Int)
            16 -> return SelectSignTypeScreen.showLegalLimitSign(target as SelectSignTypeScreen, p1 as Composer, p2 as Int)
            17 -> {
                (target as Ref.LongRef).run {
                    p1 as Dismissal
                    // Consumes the dismissal, then stores the delay value in the ref.
                    p1.consume()
                    element = (p2 as DelayMillis).value
                }
                return Unit
            }
            18 -> {
                (target as ChannelSink<Any>).apply {
                    val changed = p1 as Set<*>
                    p2 as SnapshotHandle
                    if (changed is SlotSetView<*>) {
                        val elements = changed.slots.elements
                        val metadata = changed.slots.metadata
                        // Same group scan as in branch 7, with the read check using 4 instead of
                        // 1.
                        val lastIndex = metadata.size - 2
                        if (lastIndex >= 0) {
                            var i = 0
                            while (true) {
                                var word = metadata[i]
                                // Only scan groups of eight slots that hold at least one entry
                                if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                    val count = 8 - ((i - lastIndex).inv() ushr 31)
                                    for (j in 0 until count) {
                                        if ((word and 0xffL) < 128L) {
                                            val element = elements[(i shl 3) + j]
                                            if (element !is TrackedState || element.`isReadIn_h_f27i8$runtime`(4)) {
                                                // The whole set is offered once, on the first
                                                // qualifying element, and the scan ends.
                                                offerValue(changed)
                                                return Unit
                                            }
                                        }
                                        word = word shr 8
                                    }
                                    if (count != 8) break
                                }
                                if (i == lastIndex) break
                                i++
                            }
                        }
                        return Unit
                    }
                    // Fallback for other sets: offers the set once if any element qualifies.
                    if (changed.any { it !is TrackedState || it.`isReadIn_h_f27i8$runtime`(4) }) offerValue(changed)
                }
                return Unit
            }
            19 -> {
                return (target as TaskQueueRunner).run {
                    val set = p1 as Set<Any?>
                    p2 as SnapshotHandle
                    // Accumulates notifications without locking: null becomes the set itself, a
                    // set becomes a list of two, and a list gets p1 appended.
                    val ref = pendingChanges as AtomicReference<Any?>
                    var listeners: Any
                    outer@ while (true) {
                        val value: Any? = ref.get()
                        // A first call stores set A, a second gives [A, B], and a third gives [A,
                        // B, C].
                        listeners = if (value == null)
                            set
                        else if (value is Set<*>)
                            listOf(value, p1)
                        else if (value is List<*>)
                            value + listOf(p1)
                        else {
                            // Any other stored value is logged and the call fails, leaving ref
                            // unchanged.
                            Log2.error("Unexpected notification")
                            Unreachable.fail()
                            return@run null
                        }
                        // compareAndSet is retried while the reference still holds value; if
                        // another writer changed it, the outer loop rebuilds from the new value.
                        while (!ref.compareAndSet(value, listeners)) {
                            if (ref.get() !== value) continue@outer
                        }
                        break
                    }

                    // Schedules processing only when shouldSchedule allows it, after the new value
                    // is stored.
                    if (shouldSchedule()) { scheduler.invoke(SwitchFunction0(this, 24)) }

                    Unit
                }

            }
            20 -> return SpeedLimitConfirmReportScreen.userInfoContent(target as SpeedLimitConfirmReportScreen, p1 as Composer, p2 as Int)
            21 -> return SupportedPoiList.compareByPurchasableLock(target as SupportedPoiList, p1 as PoiType, p2 as PoiType)
            22 -> return (target as TextClassification).run {
                p1 as Composer
                p2 as Int
                p1 as GroupComposer
                // The group brackets the label read; endGroup runs after toString, so the group is
                // closed before the result is returned.
                p1.startGroup(950061013)
                val result = label.toString()
                p1.endGroup(false)
                result
            }
            23 -> return (target as RemoteAction).run {
                p1 as Composer
                p2 as Int
                p1 as GroupComposer
                // Same pattern as branch 22, reading the action title.
                p1.startGroup(-1376593684)
                val result = title.toString()
                p1.endGroup(false)
                result
            }
            24 -> {
                // Like branch 3, but rendering a StyledSpanList.
                p2 as Int
                (target as StyledSpanList).render(p1 as Composer, BitUtil.changedFlags(1))
                return Unit
            }
            // Comparator over paths, with the target path passed to the helper first.
            25 -> return UpcomingItineraries.compareByHeadingDeviation(target as TraversablePath, p1 as TraversablePath, p2 as TraversablePath)
            26 -> return (target as AlignmentHorizontal).run {
                p1 as PackedSize
                p2 as LayoutDirection2
                // Masking with 0xffffffffL keeps only the low 32 bits, so a negative align result
                // such as -5 becomes 0xFFFFFFFB instead of sign-extending into the high half.
                PackedOffset(align(0, p1.packed.toInt()).toLong() and 0xffffffffL)
            }
            else -> return (target as Alignment3).run {
                p1 as PackedSize
                p2 as LayoutDirection2
                // Aligns from zero within the packed size, passing the layout direction along.
                PackedOffset(align(0L, p1.packed, p2))
            }
        }
    }

}
