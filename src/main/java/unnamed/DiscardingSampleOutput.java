/*
 * Wraps a sample sink so that sample data either goes through to it or is diverted into a private
 * SampleBuffer, depending on a mode held in an atomic reference. Format changes go straight to the
 * upstream sink in every mode, and f ignores its argument. Once the mode is
 * DISCARD_AFTER_NEXT_SAMPLE_METADATA, the next call to a() still writes through, then stops the
 * sink accepting and switches to DISCARDING.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class DiscardingSampleOutput implements fla {

    /**
     * Receives format changes directly, bypassing the mode check.
     */
    public final SampleSink upstream;

    public final SampleSink passThroughOutput;
    public final SampleBuffer discardingOutput;
    /**
     * Starts as PASS_THROUGH; within this class it changes only in a(), from
     * DISCARD_AFTER_NEXT_SAMPLE_METADATA to DISCARDING.
     */
    public final AtomicReference mode;

    public DiscardingSampleOutput(SampleSink sampleSink) {
        this.upstream = sampleSink;
        this.passThroughOutput = sampleSink;
        this.discardingOutput = new SampleBuffer();
        this.mode = new AtomicReference<>(SampleOutputMode.PASS_THROUGH);
    }

    // Once discarding has started, samples are routed away from the sink
    public final fla activeOutput() {
        if (this.mode.get() == SampleOutputMode.DISCARDING) {
            return this.discardingOutput;
        }
        return this.passThroughOutput;
    }

    @Override
    public final int c(ByteReader byteReader, int i, boolean z) {
        return activeOutput().c(byteReader, i, z);
    }

    @Override
    public final void d(androidx.media3.common.b format) {
        this.upstream.d(format);
    }

    @Override
    public final void f(long j) {
    }

    @Override
    public final void b(ParsableBytes parsableBytes, int i, int i2) {
        activeOutput().b(parsableBytes, i, i2);
    }

    @Override
    public final void g(int i, ParsableBytes parsableBytes) {
        activeOutput().g(i, parsableBytes);
    }

    @Override
    public final void a(long j, int i, int i2, int i3, ela cryptoData) {
        // Metadata is written before the mode is checked, so the sample it describes still reaches
        // the sink and only later samples are diverted.
        activeOutput().a(j, i, i2, i3, cryptoData);
        AtomicReference atomicReference = this.mode;
        if (atomicReference.get() == SampleOutputMode.DISCARD_AFTER_NEXT_SAMPLE_METADATA) {
            // The sink is told to stop accepting before the mode flips, so no write goes to it
            // once DISCARDING is visible.
            this.passThroughOutput.setAccepting(false);
            atomicReference.set(SampleOutputMode.DISCARDING);
        }
    }

    @Override
    public final int e(ByteReader byteReader, int i, boolean z) {
        return activeOutput().e(byteReader, i, z);
    }
}
