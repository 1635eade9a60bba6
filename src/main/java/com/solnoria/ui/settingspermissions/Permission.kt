/*
 * Contract for one requirement item: title, status text, granted and enabled checks, a click
 * action, info text and an update callback.
 */
package com.solnoria.ui.settingspermissions

import android.content.Context

interface Permission {
    fun name(context: Context): String
    fun permission(context: Context): String
    fun granted(context: Context): Boolean
    fun enabled(context: Context): Boolean
    fun onClick(context: Context)
    val info: String
    val updated: () -> Unit
}
