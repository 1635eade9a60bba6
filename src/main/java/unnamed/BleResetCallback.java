/*
 * Bridges a BLE connection's events to the firmware-update reset callback: a connect clears the
 * connection's callbacks and then forwards, and each failure reason is logged where the code knows
 * it and turned into an exception passed to the callback's onError.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;

import com.solnoria.bluetooth.firmwareupdate.bletransport.BleTransportFirmwareUpdateHandler$attemptResetAfterBusy$connectAndReset$1;

public final class BleResetCallback
implements ConnectionListener,
FailureListener {
    public final BleConnection handler;
    public final BleTransportFirmwareUpdateHandler$attemptResetAfterBusy$connectAndReset$1 callback;

    public BleResetCallback(BleConnection bleConnection, BleTransportFirmwareUpdateHandler$attemptResetAfterBusy$connectAndReset$1 connectAndReset) {
        this.handler = bleConnection;
        this.callback = connectAndReset;
    }

    @Override
    public void onConnected() {
        // Clearing happens before forwarding, so the reset callback runs with the connection's
        // callbacks already cleared.
        this.handler.clearCallbacks();
        this.callback.onConnected();
    }

    @Override
    public void onResetFailed(BluetoothDevice bluetoothDevice, int reason) {
        BleConnection handler = this.handler;
        if (reason != -9) {
            if (reason == 5) {
                handler.log(6, "Unable to resume encryption, pairing removed from peer");
            }
        } else {
            handler.log(6, "Android device failed to reply to PHY request, disable PHY LE 2M on the peripheral.");
        }
        ResetListener listener = this.callback;
        if (reason != -100) {
            if (reason != -9) {
                if (reason != -7) {
                    if (reason == 5) {
                        listener.onError(new BleConnectionException());
                        return;
                    }
                    if (reason == -5) {
                        listener.onError(new PairingException());
                        return;
                    }
                    // Reasons -4 and -1 skip the inner returns and reach the
                    // BleConnectionException after this block; -2 is handled inside but ends with
                    // the same exception.
                    if (reason != -4 && reason != -2) {
                        if (reason != -1) {
                            listener.onError(new BleStatusException(StatusNames.describe(reason)));
                            return;
                        }
                    } else if (reason == -2) {
                        listener.onError(new BleConnectionException());
                        return;
                    }
                }
                listener.onError(new BleConnectionException());
                return;
            }
            listener.onError(new BleConnectionException());
            return;
        }
        listener.onError(new BleConnectionException());
    }
}
