/*
 * Groups two shadow values, key and ambient, into one pair.
 */
package com.solnoria.design_system.theme

interface SolnoriaShadowPair {
    val key: SolnoriaShadowValue
    val ambient: SolnoriaShadowValue
}
