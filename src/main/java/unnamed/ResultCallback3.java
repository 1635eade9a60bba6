/*
 * Callback that receives a single TrackingMode result.
 */
package unnamed;

public interface ResultCallback3 {
    void onResult(TrackingMode trackingMode);
}
