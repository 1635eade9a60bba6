/*
 * Holds a log tag, built once at class load from a fixed name.
 */
package unnamed;

public abstract class StorageNotLowTrackerConstants {
    public static final String TAG = Logger2.tagWithPrefix("StorageNotLowTracker");
}
