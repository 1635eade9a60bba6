/*
 * Watches one content URI and, on each change, queries audio output capabilities again from the
 * owner's context, Bluetooth device list and routed audio device. It then hands the result back to
 * the owning monitor. The Handler given to the superclass decides which thread onChange runs on.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioDeviceInfo;
import android.net.Uri;
import android.os.Handler;

public final class AudioDeviceObserver extends ContentObserver {

    public final AudioOutputMonitor owner;
    public final ContentResolver resolver;
    public final Uri uri;

    public AudioDeviceObserver(AudioOutputMonitor owner, Handler handler, ContentResolver resolver, Uri uri) {
        super(handler);

        this.owner = owner;
        this.resolver = resolver;
        this.uri = uri;
    }

    @Override
    public final void onChange(boolean selfChange) {
        AudioOutputMonitor owner = this.owner;
        Context context = (Context) owner.context;
        BluetoothDeviceList list = (BluetoothDeviceList) owner.deviceList;
        AudioDeviceInfo audioDevice = (AudioDeviceInfo) owner.routedDevice;
        // State is read fresh from the owner on every change, so the query always uses the
        // currently routed device.
        owner.onCapabilitiesChanged(AudioOutputCapabilities.query(context, list, audioDevice));
    }
}
