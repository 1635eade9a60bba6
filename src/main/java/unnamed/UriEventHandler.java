/*
 * Implements UriHandler by starting each operation as a coroutine task on a scope built from the
 * shared dispatcher. The started task is then turned into a CancellableFuture through ht7.f, so
 * callers get a future instead of suspending. fetchCount, handleUri and handleInputEvent each
 * build a task object that carries this handler and its arguments.
 */
package unnamed;

import android.net.Uri;
import android.view.InputEvent;

import kotlin.Unit;

public final class UriEventHandler extends UriHandler {

    public final MeasurementClient client;

    public UriEventHandler(MeasurementClient measurementClient) {
        this.client = measurementClient;
    }

    @Override
    public CancellableFuture<Integer> fetchCount() {
        // No argument to check, so the count task starts at once on the dispatcher scope.
        return ht7.f(r2b.n(CoroutineScopes.scopeOf(DispatcherHolder.dispatcher), null, null, new FetchTask(this, null, 13), 3));
    }

    public CancellableFuture<Unit> handleAction(DeletionRequestParams deletionRequestParams) {
        throw null;
    }

    public CancellableFuture<Unit> handleCommand(WebTriggerRequest webTriggerRequest) {
        throw null;
    }

    public CancellableFuture<Unit> handleInputEvent(Uri uri, InputEvent inputEvent) {
        // Rejects a null uri with NullPointerException before any coroutine starts; the input
        // event is passed on without a check.
        uri.getClass();
        return ht7.f(r2b.n(CoroutineScopes.scopeOf(DispatcherHolder.dispatcher), null, null, new HandleInputEventTask(this, uri, inputEvent, null, 4), 3));
    }

    public CancellableFuture<Unit> handleRequest(WebSourceRequest webSourceRequest) {
        throw null;
    }

    @Override
    public CancellableFuture<Unit> handleUri(Uri uri) {
        // Same null check as handleInputEvent, then only the uri is carried into the task.
        uri.getClass();
        return ht7.f(r2b.n(CoroutineScopes.scopeOf(DispatcherHolder.dispatcher), null, null, new HandleUriTask(this, uri, null, 16), 3));
    }
}
