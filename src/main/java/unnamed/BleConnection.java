/*
 * Drives one BLE device through the no.nordicsemi BLE library's request handler, which the base
 * class provides. connect and disconnect build requests, attach the handler and enqueue them. log
 * maps the library's numeric priorities onto the app logger. When services are invalidated, the
 * pending request channels are closed and the characteristic and bond state are reset before an
 * action is posted. Callbacks are tied to a Handler on the main looper.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.UUID;

public final class BleConnection extends BleManagerBase implements BleLogSink {

    public static final AppLogger LOG = AppLoggerFactory.getLogger(BleConnection.class);

    public final UuidRegistry uuidHelper;
    public final BluetoothDevice device;
    public final BackendCallback mutex = new BackendCallback();

    public final int mtu = 498;
    public final Handler handler;

    public BluetoothGattCharacteristic writeCharacteristic;
    public BluetoothGattCharacteristic notifyCharacteristic;

    public RequestChannels pendingRequest;
    public int bondState;

    static {
        UUID serviceUuid = UuidRegistry.SERVICE_UUID;
        UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    }

    public final byte[] magic = {0, 0, 0, 1, 0, 0, -1, 6, -96};
    public final LinkedList callbacks = new LinkedList();

    public BleConnection(Context context, BluetoothDevice bluetoothDevice) {
        // The handler is built on the main looper, so work posted through it runs on the main
        // thread.
        this(context, bluetoothDevice, new Handler(Looper.getMainLooper()));
    }

    // The same main-looper handler is shared with the base class.
    private BleConnection(Context context, BluetoothDevice bluetoothDevice, Handler handler) {
        super(context, handler);
        this.handler = handler;
        this.device = bluetoothDevice;
        this.uuidHelper = new UuidRegistry();
    }

    @Override
    public final void log(int priority, String message) {
        AppLogger logger = LOG;
        // Priorities 2 to 7 match android.util.Log's VERBOSE to ASSERT values. Both 6 and 7 go to
        // error, and any other value is dropped silently.
        switch (priority) {
            case 2:
                logger.verbose(message);
                return;
            case 3:
                logger.debug(message);
                return;
            case 4:
                logger.info(message);
                return;
            case 5:
                logger.warn(message);
                return;
            case 6:
                logger.error(message);
                return;
            case 7:
                logger.error(message);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onServicesInvalidated() {
        RequestChannels channels = this.pendingRequest;
        // Both the request and the response queue of the pending exchange are closed with the same
        // DisconnectCause. Nothing is done when no exchange is pending.
        if (channels != null) {
            DisconnectCause cause = new DisconnectCause();
            ((ChannelQueue) channels.requests).close(cause, false);
            ((ChannelQueue) channels.responses).close(cause, false);
        }
        // Clearing these means a later connection must discover its characteristics again and
        // start with bond state 0.
        this.pendingRequest = null;
        this.notifyCharacteristic = null;
        this.writeCharacteristic = null;
        this.bondState = 0;
        requestHandler.N(new ActionRunnable(this, 23));
    }

    /**
     * Walks the listener list under this object's lock; getClass fails on a null entry.
     */
    public final synchronized void checkCallbacks() {
        Iterator it = this.callbacks.iterator();
        while (it.hasNext()) {
            ((ConnectionListener) it.next()).getClass();
        }
    }

    public final void disconnect() {
        no.nordicsemi.android.ble.f bleHandler = this.requestHandler;
        // Status -7 is used here and for every failure notified in this method.
        bleHandler.d0(-7);
        bleHandler.h = false;
        BluetoothDevice bluetoothDevice = bleHandler.b;
        if (bluetoothDevice != null) {
            if (bleHandler.p) {
                bleHandler.d.getClass();
                bleHandler.d.log(5, "Request cancelled");
                BleRequest current = bleHandler.y;
                // The current request (y) is failed only if it can take a failure, and only when
                // the handler's p flag is set.
                if (current instanceof FailableRequest) {
                    ((FailableRequest) current).notifyFail(bluetoothDevice, -7);
                }
                FailableRequest awaiting = bleHandler.C;
                if (awaiting != null) {
                    awaiting.notifyFail(bluetoothDevice, -7);
                    // C and x are cleared after being failed, so a second disconnect does not
                    // notify them again.
                    bleHandler.C = null;
                }
                BleRequest next = bleHandler.y;
                bleHandler.s0(next == null || next.finished);
            }
            FailableRequest connecting = bleHandler.x;
            if (connecting != null) {
                connecting.notifyFail(bluetoothDevice, -7);
                bleHandler.x = null;
                bleHandler.j0();
            }
        }
        // The disconnect request is enqueued in every case, even when no device is known.
        DisconnectRequest request = new DisconnectRequest(RequestType.DISCONNECT);
        request.setHandler(bleHandler);
        request.enqueue();
    }

    public final void connect(byte[] payload, long timeout, Class responseType, ConnectionResultListener listener) {
        no.nordicsemi.android.ble.f bleHandler = this.requestHandler;
        // The flag n is read once, before the request is built, and its value is captured in the
        // success callback.
        boolean flag = bleHandler.n;
        ConnectRequest request = new ConnectRequest(RequestType.CONNECT, this.device);
        request.setHandler(bleHandler);
        // The success callback carries the payload, timeout, response type and listener. The fail
        // callback reports to the same listener.
        request.successCallback = new ConnectSuccessCallback(this, flag, payload, listener, timeout, responseType);
        request.failCallback = new TaggedDispatcher(18, this, listener);
        // Sets 3 retries and a retry delay of 500 on the connect request.
        request.retries = 3;
        request.retryDelay = 500;
        request.enqueue();
    }
}
