/*
 * Asks the server whether the user may get a device key for the described device. The same
 * PublishSubject that goes to the server manager is returned, so the answer arrives only through
 * it. A PublishSubject does not replay, so callers see only values emitted after they subscribe.
 */
package com.solnoria.ui.usermanagment

import com.solnoria.communication.DeviceInfo
import com.solnoria.communication.ServerCommunicationManager
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

class MayUserBuyDeviceUseCase(private val serverCommunicationManager: ServerCommunicationManager) {

    /**
     * Invokes the use case to get the information if the user may buy that device.
     */
    operator fun invoke(modelNumber: String, serialNumber: String, bootLoaderVersion: String,
                        firmwareVersion: String): Observable<Boolean> {
        val result = PublishSubject.create<Boolean>()
        val deviceInfo = DeviceInfo(modelNumber, serialNumber, bootLoaderVersion, firmwareVersion)
        serverCommunicationManager.canUserObtainDeviceKeyForDevice(deviceInfo, result)
        return result
    }
}
