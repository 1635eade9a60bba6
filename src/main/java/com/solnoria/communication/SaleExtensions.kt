/*
 * A null sale selects the legacy activation flow, and any present sale does not.
 */
package com.solnoria.communication

fun Sale?.requiresLegacyActivationFlow(): Boolean = this == null
