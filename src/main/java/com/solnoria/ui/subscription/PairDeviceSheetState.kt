/*
 * Enumerates five mutually exclusive display states for the pair-device sheet.
 */
package com.solnoria.ui.subscription

enum class PairDeviceSheetState {
    NORMAL,
    LOADING,
    ERROR,
    NO_BLUETOOTH_PERMISSION,
    BLUETOOTH_DISABLED,
}
