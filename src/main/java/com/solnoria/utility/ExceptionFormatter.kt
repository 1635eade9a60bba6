/*
 * Flattens an exception and up to three of its causes into one line, each written as toString,
 * then message, then " | ".
 */
package com.solnoria.utility

abstract class ExceptionFormatter {
    companion object {
        fun formatExceptionAsString(exception: Exception): String {
            val sb = StringBuilder()
            sb.append("" + exception.toString() + " ")
            // A null message appends "null".
            sb.append(exception.message)
            sb.append(" | ")
            var i = 1
            var current: Exception = exception

            // With i running from 1 to 3, at most three causes are written. The walk stops at the
            // first cause that is not an Exception.
            while (i < 4 && current.cause != null && current.cause is Exception) {

                val cause: Exception
                if (current.cause is Exception) {
                    cause = current.cause as Exception
                } else {
                    break
                }

                try {
                    sb.append("" + cause.toString() + " ")
                    sb.append(cause.message)
                    sb.append(" | ")
                    ++i
                } catch (e: Exception) {
                    // A failing cause stops the walk and keeps the text written so far.
                    break
                }
                current = cause
            }

            return sb.toString()
        }
    }
}
