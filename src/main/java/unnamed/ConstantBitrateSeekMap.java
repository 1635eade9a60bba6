/*
 * Maps playback times to byte offsets in a data region made of equal-sized blocks, so seeking
 * needs only arithmetic. The constructor counts the whole blocks between the data start and end
 * offsets and derives the duration from that count. getSeekPoints turns a time into a block index,
 * clamps it to the valid range, and pairs it with the following block when the target falls
 * between the two.
 */
package unnamed;

import java.math.RoundingMode;

public final class ConstantBitrateSeekMap
implements SeekMapSource {
    public final WaveHeader header;
    public final int frameRate;
    public final long dataStart;
    public final long frameCount;
    public final long durationUs;

    public ConstantBitrateSeekMap(WaveHeader header, int n, long l, long l2) {
        this.header = header;
        this.frameRate = n;
        this.dataStart = l;
        // Only whole blocks are counted: a start of 44, an end of 4045 and a block size of 4 give
        // 4001 / 4 = 1000 blocks.
        this.frameCount = (l2 - l) / header.blockSize;
        this.durationUs = this.positionToTimeUs(this.frameCount);
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }

    @Override
    public final SeekPointPair getSeekPoints(long l) {
        // Inverse of positionToTimeUs, truncated: with sampleRate 44100 and frameRate 1, a time of
        // 1,000,000 us gives index 44100.
        long l1 = this.header.sampleRate * l / (this.frameRate * 1000000L);
        long lastIndex = this.frameCount - 1L;
        long l4 = MediaUtil.constrainValue(l1, 0L, lastIndex);
        int blockSize = this.header.blockSize;
        long l3 = this.dataStart;
        long p2 = this.positionToTimeUs(l4);
        SeekPosition first = new SeekPosition(p2, blockSize * l4 + l3);
        // A second point is added only when the chosen block starts before the requested time and
        // a later block exists; otherwise both points are the same.
        if (p2 < l && l4 != lastIndex) {
            long next = l4 + 1L;
            long nextTimeUs = this.positionToTimeUs(next);
            SeekPosition second = new SeekPosition(nextTimeUs, blockSize * next + l3);
            return new SeekPointPair(first, second);
        }
        return new SeekPointPair(first, first);
    }

    @Override
    public final long getDurationUs() {
        return this.durationUs;
    }

    /**
     * Computes index * frameRate * 1,000,000 / sampleRate, rounded down, so index 44100 at 44100
     * and 1 gives 1,000,000 us.
     */
    public final long positionToTimeUs(long l) {
        long l2 = l * this.frameRate;
        long l3 = this.header.sampleRate;
        String deviceInfo = MediaUtil.deviceInfo;
        return MediaUtil.scaleLargeValue(l2, 1000000L, l3, RoundingMode.DOWN);
    }
}
