/*
 * Gives a Float speed its own type.
 */
package com.solnoria.utility

import kotlin.jvm.JvmInline

@JvmInline
value class MetersPerSecond(val value: Float)
