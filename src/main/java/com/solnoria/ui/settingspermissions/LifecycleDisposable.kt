/*
 * Lets a lifecycle observer be detached through the RxJava Disposable interface. Dispose removes
 * the observer from the owner's lifecycle, and only after that does isDisposed report true.
 */
package com.solnoria.ui.settingspermissions

import io.reactivex.rxjava3.disposables.Disposable
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleDisposable(
	private val lifecycleOwner: LifecycleOwner,
	private val lifecycleObserver: LifecycleEventObserver
) : Disposable {
	override fun dispose() {
		lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
		disposed = true
	}

	private var disposed = false

	override fun isDisposed(): Boolean = disposed
}
