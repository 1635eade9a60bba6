package com.solnoria.ui.main

/**
 * Interface through which the news UI section can be opened.
 */
interface NewsSectionOpener {
    /**
     * Function that opens the news UI section through this interface.
     */
    fun openNews()
}
