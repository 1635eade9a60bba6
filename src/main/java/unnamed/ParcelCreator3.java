/*
 * One Parcelable.Creator shared by thirty parcelable types, where the integer type fixed at
 * construction picks which one a given instance reads and allocates. createFromParcel either calls
 * the target's own Parcel constructor or reads fields itself in the order the writer produced
 * them. newArray uses the same numbering, so one instance always creates objects and arrays of the
 * same class.
 */
package unnamed;

import android.media.MediaDescription;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.MediaBrowserCompat$MediaItem;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.RatingCompat;
import android.support.v4.media.session.MediaSessionCompat$QueueItem;
import android.support.v4.media.session.MediaSessionCompat$Token;
import android.support.v4.media.session.ParcelableVolumeInfo;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v4.os.ResultReceiver;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.IntentSenderRequest;
import androidx.media3.common.DrmInitData;
import androidx.media3.exoplayer.scheduler.Requirements;
import androidx.versionedparcelable.ParcelImpl;

import coil.memory.MemoryCache$Key;

import com.auth0.android.jwt.JWT;
import com.github.mikephil.charting.data.Entry;
import com.google.android.material.badge.BadgeState$State;
import com.google.android.material.datepicker.RangeDateSelector;
import com.google.android.material.internal.ParcelableSparseBooleanArray;
import com.google.android.material.internal.ParcelableSparseIntArray;

import java.util.LinkedHashMap;

import no.nordicsemi.android.ble.callback.profile.ProfileReadResponse;
import no.nordicsemi.android.ble.data.Data;
import no.nordicsemi.android.ble.response.ConnectionPriorityResponse;
import no.nordicsemi.android.ble.response.MtuResult;
import no.nordicsemi.android.ble.response.PhyResult;
import no.nordicsemi.android.ble.response.ReadResponse;
import no.nordicsemi.android.ble.response.RssiResult;

import zendesk.ui.android.conversation.form.DisplayedField;
import zendesk.ui.android.conversation.quickreply.QuickReplyOptionView$SavedState;

public final class ParcelCreator3 implements Parcelable.Creator {
    /**
     * Selects the target class in both methods; 0 to 28 pick a listed case and any other value,
     * including negatives, falls to RssiResult.
     */
    public final int type;

    public ParcelCreator3(int i) {
        this.type = i;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Loop index used only by cases 17 and 18; only one of them runs per call, so it always
        // starts from 0.
        int i = 0;
        switch (this.type) {
            case 0:
                // getClass() only forces a NullPointerException on a null parcel before
                // construction; cases 4, 7 and 23 do the same.
                parcel.getClass();
                return new ActivityResult(parcel);
            case 1:
                return new BadgeState$State(parcel);
            case 2:
                return new ConnectionPriorityResponse(parcel);
            case 3:
                return new Data(parcel);
            case 4:
                parcel.getClass();
                // The int is read before the string, so the writer must have written them in that
                // order.
                return new DisplayedField(parcel.readInt(), parcel.readString());
            case 5:
                return new DrmInitData(parcel);
            case 6:
                return new Entry(parcel);
            case 7:
                parcel.getClass();
                return new IntentSenderRequest(parcel);
            case 8:
                // Only one string is read, and the token is rebuilt from it by the JWT
                // constructor.
                return new JWT(parcel.readString());
            case 9:
                return new MediaBrowserCompat$MediaItem(parcel);
            case 10:
                // Reads a framework MediaDescription with its own creator, then converts it into
                // the compat wrapper.
                Parcelable.Creator creator = MediaDescription.CREATOR;
                Object createFromParcel = creator.createFromParcel(parcel);
                return MediaDescriptionCompat.fromMediaDescription(createFromParcel);
            case 11:
                return new MediaMetadataCompat(parcel);
            case 12:
                return new MediaSessionCompat$QueueItem(parcel);
            case 13:
                // readParcelable with a null loader falls back to the default class loader for the
                // inner token.
                return new MediaSessionCompat$Token(parcel.readParcelable(null));
            case 14:
                // Layout is a key string, an entry count, then that many key and value string
                // pairs; every string read is null-checked, so a missing one throws
                // NullPointerException.
                String readString = parcel.readString();
                readString.getClass();
                int readInt = parcel.readInt();
                // The count doubles as the initial capacity, so a negative count throws
                // IllegalArgumentException here; LinkedHashMap keeps the extras in written order,
                // for example a count of 2 reads four more strings.
                LinkedHashMap linkedHashMap = new LinkedHashMap(readInt);
                for (int i3 = 0; i3 < readInt; i3++) {
                    String readString2 = parcel.readString();
                    readString2.getClass();
                    String readString3 = parcel.readString();
                    readString3.getClass();
                    linkedHashMap.put(readString2, readString3);
                }
                return new MemoryCache$Key(readString, linkedHashMap);
            case 15:
                return new MtuResult(parcel);
            case 16:
                return new ParcelImpl(parcel);
            case 17:
                // Layout is a size n, then an int array of keys and a boolean array of values,
                // read into arrays pre-sized to n, so the written arrays must have length n.
                int readInt2 = parcel.readInt();
                SparseBooleanArray parcelableSparseBooleanArray = new ParcelableSparseBooleanArray(readInt2);
                int[] iArr = new int[readInt2];
                boolean[] zArr = new boolean[readInt2];
                parcel.readIntArray(iArr);
                parcel.readBooleanArray(zArr);
                // Pairs are put back index by index; keys {3, 7} with values {true, false} rebuild
                // 3 to true and 7 to false.
                while (i < readInt2) {
                    parcelableSparseBooleanArray.put(iArr[i], zArr[i]);
                    i++;
                }
                return parcelableSparseBooleanArray;
            case 18:
                // Same layout as case 17, with an int array of values in place of booleans.
                int readInt3 = parcel.readInt();
                SparseIntArray parcelableSparseIntArray = new ParcelableSparseIntArray(readInt3);
                int[] iArr2 = new int[readInt3];
                int[] iArr3 = new int[readInt3];
                parcel.readIntArray(iArr2);
                parcel.readIntArray(iArr3);
                while (i < readInt3) {
                    parcelableSparseIntArray.put(iArr2[i], iArr3[i]);
                    i++;
                }
                return parcelableSparseIntArray;
            case 19:
                return new ParcelableVolumeInfo(parcel);
            case 20:
                return new PhyResult(parcel);
            case 21:
                return new PlaybackStateCompat(parcel);
            case 22:
                return new ProfileReadResponse(parcel);
            case 23:
                parcel.getClass();
                return new QuickReplyOptionView$SavedState(parcel);
            case 24:
                RangeDateSelector rangeDateSelector = new RangeDateSelector();
                // Each bound is read as a nullable boxed Long, start before end, so an unset date
                // comes back as null.
                ClassLoader classLoader = Long.class.getClassLoader();
                rangeDateSelector.selectedStartItem = (Long) parcel.readValue(classLoader);
                ClassLoader classLoader2 = Long.class.getClassLoader();
                rangeDateSelector.selectedEndItem = (Long) parcel.readValue(classLoader2);
                return rangeDateSelector;
            case 25:
                // The rating style int is read first, then the rating value as a float.
                return new RatingCompat(parcel.readInt(), parcel.readFloat());
            case 26:
                return new ReadResponse(parcel);
            case 27:
                // The whole Requirements object is rebuilt from a single int.
                return new Requirements(parcel.readInt());
            case 28:
                return new ResultReceiver(parcel);
            default:
                // Reached for type 29 and for any value outside 0 to 28.
                return new RssiResult(parcel);
        }
    }

    @Override
    public final Object[] newArray(int i) {
        // Allocates an array of the requested length for the same numbering as createFromParcel;
        // the two switches must stay aligned, or arrays would not match the objects created.
        switch (this.type) {
            case 0:
                return new ActivityResult[i];
            case 1:
                return new BadgeState$State[i];
            case 2:
                return new ConnectionPriorityResponse[i];
            case 3:
                return new Data[i];
            case 4:
                return new DisplayedField[i];
            case 5:
                return new DrmInitData[i];
            case 6:
                return new Entry[i];
            case 7:
                return new IntentSenderRequest[i];
            case 8:
                return new JWT[i];
            case 9:
                return new MediaBrowserCompat$MediaItem[i];
            case 10:
                return new MediaDescriptionCompat[i];
            case 11:
                return new MediaMetadataCompat[i];
            case 12:
                return new MediaSessionCompat$QueueItem[i];
            case 13:
                return new MediaSessionCompat$Token[i];
            case 14:
                return new MemoryCache$Key[i];
            case 15:
                return new MtuResult[i];
            case 16:
                return new ParcelImpl[i];
            case 17:
                return new ParcelableSparseBooleanArray[i];
            case 18:
                return new ParcelableSparseIntArray[i];
            case 19:
                return new ParcelableVolumeInfo[i];
            case 20:
                return new PhyResult[i];
            case 21:
                return new PlaybackStateCompat[i];
            case 22:
                return new ProfileReadResponse[i];
            case 23:
                return new QuickReplyOptionView$SavedState[i];
            case 24:
                return new RangeDateSelector[i];
            case 25:
                return new RatingCompat[i];
            case 26:
                return new ReadResponse[i];
            case 27:
                return new Requirements[i];
            case 28:
                return new ResultReceiver[i];
            default:
                return new RssiResult[i];
        }
    }
}
