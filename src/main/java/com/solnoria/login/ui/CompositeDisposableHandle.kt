package com.solnoria.login.ui

import io.reactivex.rxjava3.disposables.CompositeDisposable
import androidx.compose.runtime.DisposableEffectResult as Disposable

/**
 * Wraps a CompositeDisposable so callers hold one Disposable. dispose() is passed straight
 * through.
 */
class CompositeDisposableHandle(
    private val compositeDisposable: CompositeDisposable
) : Disposable {

    override fun dispose() {
        compositeDisposable.dispose()
    }
}
