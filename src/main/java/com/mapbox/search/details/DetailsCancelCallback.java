/*
 * Cancel hook for a details request. It forwards the stored details API and request id to one of
 * two retrieveDetails cancelRequest handlers.
 */
package com.mapbox.search.details;

import com.mapbox.search.base.task.AsyncOperationTaskImpl;

public final class DetailsCancelCallback implements AsyncOperationTaskImpl.OnCancelledCallback {
    public DetailsCancelCallback(DetailsApiImpl detailsApi, long requestId, int i) {
        super();
        this.switching_field = i;
        this.detailsApi = detailsApi;
        this.requestId = requestId;
    }

    @Override
    public final void onCancelled() {
        switch (this.switching_field) {
            case 0:
                DetailsApiImpl$retrieveDetails$1.cancelRequest(detailsApi, requestId);
                return;
            // Every selector other than 0, negatives included, reaches retrieveDetails$2.
            default:
                DetailsApiImpl$retrieveDetails$2.cancelRequest(detailsApi, requestId);
                return;
        }
    }

    // Selects which callback this dispatches to
    public final int switching_field;
    public final DetailsApiImpl detailsApi;
    public final long requestId;
}
