/*
 * Functional interface letting a lambda receive each outgoing string message.
 */
package com.solnoria.host_test

fun interface MessageHandler {
    fun sendMessage(msg: String)
}
