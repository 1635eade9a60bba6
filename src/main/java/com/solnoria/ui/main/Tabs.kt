/*
 * Tab identifiers with string keys; fromValue returns null for an unknown key.
 */
package com.solnoria.ui.main

internal enum class Tabs(val value: String) {
    TAB_HOME("tab_home"), TAB_MENU("tab_menu"), TAB_NAVIGATION("tab_navigation");

    internal companion object {

        fun fromValue(value: String): Tabs? = entries.firstOrNull { it.value == value }

    }
}
