/*
 * A Parcelable creator that rebuilds a media3 DownloadRequest from a Parcel. It also makes
 * correctly typed arrays, so parcelled lists of requests can be restored. The parcel must be
 * positioned where DownloadRequest's parcel constructor expects its first field.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.media3.exoplayer.offline.DownloadRequest;

public final class DownloadRequestCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel in) {
        return new DownloadRequest(in);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new DownloadRequest[size];
    }
}
