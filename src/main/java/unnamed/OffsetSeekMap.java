/*
 * Wraps a seek index and adds a fixed time offset to both entries of each lookup, leaving
 * positions unchanged.
 */
package unnamed;

public final class OffsetSeekMap extends ForwardingSeekIndex {
    public final MediaTiming timeOffset;
    public final SeekIndex seekMap;

    /**
     * The first index goes to the forwarding base, but lookup reads from the second one.
     */
    public OffsetSeekMap(MediaTiming sourceDuration, SeekIndex seekMap, SeekIndex toTranscodeSeekMap) {
        super(seekMap);
        this.timeOffset = sourceDuration;
        this.seekMap = toTranscodeSeekMap;
    }

    @Override // unnamed.ForwardingSeekIndex, unnamed.SeekIndex
    public final SeekPair lookup(long j) {
        SeekPair inner = this.seekMap.lookup(j);
        // For example, an inner time of 1000 with offsetUs 500 comes back as 1500, and the
        // positions pass through as they are.
        return new SeekPair(new SeekEntry(inner.first.position, inner.first.timeUs + this.timeOffset.offsetUs), new SeekEntry(inner.second.position, inner.second.timeUs + this.timeOffset.offsetUs));
    }
}
