/*
 * Cancel hook for a search task, bound to an engine and a request id. When the task is cancelled
 * it forwards that pair to one of eight request-specific cancelRequest handlers picked by the
 * selector. These cover brand search, forward, retrieve, three search variants and two select
 * variants.
 */
package com.mapbox.search;

import com.mapbox.search.base.task.AsyncOperationTaskImpl;

public final class SearchCancelCallback implements AsyncOperationTaskImpl.OnCancelledCallback {
    public SearchCancelCallback(SearchEngineImpl engine, long requestId, int i) {
        super();
        this.switching_field = i;
        this.engine = engine;
        this.requestId = requestId;
    }

    @Override
    public final void onCancelled() {
        // Selector mapping: 0 brandSearch, 1 forward, 2 retrieve, 3 to 5 the three search
        // handlers, 6 select$8. For example, 4 reaches SearchEngineImpl$search$2.
        switch (this.switching_field) {
            case 0:
                SearchEngineImpl$brandSearch$2.cancelRequest(engine, requestId);
                return;
            case 1:
                SearchEngineImpl$forward$2.cancelRequest(engine, requestId);
                return;
            case 2:
                SearchEngineImpl$retrieve$1.cancelRequest(engine, requestId);
                return;
            case 3:
                SearchEngineImpl$search$1.cancelRequest(engine, requestId);
                return;
            case 4:
                SearchEngineImpl$search$2.cancelRequest(engine, requestId);
                return;
            case 5:
                SearchEngineImpl$search$3.cancelRequest(engine, requestId);
                return;
            case 6:
                SearchEngineImpl$select$8.cancelRequest(engine, requestId);
                return;
            // Selector 7 and every value outside 0 to 6, negatives included, go to select$9.
            default:
                SearchEngineImpl$select$9.cancelRequest(engine, requestId);
                return;
        }
    }

    // Selects which callback this dispatches to
    public final int switching_field;
    public final SearchEngineImpl engine;
    public final long requestId;
}
