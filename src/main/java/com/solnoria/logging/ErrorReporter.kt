/*
 * Declares one method for reporting a throwable with optional log text.
 */
package com.solnoria.logging

interface ErrorReporter {
    fun reportError(t: Throwable, log: String = "")
}
