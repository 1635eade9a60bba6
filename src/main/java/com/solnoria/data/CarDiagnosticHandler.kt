/*
 * Uploads car diagnostic data in a coroutine and, on success, stamps the peripheral's last upload
 * time. Failures are logged as warnings instead of thrown, and the returned Job lets callers wait
 * for or cancel the upload.
 */
package com.solnoria.data

import com.solnoria.DefaultAppDispatchers
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheral
import com.solnoria.communication.CarDiagnosticData
import com.solnoria.communication.ServerCommunicationManager
import com.solnoria.logging.Logger
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

class CarDiagnosticHandler(
    private val logger: Logger,
    private val serverCommunicationManager: ServerCommunicationManager,
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + DefaultAppDispatchers.main)
) {
    fun sendCarDiagnosticDataToServer(carDiagnosticData: CarDiagnosticData, solnoriaPeripheral: SolnoriaPeripheral): Job {
        return scope.launch {
            try {
                serverCommunicationManager.registerCarDiagnosticData(carDiagnosticData)
                logger.information(TAG, "Upload was successful - updating lastDataUploadDate")
                // Reached only after registerCarDiagnosticData returns normally, so a failed
                // upload never moves lastDataUploadDate.
                solnoriaPeripheral.safeUpdatePeripheralInfo(true) {
                    it.lastDataUploadDate = Instant.now()
                }
            } catch (ex: Exception) {
                // Rethrows if the job was cancelled, so cancellation ends the coroutine instead of
                // being logged as an upload warning.
                coroutineContext.ensureActive()
                logger.warning(TAG, "Exception when sending car diagnostic data: ${ex.message ?: "N/A"}")
            }
        }
    }

    companion object {
        private val TAG = "SolnoriaAppCarDiagnosticHandler"
    }
}
