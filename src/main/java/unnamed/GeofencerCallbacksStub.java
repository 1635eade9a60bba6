/*
 * Binder stub for the IGeofencerCallbacks descriptor. dispatchTransaction decodes each incoming
 * parcel and calls the matching abstract callback, zzb, zzc or zzd, left to subclasses.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;

import com.google.android.gms.internal.location.zzt;

public abstract class GeofencerCallbacksStub extends BinderStub implements zzt {
    public GeofencerCallbacksStub() {
        super("com.google.android.gms.location.internal.IGeofencerCallbacks");
    }

    @Override
    public final boolean dispatchTransaction(int what, Parcel data, Parcel reply, int flags) {
        switch (what) {
            case 0x01:
            // Codes 1 and 2 share one layout, an int followed by a string array, and differ only
            // in which callback receives it.
            case 0x02: {
                int _int1 = data.readInt();
                String[] _fences = data.createStringArray();

                // Reading is checked to have consumed the whole parcel before any callback runs.
                ParcelCodec.enforceNoDataAvail(data);

                if (what == 0x01) {
                    zzb(_int1, _fences);
                } else {
                    zzc(_int1, _fences);
                }
                break;
            }

            case 0x03: {
                int _int = data.readInt();
                PendingIntent _pendingIntent =
                        (PendingIntent) ParcelCodec.createTypedObject(data, PendingIntent.CREATOR);

                ParcelCodec.enforceNoDataAvail(data);
                zzd(_int, _pendingIntent);
                break;
            }

            // Unknown codes return false so the base class can handle them; handled codes return
            // true.
            default:
                return false;
        }
        return true;
    }
}
