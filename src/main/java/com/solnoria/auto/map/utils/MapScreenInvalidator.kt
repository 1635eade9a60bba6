package com.solnoria.auto.map.utils

import unnamed.ac8
import unnamed.az2
import unnamed.kf4
import unnamed.mo1

/**
 * Turns interaction events into onScreenInteraction calls and remembers whether the auto-follow
 * button is currently shown.
 */
class MapScreenInvalidator(
    private val callback: ScreenInvalidationCallback,
    mainMapScreenInvalidatorObservable: ac8<InteractionHandling>
) {
    private val disposable = mo1(0)

    /**
     * Whether the button to re-enable auto-follow mode should be shown.
     */
    private var showAutoFollow = false

    init {
        az2.b(
            disposable,
            mainMapScreenInvalidatorObservable.n6({
                when (it.interactionType) {
                    InteractionType.UNFOLLOW -> {
                        callback.onScreenInteraction(true)
                        showAutoFollow = true
                    }
                    InteractionType.FOLLOW -> {
                        callback.onScreenInteraction(false)
                        showAutoFollow = false
                    }
                    // These redraw using the last remembered state, which stays false until an
                    // UNFOLLOW arrives.
                    InteractionType.ZOOM, InteractionType.RESET_ZOOM, InteractionType.END_NAVIGATION -> {
                        callback.onScreenInteraction(showAutoFollow)
                    }
                }
            }, kf4.f, kf4.c)
        )
    }

    fun dispose() {
        disposable.e()
    }
}
