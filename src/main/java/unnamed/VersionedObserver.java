/*
 * Filters change notifications so the wrapped observer runs once per new version of the live data,
 * skipping repeats where the version matches the last one delivered.
 */
package unnamed;

public final class VersionedObserver
implements Observer4 {
    public final ValueLiveData liveData;
    public final ChangeObserver observer;
    /**
     * Starts at -1, so the first notification passes unless the version is also -1.
     */
    public int lastVersion = -1;

    public VersionedObserver(ValueLiveData valueLiveData, ChangeObserver observer) {
        this.liveData = valueLiveData;
        this.observer = observer;
    }

    @Override
    public final void onChanged(Object object) {
        int n = this.lastVersion;
        CameraRotationValue cameraRotationValue = this.liveData;
        if (n != cameraRotationValue.getVersion()) {
            this.lastVersion = cameraRotationValue.getVersion();
            this.observer.onChanged(object);
        }
    }
}
