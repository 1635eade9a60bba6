/*
 * Base Blockstore callback whose two result methods both throw UnsupportedOperationException, so
 * only a subclass override can handle a result.
 */
package unnamed;

import com.google.android.gms.auth.blockstore.RetrieveBytesResponse;
import com.google.android.gms.common.api.Status;

public class RetrieveBytesCallback extends BlockstoreCallbackStub {
    public RetrieveBytesCallback() {
    }

    @Override // unnamed.BlockstoreCallbackStub
    public void zza(Status status, byte[] bArr) {
        throw new UnsupportedOperationException();
    }

    @Override // unnamed.BlockstoreCallbackStub
    public void zzb(Status status, RetrieveBytesResponse retrieveBytesResponse) {
        throw new UnsupportedOperationException();
    }

    /**
     * The int argument is ignored, so this constructor behaves like the no-argument one.
     */
    public RetrieveBytesCallback(int i) {
    }
}
