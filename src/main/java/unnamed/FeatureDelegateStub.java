package unnamed;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.maps.zzr;

public abstract class FeatureDelegateStub extends BinderStub implements zzr {

  /**
   * Wraps a binder as a {@link zzr}, preferring the local interface when there is one.
   * @param binder The binder used as a basis for the interface.
   */
  public static zzr asInterface(IBinder binder) {
    if (binder == null) {
      return null;
    }
    // In the same process the binder hands back its local object, which is returned as is;
    // otherwise calls go through a FeatureDelegateProxy.
    IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IFeatureDelegate");
    if (iInterface instanceof zzr) {
      return (zzr) iInterface;
    }
    return new FeatureDelegateProxy(binder);
  }

  protected FeatureDelegateStub() {
    super(null);
  }
}
