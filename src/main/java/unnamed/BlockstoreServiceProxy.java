/*
 * Client-side binder proxy that sends block-store requests to a remote service. Each method
 * obtains a parcel from the base class, writes a callback binder and then, where there is one, a
 * request parcelable, and passes the parcel to transact with a fixed code. Every method returns
 * nothing, so the callback written into the parcel is the only channel the shown code provides for
 * an answer.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.auth.blockstore.DeleteBytesRequest;
import com.google.android.gms.auth.blockstore.RetrieveBytesRequest;
import com.google.android.gms.auth.blockstore.StoreBytesData;
import com.google.android.gms.internal.auth_blockstore.zzi;
import com.google.android.gms.internal.auth_blockstore.zzk;
import com.google.android.gms.internal.auth_blockstore.zzm;
import com.google.android.gms.internal.auth_blockstore.zzo;

public final class BlockstoreServiceProxy extends BinderStub2 implements IInterface {
   public BlockstoreServiceProxy(IBinder remote) {
      // The descriptor given to the base class names the remote interface these calls target.
      super(remote, "com.google.android.gms.auth.blockstore.internal.IBlockstoreService");
   }

   public final void deleteBytes(zzi callback, DeleteBytesRequest deleteBytesRequest) {
      Parcel parcel = obtainParcel();
      // A parcel is read in the order it is written, so the callback must stay before the request.
      ParcelWriter2.writeInterface(parcel, callback);
      ParcelWriter2.writeParcelable(parcel, deleteBytesRequest);
      // Each code (13, 11, 2, 12, 10) selects one remote operation and must match the service's
      // numbering for it.
      transact(13, parcel);
   }

   public final void getStatusInfo(zzk callback) {
      Parcel parcel = obtainParcel();
      ParcelWriter2.writeInterface(parcel, callback);
      transact(11, parcel);
   }

   public final void getKeyInfo(zzm callback) {
      Parcel parcel = obtainParcel();
      ParcelWriter2.writeInterface(parcel, callback);
      transact(2, parcel);
   }

   public final void retrieveBytes(zzm callback, RetrieveBytesRequest retrieveBytesRequest) {
      Parcel parcel = obtainParcel();
      ParcelWriter2.writeInterface(parcel, callback);
      ParcelWriter2.writeParcelable(parcel, retrieveBytesRequest);
      transact(12, parcel);
   }

   public final void storeBytes(zzo callback, StoreBytesData storeBytesData) {
      Parcel parcel = obtainParcel();
      ParcelWriter2.writeInterface(parcel, callback);
      ParcelWriter2.writeParcelable(parcel, storeBytesData);
      transact(10, parcel);
   }
}
