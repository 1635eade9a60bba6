/*
 * Contract for objects that release their held resources through cleanup.
 */
package com.solnoria.user.viewmodels

interface Cleanable {
    fun cleanup()
}
