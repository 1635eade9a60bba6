/*
 * Receives binder callbacks for the Play services module install interface named in the
 * constructor and turns each transaction into a call of one of the zae methods. Codes 1 to 3 read
 * a Status and then a typed response from the parcel, finish reading, and call zab, zac or zad.
 * Code 4 carries only a Status and goes to zae. Any other code returns false, reporting the
 * transaction as not handled.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallIntentResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;
import com.google.android.gms.common.moduleinstall.internal.zae;

public abstract class ModuleInstallCallbacksStub extends BinderStub implements zae {
    public ModuleInstallCallbacksStub() {
        super("com.google.android.gms.common.moduleinstall.internal.IModuleInstallCallbacks");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        switch (code) {
            case 1:
                // Fields are read in the order they sit in the parcel, status first and then the
                // response, and finishReading runs before the callback.
                Status status = (Status) ParcelHelper.readTyped(data, Status.CREATOR);
                ModuleAvailabilityResponse moduleAvailabilityResponse = (ModuleAvailabilityResponse) ParcelHelper.readTyped(data, ModuleAvailabilityResponse.CREATOR);
                ParcelHelper.finishReading(data);
                zab(status, moduleAvailabilityResponse);
                return true;
            case 2:
                Status status2 = (Status) ParcelHelper.readTyped(data, Status.CREATOR);
                ModuleInstallResponse moduleInstallResponse = (ModuleInstallResponse) ParcelHelper.readTyped(data, ModuleInstallResponse.CREATOR);
                ParcelHelper.finishReading(data);
                zac(status2, moduleInstallResponse);
                return true;
            case 3:
                Status status3 = (Status) ParcelHelper.readTyped(data, Status.CREATOR);
                ModuleInstallIntentResponse moduleInstallIntentResponse = (ModuleInstallIntentResponse) ParcelHelper.readTyped(data, ModuleInstallIntentResponse.CREATOR);
                ParcelHelper.finishReading(data);
                zad(status3, moduleInstallIntentResponse);
                return true;
            // Unlike the other codes, this transaction has no response object after the status.
            case 4:
                Status status4 = (Status) ParcelHelper.readTyped(data, Status.CREATOR);
                ParcelHelper.finishReading(data);
                zae(status4);
                return true;
            default:
                return false;
        }
    }
}
