// Stand-in for Mapbox Search's CompletionCallback (not served): the answer, or the failure, of one call.
package com.mapbox.search.common;

public interface CompletionCallback<T> {
    void onComplete(T result);

    void onError(Exception e);
}
