/*
 * Wraps one of two GATT callback actions as a Kotlin Function0 so it can run later. invoke passes
 * the peripheral, mtu and status straight to the action that kind selects and returns that
 * action's result.
 */
package unnamed;

import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheral;
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheral$bluetoothGattCallback$1;

import kotlin.jvm.functions.Function0;

public final class GattCallbackInvoker implements Function0 {
    // 0 selects the RSSI action, anything else the MTU action
    public final int kind;
    public final SolnoriaPeripheral peripheral;
    public final int mtu;
    public final int status;

    /**
     * Arguments are not in field order: i is stored as mtu, i2 as status and i3 as kind.
     */
    public GattCallbackInvoker(SolnoriaPeripheral peripheral, int i, int i2, int i3) {
        this.kind = i3;
        this.peripheral = peripheral;
        this.mtu = i;
        this.status = i2;
    }

    @Override
    public final Object invoke() {
        switch(this.kind) {
            case 0:
                return SolnoriaPeripheral$bluetoothGattCallback$1.onReadRemoteRssiAction(this.peripheral, this.mtu, this.status);
        }

        return SolnoriaPeripheral$bluetoothGattCallback$1.onMtuChangedAction(this.peripheral, this.mtu, this.status);
    }
}
