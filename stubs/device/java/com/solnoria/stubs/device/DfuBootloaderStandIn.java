/*
 * Stand-in for the DFU bootloader a Solnoria device restarts into when the app asks it to (a host that can't be had
 * here), not the real bootloader: one peripheral under Robolectric's Bluetooth shadows, as DeviceStandIn is. It
 * advertises at its own address with the DFU service (0xFE59) and the family's manufacturer data, and speaks the
 * Secure DFU protocol the served DFU library (no.nordicsemi.android:dfu) drives over that service's control point
 * and packet characteristics: packet receipt notifications, select, create, checksum (offset and CRC-32 of what it
 * holds) and execute of the command object (the init packet) and of the data objects (the image). The init packet
 * is read as the bootloader's init command (protocol buffers: Packet.command.init with the firmware type, the
 * application size and its SHA-256 hash); once the executed data reach that size and the hash matches, the image is
 * taken and the bootloader resets, dropping the link. Nothing is flashed.
 */
package com.solnoria.stubs.device;

import static android.bluetooth.BluetoothGattCharacteristic.PERMISSION_READ;
import static android.bluetooth.BluetoothGattCharacteristic.PERMISSION_WRITE;
import static android.bluetooth.BluetoothGattCharacteristic.PROPERTY_NOTIFY;
import static android.bluetooth.BluetoothGattCharacteristic.PROPERTY_WRITE;
import static android.bluetooth.BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.zip.CRC32;
import org.robolectric.shadows.ShadowBluetoothGatt;

public final class DfuBootloaderStandIn {
    public static final UUID DFU_SERVICE = UUID.fromString("0000FE59-0000-1000-8000-00805F9B34FB");
    public static final UUID CONTROL_POINT = UUID.fromString("8EC90001-F315-4F60-9FB8-838830DAEA50");
    public static final UUID PACKET = UUID.fromString("8EC90002-F315-4F60-9FB8-838830DAEA50");
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805F9B34FB");

    private static final int COMMAND = 1, DATA = 2;
    private static final int MAX_COMMAND_SIZE = 256, MAX_DATA_SIZE = 4096;
    // Result codes of the control point's responses (0x60, op code, result, ...).
    private static final int SUCCESS = 0x01, OP_CODE_NOT_SUPPORTED = 0x02, INSUFFICIENT_RESOURCES = 0x04,
            INVALID_OBJECT = 0x05, OPERATION_NOT_PERMITTED = 0x08;

    public final String address;
    public final BluetoothDevice device;
    private final int modelId;
    private final int languageCode;
    private final BluetoothGattCharacteristic controlPoint;
    private final BluetoothGattService service;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Link> links = new ArrayList<>();

    private final ByteArrayOutputStream command = new ByteArrayOutputStream();
    private final ByteArrayOutputStream data = new ByteArrayOutputStream();
    /** Bytes of the data object being received, already appended to {@link #data}. */
    private int objectReceived;
    private int objectSize;
    private int selected = COMMAND;
    private int receiptEvery;
    private int sinceReceipt;
    private boolean initExecuted;
    private long applicationSize;
    private byte[] applicationHash;
    private byte[] image;

    DfuBootloaderStandIn(String address, int modelId, int languageCode) {
        this.address = address;
        this.modelId = modelId;
        this.languageCode = languageCode;
        this.device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        service = new BluetoothGattService(DFU_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        controlPoint = new BluetoothGattCharacteristic(CONTROL_POINT, PROPERTY_WRITE | PROPERTY_NOTIFY,
                PERMISSION_READ | PERMISSION_WRITE);
        controlPoint.addDescriptor(new BluetoothGattDescriptor(CCCD, PERMISSION_READ | PERMISSION_WRITE));
        service.addCharacteristic(controlPoint);
        service.addCharacteristic(new BluetoothGattCharacteristic(PACKET, PROPERTY_WRITE_NO_RESPONSE, PERMISSION_WRITE));
        shadowOf(device).setGattConnectionInterceptor(this::onConnectGatt);
    }

    /** The image taken once the update ended, or null. */
    public byte[] image() {
        return image;
    }

    /** The bootloader's advertisement: the DFU service and the family's manufacturer data. */
    public ScanResult scanResult(int rssi) {
        byte[] bytes = {2, 0x01, 0x06, 3, 0x03, 0x59, (byte) 0xFE, 6, (byte) 0xFF,
                (byte) (DeviceStandIn.MANUFACTURER_ID & 0xFF), (byte) (DeviceStandIn.MANUFACTURER_ID >> 8),
                (byte) modelId, (byte) modelId, (byte) (languageCode << 2)};
        try {
            // ScanRecord.parseFromBytes is hidden from the SDK's stubs but present at run time.
            ScanRecord record = (ScanRecord) ScanRecord.class.getMethod("parseFromBytes", byte[].class)
                    .invoke(null, (Object) bytes);
            return new ScanResult(device, record, rssi, System.nanoTime());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private void onConnectGatt(BluetoothGatt gatt) {
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(controlPoint);
        Link link = new Link(gatt, shadow.getGattCallback());
        shadow.setGattCallback(link);
        // Clients connect from their own threads (the DFU library from its service's); the link is kept on the main one.
        main.post(() -> {
            links.add(link);
            shadow.notifyConnection(address);
        });
    }

    /**
     * One connection: every callback reaches its client a moment later on the main looper, as a device's answers
     * arrive; what the client writes is copied as it is written and handled there in the order written.
     */
    private final class Link extends BluetoothGattCallback {
        final BluetoothGatt gatt;
        final BluetoothGattCallback client;
        boolean notifying;

        Link(BluetoothGatt gatt, BluetoothGattCallback client) {
            this.gatt = gatt;
            this.client = client;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            main.post(() -> client.onConnectionStateChange(gatt, status, newState));
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            main.post(() -> client.onServicesDiscovered(gatt, status));
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            main.post(() -> client.onMtuChanged(gatt, mtu, status));
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            byte[] value = descriptor.getValue();
            main.post(() -> {
                if (descriptor.getCharacteristic() == controlPoint) {
                    notifying = value != null && value.length > 0 && value[0] != 0;
                }
                client.onDescriptorWrite(gatt, descriptor, status);
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            byte[] value = characteristic.getValue() == null ? new byte[0] : characteristic.getValue().clone();
            main.post(() -> {
                client.onCharacteristicWrite(gatt, characteristic, status);
                if (characteristic == controlPoint) {
                    onControlPoint(value);
                } else {
                    onPacket(value);
                }
            });
        }
    }

    private void onControlPoint(byte[] request) {
        int opCode = request[0] & 0xFF;
        switch (opCode) {
            case 0x02: // packet receipt notification request: every n packets, 0 for none
                receiptEvery = (request[1] & 0xFF) | (request[2] & 0xFF) << 8;
                respond(opCode, SUCCESS);
                break;
            case 0x06: { // select object: max size, offset and CRC of what is held
                selected = request[1];
                byte[] held = selected == COMMAND ? command.toByteArray() : data.toByteArray();
                respond(opCode, SUCCESS, selected == COMMAND ? MAX_COMMAND_SIZE : MAX_DATA_SIZE, held.length, crc(held));
                break;
            }
            case 0x01: { // create object of the type and size given
                int type = request[1];
                int size = (int) uint32(request, 2);
                if (type == DATA && !initExecuted) {
                    respond(opCode, OPERATION_NOT_PERMITTED);
                } else if (size > (type == COMMAND ? MAX_COMMAND_SIZE : MAX_DATA_SIZE)) {
                    respond(opCode, INSUFFICIENT_RESOURCES);
                } else {
                    selected = type;
                    objectSize = size;
                    if (type == COMMAND) {
                        command.reset();
                        initExecuted = false;
                    } else {
                        // A data object made again replaces the one not executed.
                        byte[] kept = Arrays.copyOf(data.toByteArray(), data.size() - objectReceived);
                        data.reset();
                        data.write(kept, 0, kept.length);
                    }
                    objectReceived = 0;
                    sinceReceipt = 0;
                    respond(opCode, SUCCESS);
                }
                break;
            }
            case 0x03: { // calculate checksum of the selected object's type
                byte[] held = selected == COMMAND ? command.toByteArray() : data.toByteArray();
                respond(opCode, SUCCESS, held.length, crc(held));
                break;
            }
            case 0x04: // execute the selected object
                respond(opCode, selected == COMMAND ? executeCommand() : executeData());
                if (image != null) {
                    // The bootloader resets onto the new image a moment after its last answer.
                    main.postDelayed(this::reset, 1000);
                }
                break;
            default:
                respond(opCode, OP_CODE_NOT_SUPPORTED);
        }
    }

    private void onPacket(byte[] value) {
        ByteArrayOutputStream target = selected == COMMAND ? command : data;
        int room = objectSize - objectReceived;
        target.write(value, 0, Math.min(room, value.length));
        objectReceived += Math.min(room, value.length);
        if (selected == DATA && receiptEvery > 0 && ++sinceReceipt >= receiptEvery) {
            sinceReceipt = 0;
            byte[] held = data.toByteArray();
            respond(0x03, SUCCESS, held.length, crc(held));
        }
    }

    /** Reads the init command: an application, its size and its SHA-256 hash. */
    private int executeCommand() {
        if (objectReceived != objectSize || objectSize == 0) {
            return OPERATION_NOT_PERMITTED;
        }
        try {
            CodedInputStream packet = CodedInputStream.newInstance(command.toByteArray());
            ByteString commandMessage = field(packet, 1);
            ByteString init = commandMessage == null ? null : field(commandMessage.newCodedInput(), 2);
            if (init == null) {
                return INVALID_OBJECT;
            }
            CodedInputStream in = init.newCodedInput();
            long type = 0;
            applicationSize = 0;
            applicationHash = null;
            for (int tag; (tag = in.readTag()) != 0; ) {
                switch (tag >>> 3) {
                    case 4: type = in.readUInt64(); break;
                    case 7: applicationSize = in.readUInt64(); break;
                    case 8: applicationHash = field(in.readBytes().newCodedInput(), 2).toByteArray(); break;
                    default: in.skipField(tag);
                }
            }
            // Firmware type 0 is the application.
            if (type != 0 || applicationSize <= 0 || applicationHash == null) {
                return INVALID_OBJECT;
            }
        } catch (IOException | NullPointerException e) {
            return INVALID_OBJECT;
        }
        initExecuted = true;
        data.reset();
        objectReceived = 0;
        return SUCCESS;
    }

    private int executeData() {
        if (!initExecuted || objectReceived != objectSize || data.size() > applicationSize) {
            return OPERATION_NOT_PERMITTED;
        }
        objectReceived = 0;
        objectSize = 0;
        if (data.size() == applicationSize) {
            try {
                byte[] received = data.toByteArray();
                if (!MessageDigest.isEqual(MessageDigest.getInstance("SHA-256").digest(received), applicationHash)) {
                    return INVALID_OBJECT;
                }
                image = received;
            } catch (java.security.GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }
        return SUCCESS;
    }

    private void reset() {
        for (Link link : links) {
            shadowOf(link.gatt).notifyDisconnection(address);
        }
    }

    /** The first length-delimited field with this number, or null. */
    private static ByteString field(CodedInputStream in, int number) throws IOException {
        for (int tag; (tag = in.readTag()) != 0; ) {
            if (tag >>> 3 == number) {
                return in.readBytes();
            }
            in.skipField(tag);
        }
        return null;
    }

    /** Notifies every client that switched notifications on: 0x60, the op code, the result, then 32-bit values. */
    private void respond(int opCode, int result, long... values) {
        byte[] response = new byte[3 + 4 * values.length];
        response[0] = 0x60;
        response[1] = (byte) opCode;
        response[2] = (byte) result;
        for (int i = 0; i < values.length; i++) {
            for (int b = 0; b < 4; b++) {
                response[3 + 4 * i + b] = (byte) (values[i] >> (8 * b));
            }
        }
        for (Link link : links) {
            if (link.notifying) {
                controlPoint.setValue(response);
                link.client.onCharacteristicChanged(link.gatt, controlPoint, response);
            }
        }
    }

    private static long crc(byte[] bytes) {
        CRC32 crc = new CRC32();
        crc.update(bytes);
        return crc.getValue();
    }

    private static long uint32(byte[] bytes, int at) {
        return (bytes[at] & 0xFFL) | (bytes[at + 1] & 0xFFL) << 8 | (bytes[at + 2] & 0xFFL) << 16
                | (bytes[at + 3] & 0xFFL) << 24;
    }
}
