// Stand-in for Mapbox Search's SearchSuggestionsCallback (not served): the suggestions for a query.
package com.mapbox.search;

import com.mapbox.search.result.SearchSuggestion;
import java.util.List;

public interface SearchSuggestionsCallback {
    void onSuggestions(List<SearchSuggestion> suggestions, ResponseInfo responseInfo);

    void onError(Exception e);
}
