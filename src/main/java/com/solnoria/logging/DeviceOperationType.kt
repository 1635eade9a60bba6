package com.solnoria.logging

/**
 * Device operation type.
 *
 */
enum class DeviceOperationType {
    /**
     * There are only two constants, so a when over them needs no else branch.
     */
    Read,
    Write
}
