/*
 * Wraps a sample stream and shifts its timeline by offsetUs: sample times that are read gain the
 * offset, and skip targets lose it before they reach the wrapped stream.
 */
package unnamed;

public final class OffsetSampleStream implements SampleStream {
    public final SampleStream stream;
    public final long offsetUs;

    public OffsetSampleStream(SampleStream stream, long offsetUs) {
        this.stream = stream;
        this.offsetUs = offsetUs;
    }

    @Override
    public final void maybeThrowError() {
        this.stream.maybeThrowError();
    }

    @Override
    public final boolean isReady() {
        return this.stream.isReady();
    }

    @Override
    public final int readData(FormatHolder formatHolder, DecoderInputBuffer buffer, int i) {
        int readData = this.stream.readData(formatHolder, buffer, i);
        // -4: a sample was read into the buffer
        if (readData == -4) {
            buffer.timeUs += this.offsetUs;
        }
        return readData;
    }

    @Override
    public final int skipData(long j) {
        SampleStream sampleStream = this.stream;
        long j2 = this.offsetUs;
        // Example: with offsetUs 1,000,000, skipData(5,000,000) asks the wrapped stream to skip to
        // 4,000,000.
        return sampleStream.skipData(j - j2);
    }
}
