/*
 * Tracks how far an AudioTrack has played by turning its 32-bit playback head into a 64-bit frame
 * count and then into microseconds. getCurrentPositionUs picks its source by playbackMode: either
 * the polled head position or the stop-time extrapolation from getPausedAwarePosition, or else a
 * caller-supplied position scaled by playbackSpeed. getPlaybackHeadPosition keeps wrap and reset
 * counters across calls, and a wrap is counted only when a poll sees the position drop.
 * maybeReportUnderrun sends an UnderrunEvent through the listener's sink. Fields holding
 * -9223372036854775807L are treated by these methods as unset.
 */
package unnamed;

import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;

import java.lang.reflect.Method;
import java.math.RoundingMode;

public final class AudioTrackPositionTracker {
    public final boolean passthrough;
    public final Builder listener;

    public final long[] latencySamples;
    public final AudioTrack audioTrack;

    public Method getLatencyMethod;
    public final LocationState clock;

    public long basePlayheadUs;
    public final long bufferSizeUs;

    public long forceResetTimeMs;
    public long lastLatencySampleTime;
    public long lastPlayheadPosition;

    public long lastPollTime;
    public long lastSystemTimeUs;
    public long lastTimestampSampleTime;
    public long outputOffsetUs;
    public long pendingWriteTimeUs;
    /**
     * Together with playheadWrapOffset, this extends the 32-bit head into a 64-bit frame count in
     * getPlaybackHeadPosition.
     */
    public long playheadWrapCount;
    public long playheadWrapOffset;
    public long stopPositionUs;
    public long stopTimestampUs;
    public final AudioTimestampPoller audioTimestampPoller;
    public float playbackSpeed;

    public int audioTrackState;
    /**
     * When set, the next backward jump of the head is treated as a reset and added to
     * playheadWrapOffset instead of being counted as a wrap.
     */
    public boolean playheadResetPending;
    public final int sampleRate;

    public int playbackMode = 0;
    public long positionOffset;
    public long previousPositionUs;

    public AudioTrackPositionTracker(Builder listener, LocationState clock, 
                                     AudioTrack audioTrack, int streamType,
                                     int outputChannelCount, int minBufferSize) {
        this.listener = listener;
        this.clock = clock;

        this.audioTrack = audioTrack;

        // If AudioTrack has no getLatency method, the exception is swallowed and getLatencyMethod
        // stays null.
        try {
            this.getLatencyMethod = AudioTrack.class.getMethod("getLatency", (Class[]) null);
        } catch (NoSuchMethodException noMethodException) {}

        this.latencySamples = new long[10];
        this.lastLatencySampleTime = -9223372036854775807L;
        this.lastTimestampSampleTime = -9223372036854775807L;

        this.audioTimestampPoller = new AudioTimestampPoller(audioTrack, listener);
        this.sampleRate = audioTrack.getSampleRate();

        this.passthrough = Util.isPassthroughEncoding(streamType);

        long defaultBufferSizeInMicroseconds;

        // Only passthrough output gets a buffer duration: minBufferSize is divided by
        // outputChannelCount to get frames, e.g. 19200 / 2 = 9600. A zero channel count would
        // throw ArithmeticException here. Other encodings keep the unset marker.
        if (this.passthrough) {
            int minBufferSizeInFrames = minBufferSize / outputChannelCount;
            defaultBufferSizeInMicroseconds = Util.framesToDurationUs(this.sampleRate, minBufferSizeInFrames);
        } else {
            defaultBufferSizeInMicroseconds = -9223372036854775807L;
        }

        this.bufferSizeUs = defaultBufferSizeInMicroseconds;

        this.lastPlayheadPosition = 0L;
        this.playheadWrapCount = 0L;
        this.playheadResetPending = false;
        this.playheadWrapOffset = 0L;

        this.stopTimestampUs = -9223372036854775807L;
        this.forceResetTimeMs = -9223372036854775807L;
        this.lastSystemTimeUs = 0L;
        this.outputOffsetUs = 0L;

        this.playbackSpeed = 1.0f;
        this.pendingWriteTimeUs = -9223372036854775807L;
    }

    public final long getPlaybackHeadPosition() {
        // Once stopTimestampUs is set, the track is no longer polled, and the result is the
        // extrapolated position capped at stopPositionUs.
        if (this.stopTimestampUs != -9223372036854775807L) {
            long pausedAwarePosition = getPausedAwarePosition();
            return Math.min(this.stopPositionUs, pausedAwarePosition);
        }

        // getClass only forces a NullPointerException when clock is null; the time itself comes
        // from SystemClock.
        clock.getClass();
        long elapsedRealtime = SystemClock.elapsedRealtime();

        // The track is queried at most once every 5 ms; between polls the cached counters are
        // returned.
        if (elapsedRealtime - this.lastPollTime >= 5L) {
            AudioTrack track = this.audioTrack;
            int playState = track.getPlayState();

            poll:
            if (playState != 0x01) {
                // The mask reads the signed int as an unsigned 32-bit value, e.g. -1 becomes
                // 4294967295.
                long playheadPosition = track.getPlaybackHeadPosition() & 4294967295L;

                // On API 29 and below, a head that drops to 0 while the play state is 3, after
                // having advanced, is ignored. The first such time is kept in forceResetTimeMs,
                // and any other reading clears it.
                if (Build.VERSION.SDK_INT <= 29) {
                    if (playheadPosition == 0L && this.lastPlayheadPosition > 0L
                            && playState == 0x03) {
                        // A zero position while playing keeps the last known position.
                        if (this.forceResetTimeMs == -9223372036854775807L) {
                            this.forceResetTimeMs = elapsedRealtime;
                        }
                        break poll;
                    } else {
                        this.forceResetTimeMs = -9223372036854775807L;
                    }
                }

                // A drop in position is either an expected reset, which is folded into
                // playheadWrapOffset, or a 32-bit wrap, which adds 2^32 frames through
                // playheadWrapCount.
                if (this.lastPlayheadPosition > playheadPosition) {
                    if (this.playheadResetPending) {
                        this.playheadWrapOffset += this.lastPlayheadPosition;
                        this.playheadResetPending = false;
                    } else {
                        this.playheadWrapCount++;
                    }
                }

                this.lastPlayheadPosition = playheadPosition;
            }

            // lastPollTime advances even when the reading was discarded.
            this.lastPollTime = elapsedRealtime;
        }

        // Example: lastPlayheadPosition 100, offset 0 and wrap count 1 give 4294967396 frames.
        return this.lastPlayheadPosition 
                + this.playheadWrapOffset + (this.playheadWrapCount << 32);
    }
    public final long getCurrentPositionUs(long sourceEnded) {
        long basePositionUs;

        // In mode 0, frames are converted to microseconds at sampleRate. Other modes add
        // positionOffset to the argument and scale the sum by playbackSpeed. outputOffsetUs is
        // then subtracted without going below 0, and a stopped track is capped at stopPositionUs
        // converted to microseconds.
        if (this.playbackMode == 0) {
            long playbackHeadPosition
                    = this.stopTimestampUs == -9223372036854775807L
                    ? getPlaybackHeadPosition()
                    : getPausedAwarePosition();

            basePositionUs = Util.framesToDurationUs(this.sampleRate, playbackHeadPosition);
        } else {
            long sourcePositionUs = sourceEnded + this.positionOffset;
            basePositionUs = Util.applySpeed(this.playbackSpeed, sourcePositionUs);
        }
        long currentPositionUs = Math.max(0L, basePositionUs - this.outputOffsetUs);

        if (this.stopTimestampUs != -9223372036854775807L) {
            long stopPositionUs
                    = Util.framesToDurationUs(this.sampleRate, this.stopPositionUs);

            return Math.min(stopPositionUs, currentPositionUs);
        }

        return currentPositionUs;
    }

    public final long getPausedAwarePosition() {
        // When the play state is 2 (paused), the stored base is returned unchanged. Otherwise the
        // time since stopTimestampUs is scaled by playbackSpeed, turned into frames with rounding
        // up, and added to basePlayheadUs. For example, 10000 us at 48000 Hz gives 480 frames.
        if (this.audioTrack.getPlayState() == 0x02)
            return this.basePlayheadUs;

        clock.getClass();

        long elapsedTimeUs = Util.msToUs(SystemClock.elapsedRealtime());
        long elapsedSinceStopTimeUs = elapsedTimeUs - this.stopTimestampUs;

        long elapsedSinceStopTimeUsMultByPlaybackSpeed
                = Util.applySpeed(this.playbackSpeed, elapsedSinceStopTimeUs);

        long framesSinceStop = Util.scaleLargeValue(
                elapsedSinceStopTimeUsMultByPlaybackSpeed,
                this.sampleRate,
                1000000L,
                RoundingMode.UP);

        return this.basePlayheadUs + framesSinceStop;
    }

    public final void maybeReportUnderrun(long currentTimeUs) {
        // Nothing is reported while no pending write time is set, or before that time is reached.
        if (this.pendingWriteTimeUs == -9223372036854775807L || currentTimeUs < this.pendingWriteTimeUs)
            return;

        long elapsedTimeUs = currentTimeUs - this.pendingWriteTimeUs;
        long elapsedTimeUsMultByPlaybackSpeed = elapsedTimeUs;

        // Elapsed media time is divided by the speed to get wall time. For example, 40000 us at
        // speed 2 gives 20000 us, so the event starts 20 ms before the current wall-clock time.
        if (this.playbackSpeed != 1.0f)
            elapsedTimeUsMultByPlaybackSpeed = Math.round((double) elapsedTimeUs / this.playbackSpeed);

        clock.getClass();
        long startTimeMs = System.currentTimeMillis() - Util.usToMs(elapsedTimeUsMultByPlaybackSpeed);

        // pendingWriteTimeUs is cleared before dispatch, so one pending write yields at most one
        // event. listener.sink must be an AudioSinkImpl, or the cast throws.
        this.pendingWriteTimeUs = -9223372036854775807L;
        ((AudioSinkImpl) this.listener.sink).eventDispatcher.dispatch(-1, new UnderrunEvent(startTimeMs));
    }
}
