/*
 * Declares init with a seek map, track lookup by two ints, and release. Its constant is one
 * instance shared by all implementers.
 */
package unnamed;

public interface TrackOutputSource {
    Lock2 SHARED_POOL = new Lock2(8);

    void init(SeekMap seekMap);

    void release();

    TrackOutput track(int i, int i2);
}
