package com.solnoria.auto

import androidx.lifecycle.ViewModel
import com.solnoria.ext.getServiceScope
import com.solnoria.logging.Logger
import org.koin.core.component.KoinComponent

/**
 * Base class for a screen View Model
 */
abstract class BaseScreenViewModel: ViewModel(), KoinComponent {

    /**
     * Injected lazily from the service scope on first access.
     */
    val logger: Logger by getServiceScope().inject()

}
