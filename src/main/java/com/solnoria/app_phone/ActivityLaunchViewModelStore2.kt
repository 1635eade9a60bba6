package com.solnoria.app_phone

import androidx.activity.ComponentActivity as Listener3
import androidx.lifecycle.ViewModelStore

class ActivityLaunchViewModelStore2<Owner : Listener3>(
    private val owner: Owner
) : Function0<ViewModelStore> {
    /**
     * Reads owner.viewModelStore on each call instead of capturing it at construction.
     */
    override fun invoke(): ViewModelStore {
        return owner.viewModelStore
    }
}
