/*
 * Bundles three cancel actions behind one Cancelable. cancel calls the static helper of the
 * follow-puck state, the map or the overview state, passing state and theClass cast to the types
 * that helper takes.
 */
package unnamed;

import com.mapbox.common.Cancelable;
import com.mapbox.maps.MapboxMap;
import com.mapbox.maps.plugin.viewport.state.FollowPuckViewportStateImpl;
import com.mapbox.maps.plugin.viewport.state.OverviewViewportStateImpl;
import com.mapbox.maps.plugin.viewport.state.ViewportStateDataObserver;

/**
 * Cancelable whose {@link #cancel()} action is selected by {@code index}.
 */
public final class ViewportCancelable implements Cancelable {

    public final Object state;
    public final Object theClass;
    public final int index;

    /**
     * Index 0 selects follow-puck and 1 selects the map. Any other value, negatives included,
     * falls to the overview branch.
     */
    public ViewportCancelable(int i, Object state, Object theClass) {
        this.index = i;
        this.state = state;
        this.theClass = theClass;
    }

    @Override
    public final void cancel() {
        switch (this.index) {
            case 0:
                FollowPuckViewportStateImpl.b((FollowPuckViewportStateImpl) this.state, (ViewportStateDataObserver) this.theClass);
                return;
            case 1:
                MapboxMap.w((MapboxMap) this.state, (Cancelable) this.theClass);
                return;
            default:
                OverviewViewportStateImpl.a((OverviewViewportStateImpl) this.state, (ViewportStateDataObserver) this.theClass);
        }
    }
}
