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
    SolnoriaOnePlusDfu(R.string.solnoria_one_plus_dfu),
    SolnoriaSpider(R.string.solnoria_spider),
    SolnoriaSpiderDfu(R.string.solnoria_spider_dfu),
    SolnoriaLucid(R.string.solnoria_lucid);

    companion object {
        /**
         * Maps the model id a device advertises (the first manufacturer data byte) to its type, as
         * SolnoriaScanResult builds the peripherals.
         */
        fun fromIdentifier(modelId: Int, isDfu: Boolean = false): DeviceType = when (modelId) {
            0, 1 -> SolnoriaOne
            3 -> SolnoriaMc
            2 -> if (isDfu) SolnoriaDriveDfu else SolnoriaDrive
            4 -> if (isDfu) SolnoriaOnePlusDfu else SolnoriaOnePlus
            13 -> if (isDfu) SolnoriaEvijaDfu else SolnoriaEvija
            12 -> if (isDfu) SolnoriaTitanDfu else SolnoriaTitan
            18 -> SolnoriaLucid
            17 -> if (isDfu) SolnoriaSpiderDfu else SolnoriaSpider
            else -> Unknown
        }
    }
}
