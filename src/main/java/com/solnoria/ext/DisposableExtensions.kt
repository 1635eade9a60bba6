package com.solnoria.ext

import unnamed.Disposable

/**
 * Does nothing for a null or already disposed receiver.
 */
fun Disposable?.disposeIfNeeded() {
    if (this?.isDisposed == false) dispose()
}
