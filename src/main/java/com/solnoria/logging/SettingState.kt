/*
 * Enumerates four states a setting can report, from On to Unavailable.
 */
package com.solnoria.logging

enum class SettingState {
    On, Off, Locked, Unavailable
}
