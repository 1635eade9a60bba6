package com.solnoria.login.ui

import io.reactivex.rxjava3.disposables.CompositeDisposable
import androidx.compose.runtime.DisposableEffectResult

/**
 * Wraps a CompositeDisposable so callers hold one DisposableEffectResult. dispose() is passed straight
 * through.
 */
class CompositeDisposableHandle(
    private val compositeDisposable: CompositeDisposable
) : DisposableEffectResult {

    override fun dispose() {
        compositeDisposable.dispose()
    }
}
