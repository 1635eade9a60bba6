/*
 * Runs a suspending pointer handler for a node and feeds it pointer events. The first
 * dispatchEvent launches pointerInputHandler in nodeScope. Inside it, awaitPointerEventScope
 * registers a PollingCoroutineScope, and each dispatchChanges resumes the scopes waiting on that
 * pass. onFinished sends a synthetic release through all three passes when the last event held a
 * pressed pointer. Dismissal, removal and stop cancel the job, so the next event starts a fresh
 * handler.
 */
package unnamed

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import kotlin.coroutines.createCoroutine
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import unnamed.DispatchTarget.Final
import unnamed.DispatchTarget.Initial
import unnamed.DispatchTarget.Main

internal class SuspendingPointerInputNode
internal constructor(
	key: Any?,
	otherKey: Any?,
	pointerInputHandler: PointerInputEventHandler,
) : WaitsForMain, Density, PointerNode, BaseSubscriber() {
	private var pendingJob: Job? = null
	var key: Any? = key
	var otherKey: Any? = otherKey
	var pointerInputHandler: PointerInputEventHandler = pointerInputHandler
	var pendingEvent: PointerEvent? = null
	private var lastEvent: PointerEvent = PointerEventDefaults.Empty

	// Scopes registered by awaitPointerEventScope; guarded by handlerLock, which is this same
	// array.
	private val pointerHandlers = ArrayCloser<PollingCoroutineScope<*>>(arrayOfNulls(16))
	private val handlerLock = pointerHandlers
	// Per-dispatch snapshot of pointerHandlers, filled under the lock and emptied after each pass.
	private val pendingHandlers = ArrayCloser<PollingCoroutineScope<*>>(arrayOfNulls(16))
	internal var timestamp = 0L

	override fun onDismissed() {
		cancelPointerInput()
	}

	override fun onRemoved() {
		cancelPointerInput()
	}

	suspend fun <R> awaitPointerEventScope(
		block: suspend PollingCoroutineScope<R>.() -> R
	): R = suspendCancellableCoroutine { traversalScope ->
		val scope = PollingCoroutineScope(this, traversalScope)
		synchronized(handlerLock) {
			pointerHandlers.add(scope)
			// The block starts right away on this thread; scope is both its receiver and its
			// completion, so the scope is told when the block ends.
			block.createCoroutine(receiver = scope, completion = scope).resume(Unit)
		}
		traversalScope.invokeOnCancellation { scope.cancel() }
	}

	private fun dispatchChanges(event: PointerEvent, pass: DispatchTarget) {
		synchronized(handlerLock) {
			// Copying lets continuations run outside the lock, and scopes added while resuming are
			// not visited in this pass.
			pendingHandlers.appendTo(pendingHandlers.size, pointerHandlers)
		}
		try {
			when (pass) {
				Initial, Final -> {
					pendingHandlers.forEach { scope ->
						if (pass == scope.target) {
							scope.continuation?.let { cont ->
								scope.continuation = null
								cont.resume(event)
							}
						}
					}
				}

				// Main visits the most recently registered scopes first, while Initial and Final
				// visit them in registration order.
				Main -> {
					pendingHandlers.forEachReversed { scope ->
						if (pass == scope.target) {
							scope.continuation?.let { cont ->
								scope.continuation = null
								cont.resume(event)
							}
						}
					}
				}
			}
		} finally {
			pendingHandlers.clear()
		}
	}

	private fun cancelPointerInput() {
		// Cancelling and nulling the job makes the next dispatchEvent relaunch the handler.
		pendingJob?.cancel(PointerInputResetException("Pointer input was reset", 2))
		pendingJob = null
	}

	override fun onStop() {
		cancelPointerInput()
	}

	override val density get() = coroutineScope().density.density

	override fun onFinished() {
		val event = pendingEvent ?: return
		if (event.changes.fastAny(PointerInputChange::pressed)) {
			val changes = ArrayList<PointerInputChange>(event.changes.size)

			// Copy of every pointer, now released
			event.changes.fastForEach {
				changes.add(
					PointerInputChange(
						it.id,
						it.uptime,
						it.position,
						false,
						it.pressure,
						it.uptime,
						it.position,
						it.pressed,
						it.pressed,
						it.type,
						0L,
					)
				)
			}

			lastEvent = PointerEvent(changes, null)

			dispatchChanges(lastEvent, Initial)
			dispatchChanges(lastEvent, Main)
			dispatchChanges(lastEvent, Final)

			// Cleared so a second onFinished does not release the same pointers twice.
			pendingEvent = null
		}
	}

	override val fontScale get() = coroutineScope().density.fontScale

	override fun dispatchEvent(event: PointerEvent, pass: DispatchTarget, bounds: Long) {
		timestamp = bounds
		if (pass == Initial) {
			lastEvent = event
		}
		if (pendingJob == null) {
			// UNDISPATCHED runs the handler up to its first suspension, so it can register its
			// scope before the event is dispatched below.
			pendingJob = nodeScope.launch(start = CoroutineStart.UNDISPATCHED) {
				with(pointerInputHandler) { this@SuspendingPointerInputNode.invoke() }
			}
		}
		dispatchChanges(event, pass)
		// Events with no pressed pointer clear pendingEvent, so onFinished sends no release for
		// them.
		pendingEvent = if (!event.changes.fastAny(PointerInputChange::pressed)) {
			null
		} else {
			event
		}
	}
}
