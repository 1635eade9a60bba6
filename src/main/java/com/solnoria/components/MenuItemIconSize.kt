/*
 * Lists two menu item icon sizes, SMALL and LARGE, with no other data.
 */
package com.solnoria.components

enum class MenuItemIconSize { SMALL, LARGE }
