/*
 * Six language choices named by region, plus None and Unknown; ordinals 0–5.
 */
package com.solnoria.bluetooth.solnoria_peripherals.common

enum class LanguageId {
    None,
    Denmark,
    Germany,
    Italy,
    Scandinavia,
    Unknown,
}
