/*
 * Declares a characteristic bound to a fixed UUID in the given service; it adds no decoding of its
 * own, so all reads and writes go through the SolnoriaCharacteristic base.
 */
package com.solnoria.bluetooth.solnoria_peripherals.common.services.backligt_settings.characteristics

import android.content.Context
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaCharacteristic
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaService
import com.solnoria.logging.Logger

class DisplayLightThresholds : SolnoriaCharacteristic
{
    constructor(
        context: Context,
        logger: Logger,
        service: SolnoriaService
    ) : super(
        context,
        logger,
        "27831553-33EE-9B9C-124D-109D6B0C0A91",
        service,
        8
    )
}
