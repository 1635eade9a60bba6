/*
 * Location settings callback stub that passes each LocationSettingsResult received in zzb to the
 * stored ResultHolder through setResult.
 */
package unnamed;

import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.location.LocationSettingsResult;

final class ResultCallback2 extends LocationSettingsCallbackStub {
    final BaseImplementation.ResultHolder holder;

    public ResultCallback2(BaseImplementation.ResultHolder holder){
        super();
        this.holder = holder;
    }

    @Override
    public final void zzb(LocationSettingsResult result){
        holder.setResult(result);
    }
}
