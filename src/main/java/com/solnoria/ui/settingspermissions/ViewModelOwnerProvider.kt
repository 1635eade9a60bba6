package com.solnoria.ui.settingspermissions

import unnamed.ViewModelStoreOwner

class ViewModelOwnerProvider(
	private val ownerProducer: Function0<ViewModelStoreOwner>
) : Function0<ViewModelStoreOwner> {
	/**
	 * Calls ownerProducer on every invoke; this class caches no owner.
	 */
	override fun invoke() = ownerProducer()
}
