/*
 * A Mapbox bearing listener that forwards each new bearing to one of two static handlers chosen by
 * kind. Kind 0 goes to FollowPuckViewportStateImpl.c, and any other kind goes to
 * LocationComponentPluginImpl.a. target is cast to the matching class on every call.
 */
package unnamed;

import com.mapbox.maps.plugin.locationcomponent.LocationComponentPluginImpl;
import com.mapbox.maps.plugin.locationcomponent.OnIndicatorBearingChangedListener;
import com.mapbox.maps.plugin.viewport.state.FollowPuckViewportStateImpl;

public final class IndicatorBearingListener implements OnIndicatorBearingChangedListener {
    public final int kind;
    public final Object target;

    /**
     * target must be an instance of the class that kind selects, or each bearing change throws
     * ClassCastException.
     */
    public IndicatorBearingListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // com.mapbox.maps.plugin.locationcomponent.OnIndicatorBearingChangedListener
    public final void onIndicatorBearingChanged(double bearing) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                FollowPuckViewportStateImpl.c((FollowPuckViewportStateImpl) target, bearing);
                return;
            default:
                LocationComponentPluginImpl.a((LocationComponentPluginImpl) target, bearing);
                return;
        }
    }
}
