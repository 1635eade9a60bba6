/*
 * Creates the WorkProgressUpdater log tag once, when the class initializes.
 */
package unnamed;

public final class WorkProgressLogTag {
    static {
        Logger2.createTag("WorkProgressUpdater");
    }
}
