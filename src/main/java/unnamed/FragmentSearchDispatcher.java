/*
 * Function1 that forwards its argument to one of two FragmentSearch handlers, chosen by a fixed
 * selector.
 */
package unnamed;

import com.solnoria.search.SearchProvider;
import com.solnoria.ui.search.FragmentSearch;

import kotlin.jvm.functions.Function1;

public final class FragmentSearchDispatcher implements Function1 {
    public final int selector;

    public final FragmentSearch fragment;
    public FragmentSearchDispatcher(FragmentSearch fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1) {
        // Selector 0 handles search-state changes; every other value treats the argument as a
        // SelectedPlace.
        switch (selector) {
            case 0x00:
                return FragmentSearch.onSearchStateChanged(fragment, (SearchProvider.SearchState) p1);

            default:
                return FragmentSearch.onSelectedPlaceChanged(fragment, (SearchProvider.SelectedPlace) p1);
        }
    }
}
