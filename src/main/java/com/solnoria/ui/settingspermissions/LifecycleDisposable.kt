package com.solnoria.ui.settingspermissions

import unnamed.Disposable
import unnamed.LifecycleEventObserver
import unnamed.LifecycleOwner

class LifecycleDisposable(
	private val lifecycleOwner: LifecycleOwner,
	private val lifecycleObserver: LifecycleEventObserver
) : Disposable {
	/**
	 * Only removes the observer; adding it to the lifecycle is the caller's job.
	 */
	override fun dispose() = lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
}
