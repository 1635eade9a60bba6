/*
 * Holds one shared log tag, built by Logger2.makeTag when the class loads.
 */
package unnamed;

public abstract class ConstraintTrackerTags2 {
    public static final String tag = Logger2.makeTag("BrdcstRcvrCnstrntTrckr");
}
