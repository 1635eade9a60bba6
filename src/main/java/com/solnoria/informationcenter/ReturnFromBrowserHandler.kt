package com.solnoria.informationcenter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import com.solnoria.logging.Logger

// Waits for the next view lifecycle owner, then runs the action once its lifecycle targets at least CREATED.
internal class ReturnFromBrowserHandler(
    private val logger: Logger,
    private val viewLifecycleObservable: LiveData<LifecycleOwner>,
    private val action: (() -> Unit)?
) : Observer<LifecycleOwner>, LifecycleEventObserver {

    operator fun invoke() {
        viewLifecycleObservable.observeForever(this)
    }

    override fun onChanged(value: LifecycleOwner) {
        // The observer is removed before it is added to the owner, so only the first non-null
        // owner is used and later owners are ignored.
        viewLifecycleObservable.removeObserver(this)
        value.lifecycle.addObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        val previousState = event.targetState
        val currentState =source.lifecycle.currentState
        logger.debug(
            TAG,
            "Event target state: ${previousState.name}, owner state: ${currentState.name}"
        )
        // ON_CREATE, ON_START, ON_RESUME, ON_PAUSE and ON_STOP all pass this check, and
        // addObserver replays earlier events, so an owner that already exists triggers at once.
        if (event.targetState.isAtLeast(Lifecycle.State.CREATED)) {
            logger.debug(
                TAG,
                "triggering when target state is at least ${Lifecycle.State.CREATED.name}"
            )
            // The observer is removed first so the action runs at most once.
            source.lifecycle.removeObserver(this)
            action?.invoke()
        }
    }
}

/**
 * It logs under the messages screen's tag, the screen it returns to.
 */
private val TAG = "SolnoriaApp${FragmentMessages::class.simpleName}"
