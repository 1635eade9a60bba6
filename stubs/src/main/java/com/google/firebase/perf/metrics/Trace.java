// Stand-in for firebase-perf's Trace (library not served): a named stopwatch, kept in memory.
package com.google.firebase.perf.metrics;

import android.os.SystemClock;

public final class Trace {
    private final String name;
    private long startNanos = -1;
    private long durationNanos = -1;

    public Trace(String name) {
        this.name = name;
    }

    public void start() {
        startNanos = SystemClock.elapsedRealtimeNanos();
        durationNanos = -1;
    }

    /** Stops the trace once; later calls keep the first duration. */
    public void stop() {
        if (startNanos >= 0 && durationNanos < 0) durationNanos = SystemClock.elapsedRealtimeNanos() - startNanos;
    }

    /** Elapsed milliseconds between start and stop, or -1 while the trace runs. */
    public long getDurationMillis() {
        return durationNanos < 0 ? -1 : durationNanos / 1_000_000L;
    }
}
