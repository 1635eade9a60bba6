/*
 * Stand-in for a Solnoria Bluetooth device (a host that can't be had here), not the real device: one
 * peripheral under Robolectric's Bluetooth shadows (ShadowBluetoothAdapter, ShadowBluetoothDevice,
 * ShadowBluetoothGatt, ShadowBluetoothLeScanner). It advertises the service UUID and manufacturer data
 * the app's scanner looks for, and once the app calls connectGatt it reports the link up and offers the
 * GATT services the app reads and writes: connection (client/server authentication, watchdog), device
 * information, battery, admin, the alarm service of its family (alarm, configuration, display, report)
 * and the Lucid's light, motion, temperature and shared values services. Reads answer
 * the values set here, writes are kept per characteristic for a test to read back, and notify() sends a
 * notification as the device would (a button-reported POI, a battery change). Asked through its buttonless DFU
 * service to enter its bootloader, it drops the link and its {@link DfuBootloaderStandIn} takes over.
 * It holds no key of the maker: the challenge the app writes to the client authentication characteristic
 * is signed with a key pair made here, so the app's own verification against its public key refuses it.
 */
package com.solnoria.stubs.device;

import static android.bluetooth.BluetoothGattCharacteristic.PERMISSION_READ;
import static android.bluetooth.BluetoothGattCharacteristic.PERMISSION_WRITE;
import static android.bluetooth.BluetoothGattCharacteristic.PROPERTY_INDICATE;
import static android.bluetooth.BluetoothGattCharacteristic.PROPERTY_NOTIFY;
import static android.bluetooth.BluetoothGattCharacteristic.PROPERTY_READ;
import static android.bluetooth.BluetoothGattCharacteristic.PROPERTY_WRITE;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.security.spec.ECGenParameterSpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import android.content.Context;
import java.util.concurrent.ConcurrentHashMap;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

/** One advertising, connectable device; build it with {@link #lucid} or the constructor, then {@link #advertise}. */
public final class DeviceStandIn {
    /** Manufacturer id the scanner looks for first. */
    public static final int MANUFACTURER_ID = 871;

    public static final UUID CONNECTION_SERVICE = uuid("27831530");
    public static final UUID CLIENT_AUTH = uuid("27831531");
    public static final UUID SERVER_AUTH = uuid("27831532");
    public static final UUID WATCHDOG = uuid("27831533");
    public static final UUID DEVICE_INFORMATION_SERVICE = sig(0x180A);
    public static final UUID MODEL_NUMBER = sig(0x2A24);
    public static final UUID SERIAL_NUMBER = sig(0x2A25);
    public static final UUID BOOT_LOADER = sig(0x2A26);
    public static final UUID FIRMWARE_REVISION = sig(0x2A28);
    public static final UUID BATTERY_SERVICE = uuid("27831570");
    public static final UUID VOLTAGE = uuid("27831571");
    public static final UUID BATTERY_LEVEL = uuid("27831573");
    public static final UUID ADMIN_SERVICE = uuid("27831590");
    public static final UUID ADMIN_COMMAND = uuid("27831591");
    public static final UUID ADMIN_RESULT = uuid("27831592");
    public static final UUID POWERSTATE_TIMES = uuid("27831595");
    public static final UUID ALARM_SERVICE = uuid("27831540");
    public static final UUID REPORT = uuid("27831542");
    public static final UUID ALARM = uuid("27831543");
    public static final UUID DISPLAY = uuid("27831544");
    public static final UUID CONFIGURATION = uuid("27831541");
    public static final UUID LIGHT_SERVICE = uuid("27831550");
    public static final UUID MOTION_SERVICE = uuid("27831580");
    public static final UUID TEMPERATURE_SERVICE = uuid("27831560");
    public static final UUID SHARED_VALUES_SERVICE = uuid("278315B0");
    /** The buttonless DFU service and its characteristic, written 0x01 to restart the device in its bootloader. */
    public static final UUID BUTTONLESS_DFU_SERVICE = sig(0xFE59);
    public static final UUID BUTTONLESS_DFU = UUID.fromString("8EC90003-F315-4F60-9FB8-838830DAEA50");
    /** Client characteristic configuration descriptor, written to switch notifications on. */
    public static final UUID CCCD = sig(0x2902);

    public final String address;
    public final int modelId;
    public final BluetoothDevice device;
    private final List<BluetoothGattService> services = new ArrayList<>();
    private final Map<UUID, BluetoothGattCharacteristic> characteristics = new LinkedHashMap<>();
    private final Map<UUID, List<byte[]>> written = new LinkedHashMap<>();
    private final List<UUID> writeOrder = new ArrayList<>();
    /** What the device answers a read of each characteristic with. */
    private final Map<UUID, byte[]> values = new LinkedHashMap<>();
    private final KeyPair signingKey;
    private BluetoothGatt gatt;
    private BluetoothGattCallback appCallback;
    private DfuBootloaderStandIn bootloader;

    /**
     * A device of the family with the given model id (the first manufacturer data byte: 18 Lucid,
     * 13 Evija, 12 Titan, ...), advertising with the given language code (bits 2-5 of the third byte).
     */
    public DeviceStandIn(String address, int modelId, int languageCode, String serialNumber,
                         String modelNumber, String firmwareRevision, String bootLoaderVersion, int batteryLevel) {
        this.address = address;
        this.modelId = modelId;
        this.languageCode = languageCode;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        this.device = adapter.getRemoteDevice(address);
        this.signingKey = newKeyPair();

        service(CONNECTION_SERVICE,
                characteristic(CLIENT_AUTH, PROPERTY_READ | PROPERTY_WRITE, new byte[0]),
                characteristic(SERVER_AUTH, PROPERTY_READ | PROPERTY_WRITE, serverChallenge()),
                characteristic(WATCHDOG, PROPERTY_READ | PROPERTY_NOTIFY, new byte[] {1}));
        service(DEVICE_INFORMATION_SERVICE,
                characteristic(MODEL_NUMBER, PROPERTY_READ, ascii(modelNumber)),
                characteristic(SERIAL_NUMBER, PROPERTY_READ, ascii(serialNumber)),
                characteristic(BOOT_LOADER, PROPERTY_READ, ascii(bootLoaderVersion)),
                characteristic(FIRMWARE_REVISION, PROPERTY_READ, ascii(firmwareRevision)));
        service(BATTERY_SERVICE,
                characteristic(VOLTAGE, PROPERTY_READ | PROPERTY_NOTIFY, littleEndianShort(4000)),
                characteristic(BATTERY_LEVEL, PROPERTY_READ | PROPERTY_NOTIFY, new byte[] {(byte) batteryLevel}));
        service(ADMIN_SERVICE,
                // the app reads a command back for its return code after writing it
                characteristic(ADMIN_COMMAND, PROPERTY_READ | PROPERTY_WRITE, new byte[0]),
                characteristic(ADMIN_RESULT, PROPERTY_READ | PROPERTY_NOTIFY, new byte[] {0, 0}),
                characteristic(POWERSTATE_TIMES, PROPERTY_READ, new byte[40])); // ten 4-byte counters
        service(ALARM_SERVICE,
                characteristic(REPORT, PROPERTY_READ | PROPERTY_NOTIFY, new byte[0]),
                characteristic(CONFIGURATION, PROPERTY_READ | PROPERTY_WRITE, new byte[0]),
                characteristic(ALARM, PROPERTY_READ | PROPERTY_WRITE, new byte[0]),
                characteristic(DISPLAY, PROPERTY_READ | PROPERTY_WRITE, new byte[0]));
        // The Lucid family also needs its light, motion, temperature and shared values services.
        service(LIGHT_SERVICE,
                characteristic(uuid("27831552"), PROPERTY_READ, new byte[] {0, 0}),
                characteristic(uuid("27831553"), PROPERTY_READ | PROPERTY_WRITE, new byte[8]),
                characteristic(uuid("27831554"), PROPERTY_READ | PROPERTY_WRITE, new byte[] {0, 0}),
                characteristic(uuid("27831555"), PROPERTY_READ | PROPERTY_WRITE | PROPERTY_NOTIFY, new byte[] {0}));
        service(MOTION_SERVICE,
                characteristic(uuid("27831581"), PROPERTY_READ | PROPERTY_NOTIFY, new byte[] {0}),
                characteristic(uuid("27831583"), PROPERTY_READ | PROPERTY_NOTIFY, new byte[4]),
                characteristic(uuid("27831584"), PROPERTY_READ | PROPERTY_NOTIFY, new byte[4]),
                characteristic(uuid("27831585"), PROPERTY_READ | PROPERTY_NOTIFY, new byte[4]));
        service(TEMPERATURE_SERVICE,
                characteristic(uuid("27831561"), PROPERTY_READ | PROPERTY_NOTIFY, littleEndianShort(2100)),
                characteristic(uuid("27831562"), PROPERTY_READ | PROPERTY_WRITE, littleEndianShort(1500)), // the app resets min and max
                characteristic(uuid("27831563"), PROPERTY_READ | PROPERTY_WRITE, littleEndianShort(3000)));
        service(SHARED_VALUES_SERVICE,
                characteristic(uuid("278315B1"), PROPERTY_READ | PROPERTY_WRITE, new byte[0]));
        service(BUTTONLESS_DFU_SERVICE, characteristic(BUTTONLESS_DFU, PROPERTY_WRITE | PROPERTY_INDICATE, new byte[0]));

        shadowOf(device).setGattConnectionInterceptor(this::onConnectGatt);
        STAND_INS.put(address, this);
    }

    private static final Map<String, DeviceStandIn> STAND_INS = new ConcurrentHashMap<>();

    /**
     * The app reaches a device through other BluetoothDevice objects of the same address too (one from
     * BluetoothAdapter.getRemoteDevice, one unparcelled from a scan result); a test that lets it do so runs
     * with {@code @Config(shadows = DeviceStandIn.ShadowDevice.class)}, which hands every connectGatt to
     * the stand-in of that address.
     */
    @Implements(BluetoothDevice.class)
    public static class ShadowDevice extends ShadowBluetoothDevice {
        @Implementation
        @Override
        protected BluetoothGatt connectGatt(Context context, boolean autoConnect, BluetoothGattCallback callback) {
            BluetoothGatt gatt = super.connectGatt(context, autoConnect, callback);
            DeviceStandIn standIn = STAND_INS.get(gatt.getDevice().getAddress());
            if (standIn != null) {
                standIn.onConnectGatt(gatt);
            }
            return gatt;
        }
    }

    private final int languageCode;

    /** A Lucid (model 18, language Scandinavia; its serial number in the form the app checks: digit groups 5-5-3-8-10) with the newest Lucid firmware the app knows, 1.4.10, and a full battery. */
    public static DeviceStandIn lucid(String address) {
        return new DeviceStandIn(address, 18, 0x0F, "18060-00042-001-20240101-0000000042", "18-1-1-0", "1.4.10", "1.0.0", 100);
    }

    /** Puts this device's advertisement into the adapter's LE scanner; a scan started later reports it. */
    public ScanResult advertise(BluetoothAdapter adapter) {
        ScanResult result = scanResult(-60);
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(result);
        return result;
    }

    /** The advertisement as a scan result with the given signal strength. */
    public ScanResult scanResult(int rssi) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bytes.write(new byte[] {2, 0x01, 0x06}, 0, 3);
        byte[] service = littleEndian(CONNECTION_SERVICE);
        bytes.write(17);
        bytes.write(0x07);
        bytes.write(service, 0, service.length);
        byte[] manufacturer = {(byte) modelId, (byte) modelId, (byte) (languageCode << 2)};
        bytes.write(manufacturer.length + 3);
        bytes.write(0xFF);
        bytes.write(MANUFACTURER_ID & 0xFF);
        bytes.write(MANUFACTURER_ID >> 8);
        bytes.write(manufacturer, 0, manufacturer.length);
        ScanRecord record;
        try {
            // ScanRecord.parseFromBytes is hidden from the SDK's stubs but present at run time.
            record = (ScanRecord) ScanRecord.class.getMethod("parseFromBytes", byte[].class)
                    .invoke(null, (Object) bytes.toByteArray());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return new ScanResult(device, record, rssi, System.nanoTime());
    }

    /** The value the device holds for a characteristic. */
    public byte[] value(UUID characteristic) {
        return values.get(characteristic);
    }

    /** Sets the value the device answers a read of this characteristic with. */
    public void setValue(UUID characteristic, byte[] value) {
        values.put(characteristic, value);
    }

    /** Every value the app wrote to this characteristic, oldest first. */
    public List<byte[]> writes(UUID characteristic) {
        List<byte[]> values = written.get(characteristic);
        return values == null ? new ArrayList<>() : values;
    }

    /** The characteristics the app wrote to, in the order the writes arrived. */
    public List<UUID> writeOrder() {
        return writeOrder;
    }

    /** The bootloader the device restarted into when the app asked it to, or null. */
    public DfuBootloaderStandIn bootloader() {
        return bootloader;
    }

    /**
     * Answers the enter-bootloader request (response code 0x20, its op code, success), drops the link and
     * restarts in the bootloader, which advertises at the next address as the device's DFU mode does.
     */
    private void enterBootloader() {
        notify(BUTTONLESS_DFU, new byte[] {0x20, 0x01, 0x01});
        disconnect();
        String[] bytes = address.split(":");
        bytes[5] = String.format("%02X", (Integer.parseInt(bytes[5], 16) + 1) & 0xFF);
        bootloader = new DfuBootloaderStandIn(String.join(":", bytes), modelId, languageCode);
    }

    /** True while the app holds an open connection to this device. */
    public boolean isConnected() {
        return gatt != null && !shadowOf(gatt).isClosed();
    }

    /** Sets the characteristic's value and notifies the app, as the device does when it changes. */
    public void notify(UUID characteristic, byte[] value) {
        BluetoothGattCharacteristic c = characteristics.get(characteristic);
        values.put(characteristic, value);
        c.setValue(value);
        if (appCallback != null && gatt != null) {
            appCallback.onCharacteristicChanged(gatt, c);
        }
    }

    /** Drops the link, as a device switched off or out of range does. */
    public void disconnect() {
        if (appCallback != null && gatt != null) {
            appCallback.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
        }
    }

    private void onConnectGatt(BluetoothGatt gatt) {
        if (gatt == this.gatt) {
            return;
        }
        this.gatt = gatt;
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        for (BluetoothGattService service : services) {
            shadow.addDiscoverableService(service);
        }
        for (BluetoothGattCharacteristic c : characteristics.values()) {
            if ((c.getProperties() & (PROPERTY_NOTIFY | PROPERTY_INDICATE)) != 0) {
                shadow.allowCharacteristicNotification(c);
            }
        }
        appCallback = shadow.getGattCallback();
        shadow.setGattCallback(new Answering(appCallback));
        // The link comes up a moment after connectGatt returns, on the main looper.
        new Handler(Looper.getMainLooper()).post(() ->
                appCallback.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED));
    }

    /**
     * Passes every callback on to the app's a moment later on the main looper, as a device's answers
     * arrive. A read is answered with the value the device holds; a write is kept and changes that value
     * (a challenge written to the client authentication characteristic is answered with its signature).
     */
    private final class Answering extends BluetoothGattCallback {
        private final BluetoothGattCallback app;
        private final Handler main = new Handler(Looper.getMainLooper());

        Answering(BluetoothGattCallback app) {
            this.app = app;
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            main.post(() -> app.onServicesDiscovered(gatt, status));
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value, int status) {
            byte[] answer = values.get(characteristic.getUuid());
            main.post(() -> {
                characteristic.setValue(answer);
                app.onCharacteristicRead(gatt, characteristic, answer, status);
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            byte[] value = characteristic.getValue();
            byte[] copy = value == null ? new byte[0] : Arrays.copyOf(value, value.length);
            UUID uuid = characteristic.getUuid();
            written.computeIfAbsent(uuid, k -> new ArrayList<>()).add(copy);
            writeOrder.add(uuid);
            values.put(uuid, CLIENT_AUTH.equals(uuid) ? sign(copy) : copy);
            main.post(() -> app.onCharacteristicWrite(gatt, characteristic, status));
            if (BUTTONLESS_DFU.equals(uuid) && copy.length > 0 && copy[0] == 0x01) {
                main.post(DeviceStandIn.this::enterBootloader);
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            main.post(() -> app.onDescriptorWrite(gatt, descriptor, status));
        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status, byte[] value) {
            main.post(() -> app.onDescriptorRead(gatt, descriptor, status, value));
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            main.post(() -> app.onConnectionStateChange(gatt, status, newState));
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            main.post(() -> app.onMtuChanged(gatt, mtu, status));
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            main.post(() -> app.onReadRemoteRssi(gatt, rssi, status));
        }
    }

    private void service(UUID uuid, BluetoothGattCharacteristic... members) {
        BluetoothGattService service = new BluetoothGattService(uuid, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        for (BluetoothGattCharacteristic c : members) {
            service.addCharacteristic(c);
            characteristics.put(c.getUuid(), c);
            values.put(c.getUuid(), c.getValue());
        }
        services.add(service);
    }

    private static BluetoothGattCharacteristic characteristic(UUID uuid, int properties, byte[] value) {
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(uuid, properties, PERMISSION_READ | PERMISSION_WRITE);
        if ((properties & (PROPERTY_NOTIFY | PROPERTY_INDICATE)) != 0) {
            c.addDescriptor(new BluetoothGattDescriptor(CCCD, PERMISSION_READ | PERMISSION_WRITE));
        }
        c.setValue(value);
        return c;
    }

    /** Signs with the stand-in's own key and returns r and s as two 32-byte big-endian numbers. */
    private byte[] sign(byte[] challenge) {
        try {
            Signature signature = Signature.getInstance("SHA256withECDSA");
            signature.initSign(signingKey.getPrivate());
            signature.update(challenge);
            byte[] der = signature.sign();
            byte[] out = new byte[64];
            int rLength = der[3];
            copyNumber(der, 4, rLength, out, 0);
            int sLength = der[5 + rLength];
            copyNumber(der, 6 + rLength, sLength, out, 32);
            return out;
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void copyNumber(byte[] der, int offset, int length, byte[] out, int at) {
        int skip = Math.max(0, length - 32);
        int size = length - skip;
        System.arraycopy(der, offset + skip, out, at + 32 - size, size);
    }

    private static KeyPair newKeyPair() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
            generator.initialize(new ECGenParameterSpec("secp256r1"));
            return generator.generateKeyPair();
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A fresh 16-byte challenge the device offers the backend. */
    private static byte[] serverChallenge() {
        byte[] challenge = new byte[16];
        new java.security.SecureRandom().nextBytes(challenge);
        return challenge;
    }

    private static byte[] ascii(String text) {
        return text.getBytes(StandardCharsets.US_ASCII);
    }

    private static byte[] littleEndianShort(int value) {
        return ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort((short) value).array();
    }

    private static byte[] littleEndian(UUID uuid) {
        ByteBuffer buffer = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN);
        buffer.putLong(uuid.getLeastSignificantBits());
        buffer.putLong(uuid.getMostSignificantBits());
        return buffer.array();
    }

    private static UUID uuid(String head) {
        return UUID.fromString(head + "-33EE-9B9C-124D-109D6B0C0A91");
    }

    private static UUID sig(int shortUuid) {
        return UUID.fromString(String.format("%08X-0000-1000-8000-00805F9B34FB", shortUuid));
    }
}
