/*
 * Static factories that build a PendingResult and act on it before returning it. Most call
 * setResult at once, while pendingStatus and canceledResult call d() instead. canceledResult
 * requires status code 16, and failedResult requires a status that is not a success. Status
 * results are tied to the main Looper or to a given client. The immediateResult forms wrap their
 * result in ImmediateResultWrapper so it can be read as a PendingResultTask.
 */
package unnamed;

import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class PendingResults {
    /**
     * Private, since the class holds only static factories.
     */
    private PendingResults() {
    }

    public static PendingResult<Status> pendingStatus() {
        BasePendingResult<Status> result = new MainLooperStatusResult(Looper.getMainLooper(), 0);
        result.d();
        return result;
    }

    public static <R extends Result> PendingResult<R> canceledResult(R result) {
        Preconditions.checkNotNull(result, "Result must not be null");
        // Any other code, a success included, fails the check before a result is built.
        Preconditions.checkArgument(result.getStatus().getStatusCode() == 16, "Status code must be CommonStatusCodes.CANCELED");
        BasePendingResult pendingResult;
        (pendingResult = new ConstantResult(result)).d();
        return pendingResult;
    }

    public static <R extends Result> PendingResult<R> failedResult(R result, GoogleApiClient client) {
        Preconditions.checkNotNull(result, "Result must not be null");
        // Unlike canceledResult, no particular code is required here; only success is rejected.
        Preconditions.checkArgument(!result.getStatus().isSuccess(), "Status code must not be SUCCESS");
        BasePendingResult pendingResult;
        (pendingResult = new ClientResult(client, result)).setResult(result);
        return pendingResult;
    }

    public static <R extends Result> PendingResultTask<R> immediateResult(R result) {
        Preconditions.checkNotNull(result, "Result must not be null");
        BasePendingResult pendingResult;
        (pendingResult = new ClientPendingResult((GoogleApiClient)null, 0)).setResult(result);
        return new ImmediateResultWrapper(pendingResult);
    }

    public static <R extends Result> PendingResultTask<R> immediateResult(R result, GoogleApiClient client) {
        Preconditions.checkNotNull(result, "Result must not be null");
        BasePendingResult pendingResult;
        (pendingResult = new ClientPendingResult(client, 0)).setResult(result);
        return new ImmediateResultWrapper(pendingResult);
    }

    public static PendingResult<Status> immediateStatus(Status status) {
        Preconditions.checkNotNull(status, "Result must not be null");
        BasePendingResult<Status> pendingResult;
        (pendingResult = new MainLooperStatusResult(Looper.getMainLooper(), 0)).setResult(status);
        return pendingResult;
    }

    public static PendingResult<Status> immediateStatus(Status status, GoogleApiClient client) {
        Preconditions.checkNotNull(status, "Result must not be null");
        BasePendingResult<Status> pendingResult;
        (pendingResult = new MainLooperStatusResult(client, 0)).setResult(status);
        return pendingResult;
    }
}
