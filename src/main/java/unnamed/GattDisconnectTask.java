/*
 * Runnable that completes one step of a BLE request on manager, using the request and device given
 * at creation. Kind 0 fails the callback with -5 and calls s0(true), but only while the callback
 * is still manager.y. Any other kind reports success, clears y, fails any pending C with -3 and
 * clears it, then calls d0(-3). When n is set and a BluetoothGatt exists, it also sets k, clears i
 * and starts service discovery again.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;

public final class GattDisconnectTask implements Runnable {
    public final BluetoothDevice device;
    public final BleRequest callback;
    public final no.nordicsemi.android.ble.f manager;
    public final int kind;

    public GattDisconnectTask(no.nordicsemi.android.ble.f manager, BleRequest callback, BluetoothDevice device, int kind){
        this.kind = kind;
        this.manager = manager;
        this.callback = callback;
        this.device = device;
    }

    @Override
    public final void run(){
        int kind = this.kind;
        BluetoothDevice device = this.device;
        BleRequest callback = this.callback;
        no.nordicsemi.android.ble.f manager = this.manager;
        switch(kind){
            case 0:
                // The identity check skips the failure when y has already been replaced or
                // cleared.
                if (manager.y == callback) {
                    callback.notifyFail(device, -5);
                    manager.s0(true);
                }
                return;
            default:
                {
                    manager.d.getClass();
                    callback.notifySuccess(device);
                    manager.y = null;
                    PendingRequest pending = manager.C;
                    // A null C is left alone, so only a request that is actually pending gets the
                    // -3 failure.
                    if (pending != null) {
                        pending.fail(device, -3);
                        manager.C = null;
                    }
                    manager.d0(-3);
                    BluetoothGatt gatt = manager.c;
                    if (manager.n && gatt != null) {
                        manager.d.b();
                        manager.k = true;
                        manager.i = false;
                        manager.d.getClass();
                        manager.d.getClass();
                        gatt.discoverServices();
                    }
                    return;
                }
        }

    }
}
