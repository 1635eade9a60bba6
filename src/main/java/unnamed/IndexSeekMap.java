/*
 * Maps positions to timestamps through two parallel lists, adding a leading zero entry when the
 * first position is above zero. lookup takes a floor search over positions and returns the entry
 * found together with the entry after it, so a caller gets both sides of the target. Duration is
 * stored only to be reported back.
 */
package unnamed;

/**
 * Seek index built from parallel arrays of times and positions.
 */
public final class IndexSeekMap implements SeekIndex {
    public final LongList timesUs;
    public final LongList positions;
    public long durationUs;

    public IndexSeekMap(long durationUs, long[] timesUs, long[] positions) {
        // Both arrays must be the same length, so that each index pairs one time with one
        // position.
        Preconditions2.checkArgument(timesUs.length == positions.length);
        int length = positions.length;

        // With empty input this check fails, which leaves empty lists that isSeekable reports as
        // not seekable.
        if (length > 0 && positions[0] > 0) {
            // We always have a zero point in the seek table.
            int size = length + 1;
            this.timesUs = new LongList(size);
            this.positions = new LongList(size);
            // The zero entry shifts every given entry up one index; for example, positions {100,
            // 200} become {0, 100, 200}, with times shifted the same way.
            this.timesUs.add(0);
            this.positions.add(0);
        } else {
            this.timesUs = new LongList(length);
            this.positions = new LongList(length);
        }

        this.timesUs.addAll(timesUs);
        this.positions.addAll(positions);
        this.durationUs = durationUs;
    }

    @Override // unnamed.SeekIndex
    public boolean isSeekable() {
        return this.positions.size > 0;
    }

    @Override // unnamed.SeekIndex
    public SeekPair lookup(long j) {
        LongList positionList = this.positions;
        // An empty table answers with the start entry on both sides.
        if (positionList.size == 0) {
            SeekEntry seekPoint = SeekEntry.START;
            return new SeekPair(seekPoint, seekPoint);
        }
        // This is the index of the entry that the floor search picks for position j; its time
        // comes from the same index in timesUs.
        int targetIndex = SearchUtil.floorIndex(positionList, j);
        SeekEntry seekPoint = new SeekEntry(positionList.get(targetIndex), this.timesUs.get(targetIndex));
        // An exact hit, or the last entry, which has no successor, returns the same point twice.
        // Otherwise the next entry bounds the target from above.
        if (seekPoint.position == j || targetIndex == this.positions.size - 1) {
            return new SeekPair(seekPoint, seekPoint);
        } else {
            SeekEntry secondSeekPoint = new SeekEntry(this.positions.get(targetIndex + 1), this.timesUs.get(targetIndex + 1));
            return new SeekPair(seekPoint, secondSeekPoint);
        }
    }

    @Override // unnamed.SeekIndex
    public long getDurationUs() {
        return this.durationUs;
    }
}
