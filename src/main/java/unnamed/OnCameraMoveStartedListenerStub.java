/*
 * Binder stub for the maps camera-move-started listener: transaction 1 reads an int reason and
 * forwards it to zzb, and any other code returns false.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.maps.internal.zzv;

public abstract class OnCameraMoveStartedListenerStub extends BinderStub implements zzv {
   public OnCameraMoveStartedListenerStub() {
      super("com.google.android.gms.maps.internal.IOnCameraMoveStartedListener");
   }

   @Override
   public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
      if(code == 1) {
         int reason = data.readInt();
         ParcelChecks.enforceNoDataAvail(data);
         this.zzb(reason);
         // The no-exception marker is written to the reply only after zzb returns.
         reply.writeNoException();
         return true;
      } else {
         return false;
      }
   }
}
