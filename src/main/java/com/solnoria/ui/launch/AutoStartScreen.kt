/*
 * Declares a private log tag constant and nothing else.
 */
package com.solnoria.ui.launch

private const val TAG = "SolnoriaAppAutoStartScreen"
