/*
 * Builds an original peripheral only from stored peripheral information; unlike the other
 * subclasses it has no scan-result constructor fixing a device type.
 */
package com.solnoria.bluetooth.solnoria_peripherals.solnoria_original

import android.content.Context
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheralInformation
import com.solnoria.logging.Logger

class SolnoriaUnknown : SolnoriaOriginalBase {
    constructor(
        context: Context,
        solnoriaPeripheralInformation: SolnoriaPeripheralInformation,
        logger: Logger
    ) : super(context, solnoriaPeripheralInformation, logger)
}
