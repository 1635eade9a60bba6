/*
 * Groups device types into a traffic category and a diagnostic category; each set holds both the
 * normal and the DFU-mode types of its devices.
 */
package com.solnoria.bluetooth

import com.solnoria.bluetooth.solnoria_peripherals.common.DeviceType

/**
 * Defines the SolnoriaPeripheralCategory of a Peripheral.
 */
enum class SolnoriaPeripheralCategory(val group : Set<DeviceType>)
{
    /**
     * A DeviceType listed in neither set belongs to no category.
     */
    SolnoriaTrafficPeripheral(
        setOf(
            DeviceType.SolnoriaMc,
            DeviceType.SolnoriaDrive,
            DeviceType.SolnoriaDriveDfu,
            DeviceType.SolnoriaOne,
            DeviceType.SolnoriaOnePlus,
            DeviceType.SolnoriaOnePlusDfu,
            DeviceType.SolnoriaEvija,
            DeviceType.SolnoriaEvijaDfu,
            DeviceType.SolnoriaTitan,
            DeviceType.SolnoriaTitanDfu,
            DeviceType.SolnoriaLucid
        )
    ),
    SolnoriaDiagnosticPeripheral(
        setOf(
            DeviceType.SolnoriaSpider,
            DeviceType.SolnoriaSpiderDfu
        )
    )
}
