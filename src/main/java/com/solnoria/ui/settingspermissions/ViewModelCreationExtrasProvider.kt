package com.solnoria.ui.settingspermissions

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelCreationExtrasProvider(
	private val extrasProducer: Function0<CreationExtras?>?,
	private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
	// Falls back to the owner's default extras, or to empty extras when the owner has none
	override fun invoke() = extrasProducer?.invoke() ?: ownerDelegate.value.let { owner ->
		if (owner is HasDefaultViewModelProviderFactory)
			// A null extrasProducer and one that returns null both reach this branch; the lazy
			// owner is forced only here.
			owner.defaultViewModelCreationExtras
		else CreationExtras.Empty
	}
}
