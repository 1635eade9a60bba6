/*
 * Disposes a possibly null Disposable only when it exists and is not yet disposed.
 */
package com.solnoria.ext

import io.reactivex.rxjava3.disposables.Disposable

fun Disposable?.disposeIfNeeded() {
    if (this?.isDisposed == false) dispose()
}
