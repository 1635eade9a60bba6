package com.solnoria.utility

/**
 * Time of the last accepted click, shared by the click guards.
 */
internal object DelayValuesHolder {
    /**
     * Starts at 0, so the first click always passes the 200 ms check; ClickUtil and
     * OnDialogSingleClickListener both read and write it.
     */
    var previousClickTimeMillis: Long = 0
}
