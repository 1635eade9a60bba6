package com.solnoria.data;

import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheralInformation;

import kotlin.jvm.functions.Function1;

/**
 * Kotlin Function1 wrapper that forwards its single argument to stampLastUploadDate.
 */
public final class PeripheralInformationSendAdapter implements Function1 {
    @Override
    public final Object invoke(Object value) {
        // The cast throws ClassCastException for any non-null argument that is not a
        // SolnoriaPeripheralInformation; null passes the cast unchanged.
        return CarDiagnosticHandler$sendCarDiagnosticDataToServer$1.stampLastUploadDate((SolnoriaPeripheralInformation) value);
    }
}
