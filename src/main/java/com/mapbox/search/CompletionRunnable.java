/*
 * Wraps a task and a completion callback so that one of three registry completion steps can run on
 * whatever executes this Runnable. Selector 0 is preregister, 1 is register and any other value is
 * unregister; each step receives the same task and callback pair.
 */
package com.mapbox.search;

import com.mapbox.search.base.task.AsyncOperationTaskImpl;
import com.mapbox.search.common.CompletionCallback;

public final class CompletionRunnable implements Runnable {
    public CompletionRunnable(AsyncOperationTaskImpl task, CompletionCallback callback, int i) {
        super();
        this.switching_field = i;
        this.task = task;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // run takes no argument, so all of the state it needs must already be in the final fields
        // set by the constructor.
        switch (this.switching_field) {
            case 0:
                IndexableDataProvidersRegistryImpl$preregister$2$onComplete$1.complete(task, callback);
                return;
            case 1:
                IndexableDataProvidersRegistryImpl$register$3$onComplete$1.complete(task, callback);
                return;
            default:
                IndexableDataProvidersRegistryImpl$unregister$3.complete(task, callback);
                return;
        }
    }

    // Selects which callback this runnable dispatches to
    public final int switching_field;
    public final AsyncOperationTaskImpl task;
    public final CompletionCallback callback;
}
