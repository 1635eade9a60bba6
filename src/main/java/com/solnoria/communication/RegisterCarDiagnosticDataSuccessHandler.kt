/*
 * Resumes a coroutine suspended for Unit once a RegisterCarDiagnosticDataResponseDto arrives; the
 * response content is ignored, so success carries no data back to the caller.
 */
package com.solnoria.communication

import com.solnoria.communication.grpc_stubs.CarDiagnosticsService.RegisterCarDiagnosticDataResponseDto
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class RegisterCarDiagnosticDataSuccessHandler(
    private val continuation: CancellableContinuation<Unit>
) : (RegisterCarDiagnosticDataResponseDto) -> Unit {

    override fun invoke(result: RegisterCarDiagnosticDataResponseDto) {
        continuation.resume(Unit)
    }
}
