package com.solnoria.data

import com.solnoria.DefaultAppDispatchers
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheral
import com.solnoria.communication.CarDiagnosticData
import com.solnoria.communication.ServerCommunicationManager
import com.solnoria.logging.Logger
import java.time.Instant
import unnamed.F
import unnamed.o95
import unnamed.qf4
import unnamed.r24
import unnamed.ya2
import unnamed.za2

class CarDiagnosticHandler(
    private val logger: Logger,
    private val serverCommunicationManager: ServerCommunicationManager,
    private val scope: ya2 = za2.a(qf4.g() + DefaultAppDispatchers.main)
) {
    fun sendCarDiagnosticDataToServer(carDiagnosticData: CarDiagnosticData, solnoriaPeripheral: SolnoriaPeripheral): o95 {
        return scope.F {
            try {
                serverCommunicationManager.registerCarDiagnosticData(carDiagnosticData)
                logger.information(TAG, "Upload was successful - updating lastDataUploadDate")
                // The upload date is set only when registerCarDiagnosticData returns without
                // throwing, so a failed upload keeps the previous date.
                solnoriaPeripheral.safeUpdatePeripheralInfo(true) {
                    lastDataUploadDate = Instant.now()
                }
            } catch (ex: Exception) {
                r24.B(kotlin.coroutines.coroutineContext)
                // Failures are logged as a warning, not rethrown; "N/A" stands in when the
                // exception has no message.
                logger.warning(TAG, "Exception when sending car diagnostic data: ${ex.message ?: "N/A"}")
            }
        }
    }

    companion object {
        private val TAG = "SolnoriaAppCarDiagnosticHandler"
    }
}
