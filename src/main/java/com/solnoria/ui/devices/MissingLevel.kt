package com.solnoria.ui.devices

/**
 * Describes the level of missing system requirements.
 */
internal enum class MissingLevel {
    /**
     * Blocks device discovery without critical permissions.
     */
    NO_PERMISSIONS,

    /**
     * Prevents device discovery due to missing bluetooth service.
     */
    NO_BLUETOOTH
}
