package com.solnoria.app_phone

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.activity.ComponentActivity as Listener3

class ActivityLaunchCreationExtras6<Owner : Listener3>(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val owner: Owner
) : Function0<CreationExtras> {
    /**
     * A null producer, or a producer returning null, falls back to the owner's defaults.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: owner.defaultViewModelCreationExtras
}
