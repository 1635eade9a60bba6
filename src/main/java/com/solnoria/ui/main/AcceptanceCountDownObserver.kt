/*
 * Disposes a shared countdown subscription when the lifecycle owner stops; every other lifecycle
 * event does nothing.
 */
package com.solnoria.ui.main

import kotlin.jvm.internal.Ref
import androidx.lifecycle.DefaultLifecycleObserver
import io.reactivex.rxjava3.disposables.Disposable
import androidx.lifecycle.LifecycleOwner

private class AcceptanceCountDownObserver(
    private val acceptanceCountDownSubscription: Ref.ObjectRef<Disposable?>,
) : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) = Unit

    override fun onStart(owner: LifecycleOwner) = Unit

    override fun onResume(owner: LifecycleOwner) = Unit

    override fun onPause(owner: LifecycleOwner) = Unit

    override fun onStop(owner: LifecycleOwner) {
        // The holder is read at stop time, so a subscription stored after construction is still
        // disposed; a null holder is skipped.
        acceptanceCountDownSubscription.element?.dispose()
    }

    override fun onDestroy(owner: LifecycleOwner) = Unit
}
