/*
 * Logs a debug line and always answers false, whatever destination is passed.
 */
package com.solnoria.news

import com.solnoria.logging.Logger

class ShouldShowNews(private val logger: Logger) {
    operator fun invoke(currentDestination: Int?): Boolean {
        logger.debug(TAG, "Showing of news has been disabled - returning false")
        return false
    }
}
