/*
 * Builds the log tag from a fixed prefix and App's simple name.
 */
@file:JvmName("AppKt")

package com.solnoria.app_phone

import unnamed.MessageFormatter2

internal val TAG = MessageFormatter2.concat("AcmeApp", App::class.simpleName)
