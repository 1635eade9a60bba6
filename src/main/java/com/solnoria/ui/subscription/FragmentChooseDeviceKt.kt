/*
 * Declares the module-internal TAG string constant for this package's code.
 */
package com.solnoria.ui.subscription

internal const val TAG = "ExampleAppFragmentChooseDevice"
