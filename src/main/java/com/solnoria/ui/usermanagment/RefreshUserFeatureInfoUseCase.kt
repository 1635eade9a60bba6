/*
 * Refreshes the user's feature info from the server, sending details of the connected peripherals,
 * and stores the result in the user repository. Each call takes the mutex, bumps a version
 * counter, cancels any earlier fetch still running and launches a new one on an IO scope. Results
 * go to a replayed shared flow, tagged with their version. Each caller waits for the first result
 * whose version is at least its own, so a superseded caller gets the newer request's result. A
 * call with no access token fails at once and never touches the lock or the version.
 */
package com.solnoria.ui.usermanagment

import com.solnoria.bluetooth.SolnoriaManager
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheralInformation
import com.solnoria.communication.DeviceInfo
import com.solnoria.communication.FeatureInfo
import com.solnoria.communication.ServerCommunicationManager
import com.solnoria.logging.Logger
import com.solnoria.user.repository.UserRepository
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import com.okta.authfoundation.credential.Credential

private val TAG = "SolnoriaApp" + RefreshUserFeatureInfoUseCase::class.simpleName

class RefreshUserFeatureInfoUseCase(
    private val serverCommunicationManager: ServerCommunicationManager,
    private val userRepository: UserRepository,
    private val solnoriaManagerProvider: () -> SolnoriaManager,
    private val logger: Logger,
) {
    /**
     * SupervisorJob keeps one failed fetch from cancelling the scope, so later launches still run.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val lock = Mutex()

    /**
     * Replay of 1 lets a caller that starts collecting after the emission still see the latest
     * result.
     */
    private val resultFlow = MutableSharedFlow<Pair<Long, Result>>(replay = 1)

    /**
     * Read and written only under lock, and only ever increases.
     */
    private var requestVersion = 0L
    private var ongoingRequest: Job? = null

    private fun getConnectedDevicesInfo(): List<DeviceInfo> {
        val connectedPeripherals = solnoriaManagerProvider().connectedPeripheralsHandler.getConnectedPeripherals()

        // Null peripherals and those without information are dropped, so the list may be empty.
        val devicesInfo: List<SolnoriaPeripheralInformation> = connectedPeripherals.mapNotNull { peripheral ->
            peripheral?.solnoriaPeripheralInformation
        }

        // Map to request data class.
        return devicesInfo.map {
            DeviceInfo(
                modelNumber = it.modelNumber,
                serialNumber = it.serialNumber,
                bootLoaderVersion = it.bootLoaderVersion,
                firmwareVersion = it.firmwareVersion,
            )
        }
    }

    sealed class Result() {
        data class Success(val info: FeatureInfo) : Result()
        object Failure : Result()

        override fun toString(): String = this::class.simpleName ?: "N/A"
    }

    suspend operator fun invoke(): Result {
        val devicesInfo: List<DeviceInfo> = getConnectedDevicesInfo()

        logger.information(
            TAG,
            "Starting user data refresh ${if (devicesInfo.isNotEmpty()) "WITH" else "WITHOUT"} deviceInfo"
        )
        logger.debugW(TAG, "devicesInfoToUse: ${devicesInfo}")

        val accessToken = Credential.default?.token?.accessToken

        val result: Result = if (accessToken == null) {
            Result.Failure.also {
                logger.warning(TAG, "No access token available for refreshing data - responding with $it")
            }
        } else {
            val version: Long
            lock.withLock {
                version = requestVersion + 1
                requestVersion = version
                // Example: call A gets version 1 and call B gets version 2, which cancels A's job.
                // A waits for a version of at least 1 and receives B's result tagged 2.
                ongoingRequest?.cancel(CancellationException("Superseded by a newer feature refresh request"))
                ongoingRequest = scope.launch {
                    val result = try {
                        val featureInfo = serverCommunicationManager.fetchFeaturesForUser(devicesInfo)
                        userRepository.updateUserFeatureInfo(featureInfo)

                        Result.Success(featureInfo)
                    } catch (ce: CancellationException) {
                        logger.information(TAG, "Feature refresh request was cancelled")
                        return@launch
                    } catch (e: Throwable) {
                        logger.warning(TAG, "Failed to refresh feature info: ${e.message}")
                        Result.Failure
                    }

                    resultFlow.emit(version to result)
                    // Clears the reference only if no newer request has replaced it; otherwise the
                    // newer job could no longer be cancelled.
                    lock.withLock {
                        // Reset ongoingRequest if still the latest one.
                        if (requestVersion == version) {
                            this@RefreshUserFeatureInfoUseCase.ongoingRequest = null
                        }
                    }
                }
            }

            // Wait for the result of this request or of a newer one.
            resultFlow.first { it.first >= version }.second
        }

        return result
    }

    /**
     * The returned Result is discarded; the refreshed info reaches the app only through the
     * repository update.
     */
    fun invokeAsync(): Job = scope.launch {
        this@RefreshUserFeatureInfoUseCase.invoke()
    }
}
