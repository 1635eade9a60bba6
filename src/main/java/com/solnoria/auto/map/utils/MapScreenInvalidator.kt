/*
 * Turns a stream of map interactions into screen-invalidation callbacks and remembers whether the
 * button to re-enable auto-follow should be visible. The subscription starts in the constructor
 * and lasts until dispose is called. FOLLOW and UNFOLLOW set the flag, and every other interaction
 * replays its current value.
 */
package com.solnoria.auto.map.utils

import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.disposables.CompositeDisposable

class MapScreenInvalidator(
    private val callback: ScreenInvalidationCallback,
    mainMapScreenInvalidatorObservable: PublishSubject<InteractionHandling>
) {
    private val disposable = CompositeDisposable()

    /**
     * Whether the button to re-enable auto-follow mode should be shown.
     */
    private var showAutoFollow = false

    init {
        disposable.add(mainMapScreenInvalidatorObservable.subscribe({
                when (it.interactionType) {
                    InteractionType.UNFOLLOW -> {
                        callback.onScreenInteraction(true)
                        showAutoFollow = true
                    }
                    InteractionType.FOLLOW -> {
                        callback.onScreenInteraction(false)
                        showAutoFollow = false
                    }
                    // These events leave the flag unchanged, so a button shown after UNFOLLOW
                    // stays shown across zooms and the end of navigation.
                    InteractionType.ZOOM, InteractionType.RESET_ZOOM, InteractionType.END_NAVIGATION -> {
                        callback.onScreenInteraction(showAutoFollow)
                    }
                }
            }))
    }

    fun dispose() {
        disposable.dispose()
    }
}
