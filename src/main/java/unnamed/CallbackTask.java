/*
 * Packages a deferred call as a no-argument Function0, so the work can run later on another path.
 * The generic fields owner, target, index and continuation hold different types depending on kind.
 * Kinds 0 and 1 forward a Bluetooth characteristic event to the peripheral's GATT callback
 * handlers, and kind 2 updates a map tile under a CompositeDisposable.
 */
package unnamed;

import com.solnoria.MapTileUpdater;
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheral;
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheral$bluetoothGattCallback$1;
import com.solnoria.poi_detector.tiles.MapTile;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import kotlin.jvm.functions.Function0;

public final class CallbackTask implements Function0 {
    public final int kind;
    public final Object owner;
    public final Object target;
    public final int index;
    public final Object continuation;

    /**
     * Kind 0 routes to the characteristic-changed handler and kind 1 to the characteristic-read
     * handler. The characteristic travels in the continuation field.
     */
    public CallbackTask(SolnoriaPeripheral peripheral, BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int value, int kind) {
        this.kind = kind;
        this.owner = peripheral;
        this.target = gatt;
        this.continuation = characteristic;
        this.index = value;
    }

    /**
     * Always uses kind 2; the tile's x value goes into index and the disposable into continuation.
     */
    public CallbackTask(MapTileUpdater updater, MapTile mapTile, int x, CompositeDisposable compositeDisposable) {
        this.kind = 2;
        this.owner = updater;
        this.target = mapTile;
        this.index = x;
        this.continuation = compositeDisposable;
    }

    @Override
    public final Object invoke() {
        Object owner = this.owner;
        Object target = this.target;
        Object extra = this.continuation;
        int index = this.index;
        // Each cast assumes the fields were filled by the constructor that matches the kind.
        switch (this.kind) {
            case 0:
                return SolnoriaPeripheral$bluetoothGattCallback$1.handleCharacteristicChanged((SolnoriaPeripheral) owner, (BluetoothGatt) target, (BluetoothGattCharacteristic) extra, index);
            case 1:
                return SolnoriaPeripheral$bluetoothGattCallback$1.handleCharacteristicRead((SolnoriaPeripheral) owner, (BluetoothGatt) target, (BluetoothGattCharacteristic) extra, index);
            default:
                return MapTileUpdater.updateTile((MapTileUpdater) owner, (MapTile) target, index, (CompositeDisposable) extra);
        }
    }
}
