/*
 * Pairs each scope, service or trip, with its string identifier.
 */
package com.solnoria

internal enum class Scopes(val id: String) {

    SERVICE("serviceScopeId"),
    TRIP("tripScopeId")
}
