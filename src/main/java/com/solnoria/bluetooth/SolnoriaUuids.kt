/*
 * Holds, as string constants, the UUIDs of the current, legacy and firmware-update (DFU) Bluetooth
 * services.
 */
package com.solnoria.bluetooth

object SolnoriaUuids {

    const val SOLNORIA_SERVICE_UUID = "27831530-33ee-9b9c-124d-109d6b0c0a91"

    const val SOLNORIA_LEGACY_SERVICE_UUID = "27831523-33ee-9b9c-124d-109d6b0c0a91"

    const val SOLNORIA_DFU_SERVICE_UUID = "0000FE59-0000-1000-8000-00805F9B34FB"
}
