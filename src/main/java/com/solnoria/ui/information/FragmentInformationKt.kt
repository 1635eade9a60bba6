/*
 * Defines the log tag used by FragmentInformation's warning messages.
 */
package com.solnoria.ui.information

internal val TAG: String = "FragmentInformation"
