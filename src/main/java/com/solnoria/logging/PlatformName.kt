/*
 * Enumerates the two client platforms, Ios and Android, as constants.
 */
package com.solnoria.logging

enum class PlatformName {
    Ios, Android
}
