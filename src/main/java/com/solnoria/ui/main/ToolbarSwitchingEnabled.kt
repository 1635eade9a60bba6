package com.solnoria.ui.main

import androidx.appcompat.widget.Toolbar

/**
 * Interface through which a change of the Toolbar in use can be requested
 */
interface ToolbarSwitchingEnabled {
    /**
     * Callers that omit displayHomeAsUp request it as true.
     */
    fun switchToolbar(
        toolbar: Toolbar,
        displayHomeAsUp: Boolean = true,
    )
}
