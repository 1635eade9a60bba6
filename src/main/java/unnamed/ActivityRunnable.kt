/*
 * Dispatches a deferred task chosen by an integer kind, casting the single payload to the type
 * that kind expects. Most kinds forward to one method of the payload. A few carry fuller logic
 * inline: recreating an activity, with a reflective path that depends on the API level; a
 * measure-and-semantics pass; a content-capture diff that queues disappear and appear events; and
 * a per-frame spring animation step that reposts itself while animations remain. A payload of the
 * wrong type for its kind fails at the cast with ClassCastException.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.SystemClock
import android.os.Trace
import android.view.Choreographer
import androidx.car.app.CarAppService
import androidx.car.app.CarContext
import com.braze.ui.banners.BannerView
import com.google.android.material.carousel.CarouselLayoutManager
import com.mapbox.common.module.cronet.CronetRequestDetail
import com.solnoria.map.alarm.BaseAlarmManager
import java.io.BufferedReader
import java.util.concurrent.Callable
import kotlin.jvm.internal.Ref
import zendesk.messaging.android.internal.conversationslistscreen.list.ConversationsListView
import zendesk.ui.android.conversation.articleviewer.articlecontent.ArticleContentView

/**
 * Runs one of several deferred tasks, chosen by [kind], against [payload].
 */
class ActivityRunnable(
    val payload: Any?,
    val kind: Int
) : Runnable {
    /**
     * Any kind not matched, including negatives and values above 28, falls to the last branch,
     * which expects a Ref.ObjectRef holding an optional lambda.
     */
    override fun run() {
        when (kind) {
            0 -> TaskHolder.execute(payload as TaskHolder)
            1 -> LifecycleCallbackHolder.dispatch(payload as LifecycleCallbackHolder)
            2 -> DelegatingExecutorService.runQuietly(payload as Callable<*>)
            3 -> {
                val activity = payload as Activity
                // A finishing activity is left alone rather than recreated.
                if (activity.isFinishing) return
                val handler = ActivityRecreateHelper.handler
                val method = ActivityRecreateHelper.method
                val sdk = Build.VERSION.SDK_INT
                // From API 28 the platform recreate is used directly, so the reflective path below
                // is only reached on older levels.
                if (sdk >= 28) {
                    activity.recreate()
                    return
                }
                // On API 26 and 27 the reflective method is needed for the argument call below, so
                // without it the code falls back to recreate.
                if ((sdk == 26 || sdk == 27) && method == null) {
                    activity.recreate()
                    return
                }
                // The reflective path runs only when at least one of the two check fields was
                // resolved.
                if (ActivityRecreateHelper.fieldHostCheck == null && ActivityRecreateHelper.fieldInstanceCheck == null) {
                    activity.recreate()
                    return
                }
                // A throw from field access, registration or the invoke lands in the empty catch
                // and then in the plain recreate after it, so a reflective failure still ends in a
                // recreate.
                try {
                    val mHost = ActivityRecreateHelper.hostField.get(activity)
                    // A null host or a null instance skips to the plain recreate at the end.
                    if (mHost != null) {
                        val mInstance = ActivityRecreateHelper.instanceField.get(activity)
                        if (mInstance != null) {
                            val app = activity.application
                            val callback = ActivityCallbacksRegistrar(activity)
                            // The callback is registered before the recreate, and the kind-2 post
                            // is queued in finally, so it is queued even when the invoke throws.
                            app.registerActivityLifecycleCallbacks(callback)
                            handler.post(DelayedPost(callback, 1, mHost, false))
                            // Only API 26 and 27 call the nine-argument reflective method; other
                            // pre-28 levels use recreate inside the same registration bracket.
                            val useArgs = sdk == 26 || sdk == 27
                            try {
                                if (useArgs) {
                                    method.invoke(mInstance, mHost, null, null, 0, false, null, null, false, false)
                                } else {
                                    activity.recreate()
                                }
                            } finally {
                                handler.post(DelayedPost(app, 2, callback, false))
                            }
                            return
                        }
                    }
                } catch (ignored: Throwable) {
                }
                activity.recreate()
            }
            4 -> {
                val owner = payload as LayoutHost
                // Each phase sits in its own trace section, and finally keeps each begin paired
                // with its end if a phase throws.
                Trace.beginSection("measureAndLayout")
                try {
                    owner.owner.measureAndLayout(true)
                } finally {
                    Trace.endSection()
                }
                Trace.beginSection("checkForSemanticsChanges")
                try {
                    owner.checkForSemanticsChanges()
                } finally {
                    Trace.endSection()
                }
                // The dirty flag is cleared only after both phases return, so a throw leaves the
                // owner marked dirty.
                owner.isDirty = false
            }
            5 -> {
                val tracker = payload as ContentCaptureTracker
                // Nothing is measured or diffed when capture is not wanted.
                if (!tracker.shouldCapture()) return
                val view = tracker.ownerView
                Trace.beginSection("ContentCapture:changeChecker")
                try {
                    // Layout is forced first so that the semantics read below reflect the current
                    // frame.
                    view.measureAndLayout(true)
                    val subtree = tracker.knownIds
                    val keys = subtree.elements
                    val keyBits = subtree.metadata
                    // Metadata is read in 64-bit chunks of eight slot bytes; a negative index
                    // means there are no chunks to scan.
                    val lastChunk = keyBits.size - 2
                    if (lastChunk >= 0) {
                        var chunk = 0
                        while (true) {
                            var mask = keyBits[chunk]
                            // Each metadata byte below 0x80 marks an occupied slot.
                            if (((mask.inv() shl 7) and mask and -9187201950435737472L) != -9187201950435737472L) {
                                // Worked trace: for any chunk before the last, chunk minus
                                // lastChunk is negative, its inverse is non-negative and the shift
                                // gives 0, so 8 slots are scanned; at the last chunk the
                                // difference is 0, its inverse is -1 and the shift gives 1, so 7
                                // slots are scanned.
                                val slots = 8 - ((chunk - lastChunk).inv() ushr 31)
                                for (j in 0 until slots) {
                                    // The low byte of the shifted mask describes slot j, and the
                                    // shift by 8 after each slot brings the next slot's byte down.
                                    if ((mask and 0xFFL) < 128L) {
                                        val nodeId = keys[(chunk shl 3) + j]
                                        // Any known id no longer among the current nodes gets a
                                        // disappear event, and trySend signals the consumer
                                        // without suspending.
                                        val contains = tracker.currentNodes().contains(nodeId)
                                        if (!contains) {
                                            tracker.pendingEvents.add(ContentCaptureEvent(
                                                nodeId,
                                                tracker.eventSource,
                                                ContentCaptureEventType.VIEW_DISAPPEAR,
                                                null
                                            ))
                                            tracker.changeSignal.trySend(Unit)
                                        }
                                    }
                                    mask = mask shr 8
                                }
                                // Only the last chunk scans fewer than 8 slots, so this ends the
                                // loop there.
                                if (slots != 8) break
                            }
                            if (chunk == lastChunk) break
                            chunk = chunk + 1
                        }
                    }
                    Trace.beginSection("ContentCapture:sendAppearEvents")
                    try {
                        val root = view.semanticsOwner.rootNode()
                        // Appear events come from comparing the live root with the previous
                        // snapshot. That snapshot is replaced next, so the following run diffs
                        // against this frame.
                        tracker.sendAppearEvents(root, tracker.lastRootSnapshot)
                    } finally {
                        Trace.endSection()
                    }
                    tracker.updateSnapshot(tracker.currentNodes())
                    tracker.flushEvents()
                    // The pending flag is cleared only after the events are flushed.
                    tracker.pendingCapture = false
                } finally {
                    Trace.endSection()
                }
            }
            6 -> {
                val actionMode = (payload as ActionModeHolder).actionMode
                actionMode?.finish()
            }
            7 -> {
                // Advances every registered animation by one frame.
                val frameClock = (payload as FrameScheduler).callbackDispatcher.owner as FrameScheduler
                // There are two clock reads: the first becomes each animation's new start time,
                // and the second decides whether a delayed start has expired.
                val vsyncFrameTime = SystemClock.uptimeMillis()
                val nodes = frameClock.callbacks
                val processFrameTime = SystemClock.uptimeMillis()

                var index = 0
                // The size is re-read on each pass, and finished entries are nulled rather than
                // removed, so indices stay valid during iteration; null slots are skipped.
                while (index < nodes.size) {
                    val node = nodes[index] as AnimatedValue?
                    index++
                    if (node == null) continue

                    val delayedStartTimes = frameClock.delayedStartTimes
                    val expirationTime = delayedStartTimes.get(node) as Long?
                    if (expirationTime != null) {
                        // An animation whose delay has not yet passed is skipped this frame. Once
                        // the delay has passed, its entry is dropped and the animation runs from
                        // then on.
                        if (expirationTime >= processFrameTime) continue
                        delayedStartTimes.remove(node)
                    }

                    val updatedFrameTime = node.startTime
                    // A zero start time marks the first frame: the time is recorded and the
                    // current value is published without stepping the spring.
                    if (updatedFrameTime == 0L) {
                        node.startTime = vsyncFrameTime
                        node.notifyValue(node.value)
                    } else {
                        node.startTime = vsyncFrameTime
                        val multiplier = AnimatedValue.frameScheduler().durationScale
                        // Elapsed time is divided by the duration scale. For example, a 16 ms gap
                        // at scale 0.5 gives 32 ms of playtime, while a scale of 0 steps by
                        // Int.MAX_VALUE milliseconds.
                        val playtime = if (multiplier == 0.0f) 2147483647L else ((vsyncFrameTime - updatedFrameTime) / multiplier).toLong()
                        val finished: Boolean
                        // Snap-to-target applies any pending target, jumps straight to the final
                        // position with zero velocity, and finishes at once.
                        if (node.snapToTarget) {
                            // Float.MAX_VALUE is the sentinel for no pending target.
                            if (node.pendingTarget != Float.MAX_VALUE) {
                                node.spring.finalPosition = node.pendingTarget.toDouble()
                                node.pendingTarget = Float.MAX_VALUE
                            }
                            node.value = node.spring.finalPosition.toFloat()
                            node.velocity = 0f
                            node.snapToTarget = false
                            finished = true
                        } else {
                            val currentState = node.spring
                            val value = node.value
                            val velocity = node.velocity
                            if (node.pendingTarget != Float.MAX_VALUE) {
                                // A target change splits the step. The first half runs toward the
                                // old final position; then the new target is set and the second
                                // half runs from the half-step state. For example, playtime 33
                                // gives two 16 ms steps, with the odd millisecond dropped by
                                // integer division.
                                val halfPlaytime = playtime / 2L
                                val halfResult = currentState.update(value, velocity, halfPlaytime)
                                val nextState = node.spring
                                nextState.finalPosition = node.pendingTarget.toDouble()
                                node.pendingTarget = Float.MAX_VALUE
                                val fullResult = nextState.update(halfResult.value, halfResult.velocity, halfPlaytime)
                                node.value = fullResult.value
                                node.velocity = fullResult.velocity
                            } else {
                                val result = currentState.update(value, velocity, playtime)
                                node.value = result.value
                                node.velocity = result.velocity
                            }
                            // The value is clamped to the range from min to max before the settle
                            // test.
                            node.value = Math.min(Math.max(node.value, node.min), node.max)
                            val settledState = node.spring
                            // The animation settles only when both its speed and its distance to
                            // the final position fall under the spring's thresholds, and it then
                            // lands exactly on the final position.
                            if (Math.abs(node.velocity) < settledState.velocityThreshold &&
                                Math.abs(node.value - settledState.finalPosition.toFloat()) < settledState.valueThreshold
                            ) {
                                node.value = node.spring.finalPosition.toFloat()
                                node.velocity = 0f
                                finished = true
                            } else {
                                finished = false
                            }
                        }
                        // The value is clamped again so that the snap branch also publishes a
                        // value within bounds.
                        node.value = Math.max(Math.min(node.value, node.max), node.min)
                        node.notifyValue(node.value)

                        if (finished) {
                            val listeners = node.listeners
                            node.isRunning = false
                            val scheduler = AnimatedValue.frameScheduler()
                            scheduler.delayedStartTimes.remove(node)
                            val scheduled = scheduler.callbacks
                            // Nulling the slot instead of removing it keeps the outer loop's index
                            // correct, and listDirty requests compaction after the loop.
                            val replaceIndex = scheduled.indexOf(node)
                            if (replaceIndex >= 0) {
                                scheduled[replaceIndex] = null
                                scheduler.listDirty = true
                            }
                            // Resetting the start time to 0 means a restart is handled as a first
                            // frame.
                            node.startTime = 0L
                            node.isActive = false

                            var listenerIndex = 0
                            while (listenerIndex < listeners.size) {
                                if (listeners[listenerIndex] != null) {
                                    val frameListener = listeners[listenerIndex] as FrameListenerNode
                                    val fraction = node.value
                                    val previousState = frameListener.controller
                                    val transitionCallback = TransitionCallbackHolder.endEvent
                                    val stateMachine = previousState.transition

                                    // Below 1, the listener's transition is rewound: the first
                                    // child's next link is detached, the play times are reset to
                                    // the total duration, the reset action runs, running children
                                    // are cleared, and the detached target gets the end event with
                                    // true. At 1 or above, the whole state machine gets the end
                                    // event with false.
                                    if (fraction < 1f) {
                                        val currentIndex = stateMachine.totalDuration
                                        val segment = stateMachine.childAt(0)
                                        val targetState = segment.next
                                        segment.next = null
                                        stateMachine.setPlayTime(-1L, previousState.currentPlayTime)
                                        stateMachine.setPlayTime(currentIndex, -1L)
                                        previousState.currentPlayTime = currentIndex
                                        val buildTransition = previousState.resetAction
                                        buildTransition?.run()
                                        stateMachine.runningChildren.clear()
                                        if (targetState != null) {
                                            targetState.notifyListeners(targetState, transitionCallback, true)
                                        }
                                    } else {
                                        stateMachine.notifyListeners(stateMachine, transitionCallback, false)
                                    }
                                }
                                listenerIndex++
                            }

                            // Null listener entries are removed back to front so that each removal
                            // does not shift indices still to be visited.
                            for (cleanupIndex in listeners.indices.reversed()) {
                                if (listeners[cleanupIndex] == null) {
                                    listeners.removeAt(cleanupIndex)
                                }
                            }
                        }
                    }
                }
                // Compaction runs once per frame, and only when some animation finished.
                if (frameClock.listDirty) {
                    for (removeIndex in nodes.indices.reversed()) {
                        if (nodes[removeIndex] == null) {
                            nodes.removeAt(removeIndex)
                        }
                    }
                    // On API 33 and above, an emptied list also detaches the scale observer.
                    if (nodes.size == 0 && Build.VERSION.SDK_INT >= 33) {
                        frameClock.scaleObserver.detach()
                    }
                    frameClock.listDirty = false
                }
                // The frame callback is reposted while any animation remains, so the loop stops on
                // its own once the list is empty.
                if (nodes.size > 0) {
                    val finishQueue = frameClock.choreographerHolder
                    val dispatch = frameClock.frameRunnable
                    val choreographer = finishQueue.instance as Choreographer
                    choreographer.postFrameCallback(FrameCallbackRunner(dispatch, 0))
                }
            }
            8 -> {
                val view = payload as ArticleContentView
                view.e.smoothScrollTo(0, 0)
            }
            9 -> {
                val holder = payload as CountDownLatchHelper
                val lock = holder.lock
                // The decrement and the check run under the holder's lock, and a cancelled holder
                // ignores the count.
                synchronized(lock) {
                    if (!holder.cancelled) {
                        holder.pendingCount--
                        if (holder.pendingCount <= 0) {
                            if (holder.pendingCount < 0) {
                                val ex = IllegalStateException()
                                val exceptionLock = holder.lock
                                // Entering the same lock again is allowed because JVM monitors are
                                // reentrant.
                                synchronized(exceptionLock) {
                                    holder.failure = ex
                                }
                            } else {
                                holder.signalDone()
                            }
                        }
                    }
                }
            }
            10 -> {
                val registration = payload as ReceiverRegistration
                val context = registration.context as Context
                val handler = registration.receiver as ReceiverHandler
                context.unregisterReceiver(handler)
            }
            11 -> {
                val holder = payload as ReceiverHandler
                // The state is applied only while the holder is enabled.
                if (holder.state.enabled) {
                    holder.listener.target.applyState(3, false)
                }
            }
            12 -> {
                val adapter = payload as ResultDispatcher
                adapter.dispatch(-1, ListCommand(22))
            }
            13 -> BannerView.a(payload as BannerView)
            14 -> BaseAlarmManager.onRemovePoiTimeout(payload as BaseAlarmManager)
            15 -> CarAppService.b(payload as CarAppService)
            16 -> CarContext.f(payload as CarContext)
            17 -> (payload as CarouselLayoutManager).t0()
            18 -> ReaderUtils.close(payload as BufferedReader)
            19 -> (payload as SearchFilterHolder).update(true)
            20 -> CloseableHelper.closeResource(payload as AutoCloseable)
            21 -> CloseableHelper.dispose(payload as CloseableHelper)
            22 -> {
                val holder = payload as PendingTaskHolder
                val task = holder.task
                // The task runs once per assignment and is cleared only after it returns, so a
                // task that throws stays set.
                if (task != null) {
                    task.run()
                    holder.task = null
                }
            }
            23 -> ModelReleaser.release(payload as ModelReleaser)
            24 -> ConversationsListView.b(payload as ConversationsListView)
            25 -> {
                val holder = payload as ChooserHost
                // The callback's result always receives the launch error with code 3; this kind
                // never reports success.
                val result = holder.callback()
                val error = ChooserError(
                    3,
                    "Failed to launch the selector UI. Hint: ensure the `context` parameter is an Activity-based context."
                )
                (result as ChooserResultSink).deliver(error)
            }
            26 -> CronetRequestDetail.a(payload as CronetRequestDetail)
            27 -> {
                val controller = payload as SessionController
                controller.sendEvent(controller.currentEventTime(), 1028, SessionCommand(10))
                controller.listeners.releaseAll()
            }
            28 -> {
                val holder = payload as TimerController
                // A refresh is flagged and the counter reset only after at least 300000 ms (five
                // minutes); shorter times leave both untouched.
                if (holder.elapsedMillis >= 300000L) {
                    val settings = holder.settingsRef.settings as SettingsHolder
                    settings.refreshPending = true
                    holder.elapsedMillis = 0L
                }
            }
            else -> {
                // A null element does nothing; otherwise the lambda runs synchronously on the
                // calling thread.
                val runnable = (payload as Ref.ObjectRef<*>).element as (() -> Unit)?
                runnable?.invoke()
            }
        }
    }
}
