package com.solnoria.devtools

/**
 * Maps true to 1 and false to 0.
 */
internal val Boolean.intValue: Int
    get() = if (this) 1 else 0
