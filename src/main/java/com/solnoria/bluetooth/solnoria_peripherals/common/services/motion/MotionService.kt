/*
 * Base motion service holding a single motion-state characteristic; ExtendedMotionService
 * subclasses it and overrides the readiness check.
 */
package com.solnoria.bluetooth.solnoria_peripherals.common.services.motion

import android.bluetooth.BluetoothGatt
import android.content.Context

import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaService
import com.solnoria.bluetooth.solnoria_peripherals.common.services.motion.characteristics.MotionStateCharacteristic
import com.solnoria.logging.Logger

open class MotionService(context: Context, logger: Logger, bluetoothGatt: BluetoothGatt) :
    SolnoriaService(
        context,
        logger,
        "27831580-33EE-9B9C-124D-109D6B0C0A91",
        bluetoothGatt
    ) {
    /**
     * Built on first access rather than during construction, with a one-byte size argument and
     * this service as its owner.
     */
    val motionStateCharacteristic: MotionStateCharacteristic by lazy {
        MotionStateCharacteristic(
            context,
            logger,
            this,
            1
        )
    }

    /**
     * Requires both the service and the motion-state characteristic, so reading this also creates
     * the lazy characteristic.
     */
    override val isInitializedCorrectly: Boolean get() {
        return isServiceAvailable && motionStateCharacteristic.isCharacteristicAvailable
    }
}
