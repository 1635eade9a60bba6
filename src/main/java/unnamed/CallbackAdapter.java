/*
 * One object serves as location callback, task continuation and failure listener, and its five
 * Object slots mean different things for each entry point. onFailure reads them as a credential
 * request, a controller, a chooser result, an executor and a cancellation signal, then retries the
 * request through a ChooserHost. run forwards a location and the slots to one of two analytics
 * methods, chosen by kind. then forwards the slots and the finished task to ConfigFetchHandler.a.
 * Each creator must fill the slots with the types that the called method casts to, or a
 * ClassCastException follows.
 */
package unnamed;

import android.os.CancellationSignal;
import android.util.Log;

import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.mapbox.common.location.GetLocationCallback;
import com.mapbox.common.location.Location;
import com.mapbox.search.ResponseInfo;
import com.mapbox.search.analytics.AnalyticsServiceImpl;
import com.mapbox.search.analytics.FeedbackEvent;
import com.mapbox.search.common.CompletionCallback;
import com.mapbox.search.result.SearchResult;
import com.mapbox.search.result.SearchSuggestion;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

public final class CallbackAdapter implements GetLocationCallback, Continuation, OnFailureListener {
    public final Object pending;
    public final Object owner;
    public final Object executor;
    public final Object controller;
    public final Object cancellation;
    public final int kind;

    public CallbackAdapter(Object owner, Object pending, Object controller, Object executor, Object cancellation, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.pending = pending;
        this.controller = controller;
        this.executor = executor;
        this.cancellation = cancellation;
    }

    @Override
    public void onFailure(Exception e) {
        CredentialRequest request = (CredentialRequest) this.owner;
        CredentialController credentialController = (CredentialController) this.pending;
        ChooserResult result = (ChooserResult) this.controller;
        Executor executor = (Executor) this.executor;
        CancellationSignal signal = (CancellationSignal) this.cancellation;
        // These getClass calls throw NullPointerException when the exception or the request is
        // null, before any retry starts.
        e.getClass();
        CredentialProviderPlayServicesImpl.Companion.getClass();
        request.getClass();
        // The options are only walked through here; nothing is done with them.
        for (CredentialOptionEntry option : (List<CredentialOptionEntry>) request.credentialOptions) {
        }

        Log.w("GetCredentialController", "Pre-u credman get flow failed; retrying with gis flow");
        // The same request, signal, executor and result are passed unchanged to a new ChooserHost
        // built on the controller's activity.
        new ChooserHost(credentialController.activity).getCredential(request, signal, executor, result);
    }

    @Override
    public void run(Location location) {
        // Kind 0 reports a SearchResult through a; any other kind reports a SearchSuggestion
        // through f.
        switch (this.kind) {
            case 0:
                AnalyticsServiceImpl.a((AnalyticsServiceImpl)this.owner, (SearchResult)this.pending, (ResponseInfo)this.controller, (FeedbackEvent)this.executor, (CompletionCallback)this.cancellation, location);
                return;
            default:
                AnalyticsServiceImpl.f((AnalyticsServiceImpl)this.owner, (SearchSuggestion)this.pending, (ResponseInfo)this.controller, (FeedbackEvent)this.executor, (CompletionCallback)this.cancellation, location);
                return;
        }
    }

    @Override
    public Object then(PendingTask task) {
        return ConfigFetchHandler.a((ConfigFetchHandler)this.owner, (PendingTask)this.pending, (PendingTask)this.controller, (Date)this.executor, (Map)this.cancellation, task);
    }
}
