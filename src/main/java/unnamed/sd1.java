/*
 * Wraps a child kc6 period and limits it to a start f and an end g, where an end of Long.MIN_VALUE
 * means no end. Buffered positions at or past the end, seek results and track-selection positions
 * are clamped to this window, and the seek tolerance is narrowed so it cannot reach outside it.
 * Child streams are wrapped in rd1 objects that keep a back reference to this wrapper. d holds a
 * pending initial discontinuity that g() reports once. l must run before the callbacks, since it
 * installs the outer callback and registers this object as the child's callback.
 */
package unnamed;

public final class sd1 implements kc6, jc6 {
    public jc6 b;
    public vd1 h;
    public final kc6 a;
    public rd1[] c;
    /**
     * Pending discontinuity position; the value -9223372036854775807L marks none pending, which is
     * what k() tests.
     */
    public long d;
    /**
     * Last discontinuity reported by g(), used to avoid reporting the same clamped value twice.
     */
    public long e;
    /**
     * Window start (f) and end (g); g of Long.MIN_VALUE leaves the window open-ended.
     */
    public long f;
    public long g;

    public sd1(kc6 a, boolean enableInitialDiscontinuity, long f, long g) {
        this.a = a;
        this.c = new rd1[0];
        this.d = enableInitialDiscontinuity ? f : -9223372036854775807L;
        this.e = -9223372036854775807L;
        this.f = f;
        this.g = g;
    }

    @Override
    public final boolean n(ju5 loadingInfo) {
        return this.a.n(loadingInfo);
    }

    @Override
    public final long c() {
        long position = this.a.c();
        // Example with g = 5000: a child position of 4999 passes through, while 5000 or 6000
        // becomes Long.MIN_VALUE.
        return (position == Long.MIN_VALUE || (this.g != Long.MIN_VALUE && position >= this.g)) ? Long.MIN_VALUE : position;
    }

    @Override
    public final long o() {
        long position = this.a.o();
        return (position == Long.MIN_VALUE || (this.g != Long.MIN_VALUE && position >= this.g)) ? Long.MIN_VALUE : position;
    }

    @Override
    public final void i() {
        try {
            // A stored error takes priority over the child's own check.
            vd1 pendingError = this.h;
            if (pendingError != null) {
                throw pendingError;
            }
            this.a.i();
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public final boolean b() {
        return this.a.b();
    }

    /**
     * Registers this object, not the outer callback, with the child so its notifications pass
     * through f and h here.
     */
    @Override
    public final void l(jc6 callback, long positionUs) {
        this.b = callback;
        this.a.l(this, positionUs);
    }

    /**
     * Reports this wrapper to the outer callback so it sees the clipped period rather than the
     * child.
     */
    @Override
    public final void f(sc9 source) {
        jc6 callback = this.b;
        callback.f(this);
    }

    @Override
    public final void j(long positionUs) {
        this.a.j(positionUs);
    }

    /**
     * Completion is held back while an error is stored in h; i() throws that error instead.
     */
    @Override
    public final void h(kc6 period) {
        if (this.h != null) {
            return;
        }
        jc6 callback = this.b;
        callback.h(this);
    }

    @Override
    public final dla m() {
        return this.a.m();
    }

    @Override
    public final long d(long positionUs, k79 seekTolerance) {
        long startUs = this.f;
        if (positionUs == startUs) {
            return startUs;
        }
        // Passes the tolerance with 0 and the distance back to the start as bounds to s2b.h; the
        // after-side uses the distance to the end, or Long.MAX_VALUE when there is no end.
        long toleranceBefore = s2b.h(seekTolerance.a, 0L, positionUs - startUs);
        long endUs = this.g;
        long toleranceAfter = s2b.h(seekTolerance.b, 0L, endUs == Long.MIN_VALUE ? Long.MAX_VALUE : endUs - positionUs);
        // A new k79 is made only when either side changed; otherwise the caller's object is
        // reused.
        k79 clampedTolerance = toleranceBefore != seekTolerance.a || toleranceAfter != seekTolerance.b ? new k79(toleranceBefore, toleranceAfter) : seekTolerance;
        return this.a.d(positionUs, clampedTolerance);
    }

    @Override
    public final void p(long positionUs) {
        this.a.p(positionUs);
    }

    @Override
    public final long e(long positionUs) {
        // A seek clears any pending discontinuity and each wrapper stream's b flag before the
        // child seeks.
        this.d = -9223372036854775807L;
        for (rd1 stream : this.c) {
            if (stream != null) {
                stream.b = false;
            }
        }
        long seekPosition = this.a.e(positionUs);
        long startUs = this.f;
        long endUs = this.g;
        // Example with f = 1000 and g = 5000: a child result of 500 becomes 1000 and 6000 becomes
        // 5000.
        long clamped = Math.max(seekPosition, startUs);
        return endUs != Long.MIN_VALUE ? Math.min(clamped, endUs) : clamped;
    }

    @Override
    public final long g() {
        // A pending value is moved into e and cleared before the recursive call, so the recursion
        // runs only one level and reaches the child branch.
        if (k()) {
            long initialDiscontinuity = this.d;
            this.d = -9223372036854775807L;
            this.e = initialDiscontinuity;
            // A child discontinuity found in the same call wins over the pending one; otherwise
            // the pending value is returned.
            long subsequentDiscontinuity = g();
            return subsequentDiscontinuity != -9223372036854775807L ? subsequentDiscontinuity : initialDiscontinuity;
        }
        long discontinuity = this.a.g();
        if (discontinuity == -9223372036854775807L) {
            return -9223372036854775807L;
        }
        long clamped = Math.max(discontinuity, this.f);
        if (this.g != Long.MIN_VALUE) {
            clamped = Math.min(clamped, this.g);
        }
        // report each clamped discontinuity only once
        if (clamped != this.e) {
            this.e = clamped;
            return clamped;
        }
        return -9223372036854775807L;
    }

    /**
     * Unwraps rd1 streams for the child, then rewraps the child's outputs and writes them back
     * into streams, which acts as an output array.
     */
    @Override
    public final long a(hg3[] selections, boolean[] mayRetainStreamFlags, sz8[] streams, boolean[] streamResetFlags, long positionUs) {
        this.c = new rd1[streams.length];
        sz8[] childStreams = new sz8[streams.length];
        for (int i = 0; i < streams.length; i++) {
            rd1 stream = (rd1) streams[i];
            this.c[i] = stream;
            childStreams[i] = stream != null ? stream.a : null;
        }
        // The child's chosen position is then raised to at least the requested position and capped
        // at g when an end is set.
        long selectedPositionUs = this.a.a(selections, mayRetainStreamFlags, childStreams, streamResetFlags, positionUs);
        long endUs = this.g;
        long clampedPositionUs = Math.max(selectedPositionUs, positionUs);
        if (endUs != Long.MIN_VALUE) {
            clampedPositionUs = Math.min(clampedPositionUs, endUs);
        }
        // keep the pending discontinuity unless the selection starts at a position where every format is sync-only
        boolean keepDiscontinuity = false;
        if (k()) {
            // With a discontinuity pending, it is kept when the child chose an earlier position,
            // or a nonzero one with any selected format failing hp6.a.
            if (selectedPositionUs < positionUs) {
                keepDiscontinuity = true;
            } else if (selectedPositionUs != 0L) {
                for (hg3 selection : selections) {
                    if (selection != null) {
                        androidx.media3.common.b format = selection.k();
                        if (!hp6.a(format.n, format.k)) {
                            keepDiscontinuity = true;
                            break;
                        }
                    }
                }
            }
        }
        // Kept discontinuities move to the clamped position, so a later g() reports a value inside
        // the window.
        this.d = keepDiscontinuity ? clampedPositionUs : -9223372036854775807L;
        for (int i = 0; i < streams.length; i++) {
            sz8 childStream = childStreams[i];
            if (childStream == null) {
                this.c[i] = null;
            } else {
                rd1 stream = this.c[i];
                // Existing wrappers are reused when they still wrap the same child stream; a
                // changed child stream gets a new rd1.
                if (stream == null || stream.a != childStream) {
                    this.c[i] = new rd1(this, childStream);
                }
            }
            // A null child stream leaves a null entry both here and in the caller's array.
            streams[i] = this.c[i];
        }
        return clampedPositionUs;
    }

    /**
     * True while a discontinuity set by the constructor or by a track selection is waiting to be
     * reported.
     */
    public final boolean k() {
        return this.d != -9223372036854775807L;
    }

    // lets checked exceptions pass through methods that do not declare them
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
