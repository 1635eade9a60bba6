/*
 * Extends Throwable directly, not Exception, and carries no message.
 */
package com.solnoria.ui.usermanagment

class InvalidCredentialException : Throwable()
