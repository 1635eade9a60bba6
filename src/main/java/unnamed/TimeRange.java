/*
 * Immutable record of a start and end time in milliseconds, plus an enabled flag.
 */
package unnamed;

public final class TimeRange {

    public final long startMillis;
    public final long endMillis;
    public final boolean enabled;


    /**
     * enabled comes first among the arguments.
     */
    public TimeRange(boolean enabled, long startMillis, long endMillis) {
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        this.enabled = enabled;
    }
}
