/*
 * Delegates to the supplied producer and returns whichever owner it yields on each call.
 */
package com.solnoria.ui.settingspermissions

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProvider(
	private val ownerProducer: Function0<ViewModelStoreOwner>
) : Function0<ViewModelStoreOwner> {
	override fun invoke() = ownerProducer()
}
