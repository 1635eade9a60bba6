package unnamed;

import java.util.Arrays;

/// Tracks timing statistics over a rolling window of samples.
/// Used to detect a stable period by analyzing the intervals between samples.
public final class IntervalStats {
    /**
     * An interval counts as an outlier when it differs from the first interval by more than this.
     * With nanosecond timestamps that is 1 ms.
     */
    private static final long OUTLIER_THRESHOLD_NS = 1_000_000;

    /// Number of recent intervals to track for outlier count
    private static final int WINDOW_SIZE = 15;

    /// Total number of samples received
    public long sampleCount = 0;

    /// Number of valid intervals accumulated
    public long validCount = 0;

    /// Sum of all valid intervals
    public long intervalSum = 0;

    /// Timestamp of the first sample
    public long firstTimestamp = 0;

    /// Timestamp of the most recent sample
    public long lastTimestamp = 0;

    /// First interval, used as the reference for outlier detection
    public long firstInterval = 0;

    /// Circular buffer tracking which of the last 15 intervals were outliers
    public final boolean[] outlierFlags = new boolean[WINDOW_SIZE];

    /// Count of outliers in the most recent 15 intervals
    public int outlierCount = 0;

    /// Checks if the sample timing is stable.
    /// Requires enough samples and no outliers in the recent window.
    ///
    /// @return true if sample count exceeds window size and no outliers detected
    public boolean isStable() {
        // Needs at least 16 samples, meaning 15 intervals, with no outlier flag set in the window.
        return sampleCount > WINDOW_SIZE && outlierCount == 0;
    }

    /// Records a new sample and updates timing statistics.
    /// The first interval becomes the reference for outlier detection.
    /// Subsequent intervals are compared against this reference.
    ///
    /// @param timestamp The time of the sample
    public void addSample(long timestamp) {
        if (sampleCount == 0) {
            firstTimestamp = timestamp;
        } else if (sampleCount == 1) {
            // The second sample fixes the reference interval; later samples never change it.
            firstInterval = timestamp - firstTimestamp;
            intervalSum = firstInterval;
            validCount = 1;
        } else {
            // Measured from the previous sample even if that sample's interval was an outlier.
            long interval = timestamp - lastTimestamp;
            // The slot is reused every 15 samples, so a flag set 15 samples ago is overwritten.
            int index = (int)(sampleCount % WINDOW_SIZE);
            long deviation = Math.abs(interval - firstInterval);

            // Example: with a reference of 16,666,667, an interval of 17,500,000 deviates by
            // 833,333 and is valid.
            if (deviation <= OUTLIER_THRESHOLD_NS) {
                validCount++;
                intervalSum += interval;

                // Flags change only on a transition, keeping outlierCount equal to the number of
                // set flags.
                if (outlierFlags[index]) {
                    outlierFlags[index] = false;
                    outlierCount--;
                }
            } else {
                if (!outlierFlags[index]) {
                    outlierFlags[index] = true;
                    outlierCount++;
                }
            }
        }

        sampleCount++;
        lastTimestamp = timestamp;
    }

    /// Clears the counters, the interval sum and the outlier flags.
    public void reset() {
        // The timestamps and firstInterval are left as they are. With sampleCount at 0, the next
        // two samples overwrite them.
        sampleCount = 0;
        validCount = 0;
        intervalSum = 0;
        outlierCount = 0;
        Arrays.fill(outlierFlags, false);
    }
}
