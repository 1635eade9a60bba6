/*
 * The three tabs a bottom bar can switch between.
 */
package com.solnoria.components

enum class BottomBarTabs {
    HOME,
    NAVIGATION,
    MENU
}
