/*
 * Declares the log tag used by the foreground-location fragment.
 */
@file:JvmName("FragmentSettingsLocationForegroundKt")

package com.solnoria.ui.settingspermissions

internal val TAG = "FragmentSettingsLocationForeground"
