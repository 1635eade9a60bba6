/*
 * Seek map that turns a time into a byte position by straight-line interpolation between
 * BitrateSeekState's start and end positions, and derives the duration from dataSize and bitrate.
 */
package unnamed;

import java.math.BigInteger;

public final class ConstantBitrateSeekMap2 implements SeekMap {
    public final BitrateSeekState state;

    public ConstantBitrateSeekMap2(BitrateSeekState bitrateSeekState) {
        this.state = bitrateSeekState;
    }

    @Override
    public final SeekPoints getSeekPoints(long j) {
        BitrateSeekState bitrateSeekState = this.state;
        long j2 = (bitrateSeekState.info.bitrate * j) / 1000000L;
        long j3 = bitrateSeekState.startPosition;
        long j4 = bitrateSeekState.endPosition;
        // Position = start + (end − start) × (bitrate × timeUs / 1,000,000) / dataSize − 30,000,
        // then bounded by start and end − 1. BigInteger keeps the product from overflowing a long.
        // E.g. start 0, end 1,000,000, dataSize 1,000,000, bitrate 100,000 and timeUs 5,000,000
        // give 500,000 − 30,000 = 470,000.
        long constrain = MathUtil.constrain((((BigInteger.valueOf(j4 - j3).multiply(BigInteger.valueOf(j2)).divide(BigInteger.valueOf(bitrateSeekState.dataSize)).longValue() + j3) - 30000) / 1) * 1, bitrateSeekState.startPosition, j4 - 1);
        SeekPoint seekPoint = new SeekPoint(j, constrain);
        return new SeekPoints(seekPoint, seekPoint);
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }

    @Override
    public final long getDurationUs() {
        BitrateSeekState bitrateSeekState = this.state;
        // Divides by bitrate, so a zero bitrate throws ArithmeticException.
        return (bitrateSeekState.dataSize * 1000000L) / bitrateSeekState.info.bitrate;
    }
}
