/*
 * Keeps a context and the state for a credential request. The callback, cancellation signal and
 * executor are left null by the constructor, and a result receiver is built on creation.
 */
package unnamed;

import android.content.Context;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;

import androidx.credentials.playservices.controllers.identitycredentials.getcredential.GetCredentialController$resultReceiver$1;

import java.util.concurrent.Executor;

public final class CredentialController extends BaseCredentialController {
    public ChooserResult callback;
    public CancellationSignal cancellationSignal;
    public final Context context;
    public Executor executor;
    public final GetCredentialController$resultReceiver$1 resultReceiver;

    public CredentialController(Context context) {
        super(context);
        context.getClass();
        this.context = context;
        // A Handler on the main looper makes the receiver's results arrive on the main thread.
        Handler handler = new Handler(Looper.getMainLooper());
        this.resultReceiver = new GetCredentialController$resultReceiver$1(this, handler);
    }
}
