/*
 * Binder stub base for the work account service. asInterface returns null for a null binder, the
 * local implementation when queryLocalInterface finds one in this process, and otherwise a
 * WorkAccountServiceProxy wrapping the binder.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.auth.account.zze;

public abstract class WorkAccountStub extends BinderStub implements zze {
   public static zze asInterface(IBinder iBinder) {
      if (iBinder == null) {
         return null;
      } else {
         IInterface iinterface = iBinder.queryLocalInterface("com.google.android.gms.auth.account.IWorkAccountService");
         return (zze)(iinterface instanceof zze ? (zze)iinterface : new WorkAccountServiceProxy(iBinder));
      }
   }

   protected WorkAccountStub() {
      super(null);
   }
}
