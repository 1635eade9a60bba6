/*
 * Base ViewModel for car screens, holding a private logger injected lazily from the service scope.
 */
package com.solnoria.auto.screen

import com.solnoria.ext.getServiceScope
import com.solnoria.logging.Logger
import org.koin.core.component.KoinComponent
import androidx.lifecycle.ViewModel

abstract class BaseScreenViewModel : ViewModel(), KoinComponent {
	private val logger by getServiceScope().inject<Logger>()
}
