package com.solnoria

/**
 * Class to notify when the user has signed out.
 */
class SignOutEvent(val userAction: Boolean)
