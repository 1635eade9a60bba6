package com.solnoria.bluetooth.solnoria_peripherals.common

import com.solnoria.R

enum class DeviceType(val resourceStringIdentifier: Int) {
    /**
     * Unknown reuses the SolnoriaOne/Mc label, so an undetected device shows that combined name.
     */
    Unknown(R.string.solnoria_one_mc),
    SolnoriaOne(R.string.solnoria_one),
    SolnoriaMc(R.string.solnoria_mc),
    SolnoriaDrive(R.string.solnoria_drive),
    SolnoriaDriveDfu(R.string.solnoria_drive_dfu),
    SolnoriaTitan(R.string.solnoria_titan),
    SolnoriaTitanDfu(R.string.solnoria_titan_dfu),
    SolnoriaEvija(R.string.solnoria_evija),
    SolnoriaEvijaDfu(R.string.solnoria_evija_dfu),
    SolnoriaOnePlus(R.string.solnoria_one_plus),
    SolnoriaOnePlusDfu(R.string.solnoria_one_plus_dfu)
}
