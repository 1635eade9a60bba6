/*
 * Returns the view model store of the lazily held owner. That owner is resolved on the first
 * invoke, not when this provider is built.
 */
package com.solnoria.ui.settingspermissions

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
	private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
	override fun invoke() = ownerDelegate.value.viewModelStore
}
