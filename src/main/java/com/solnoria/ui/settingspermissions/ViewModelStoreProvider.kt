package com.solnoria.ui.settingspermissions

import unnamed.ViewModelStore
import unnamed.ViewModelStoreOwner

class ViewModelStoreProvider(
	private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
	/**
	 * First call forces ownerDelegate; the store is read again on each call.
	 */
	override fun invoke() = ownerDelegate.value.viewModelStore
}
