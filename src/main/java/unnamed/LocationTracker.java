/*
 * Holds location-tracking settings and state: the application context, a listener, a 15000 ms
 * interval, an inactive flag, and a LocationSettings whose range is 0 to 1 with its current value
 * starting at the upper bound.
 */
package unnamed;

import android.content.Context;
import android.util.Range;

public final class LocationTracker {
    public final Context context;
    public final LocationListener2 listener;
    public VideoGraphLoader videoGraphLoader;
    public boolean active = false;
    public long intervalMillis = 15000L;
    public final LocationSettings range = new LocationSettings();
    public LocationState state = LocationState.INITIAL;
    public boolean locationEnabled = false;

    public LocationTracker(Context context, LocationListener2 locationListener2) {
        // Keeps the application context instead of the caller's, so the tracker does not hold on
        // to a shorter-lived context such as an Activity.
        this.context = context.getApplicationContext();
        this.listener = locationListener2;
        // The inner assignment stores Range(0.0, 1.0) in bounds first, and its upper bound 1.0
        // then becomes current.
        this.range.current = (Double) (this.range.bounds = new Range<>(0.0, 1.0)).getUpper();
        // Long.MIN_VALUE + 1
        this.range.startTime = -9223372036854775807L;
        this.range.endTime = -9223372036854775807L;
    }
}
