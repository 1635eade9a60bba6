/*
 * Subclasses no.nordicsemi.android.ble.f without adding or overriding any members.
 */
package unnamed;

public final class BleDataReceiver extends no.nordicsemi.android.ble.f {
}
