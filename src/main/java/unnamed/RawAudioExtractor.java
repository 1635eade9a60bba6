/*
 * Extractor that passes its whole input into one track. sniff compares a four-byte little-endian
 * magic. init registers the track with a format taken from the language string. read hands input
 * to the track through sampleData, adding each count to bytesRead, until it returns −1, and then
 * commits one sample metadata entry.
 */
package unnamed;

public final class RawAudioExtractor implements KeyTypeEntry {
    public int bytesRead;
    public TrackOutputSource extractorOutput;
    public final int headerLength;
    public final String language;
    public final int expectedMagic;
    /**
     * 0 until init, 1 while reading, 2 after the end of input.
     */
    public int state;
    public TrackOutput trackOutput;

    public RawAudioExtractor(int i, int i2, String str) {
        this.expectedMagic = i;
        this.headerLength = i2;
        this.language = str;
    }

    @Override // unnamed.KeyTypeEntry
    public final int read(ExtractorInput extractorInput, PositionHolder positionHolder) {
        // Any state but 1 or 2, such as a read before init, reports an error and returns 0.
        int i = this.state;
        if (i != 1) {
            if (i == 2) {
                return -1;
            }
            ErrorReporter2.reportError();
            return 0;
        }
        TrackOutput trackOutput = this.trackOutput;
        trackOutput.getClass();
        int sampleData = trackOutput.sampleData(extractorInput, 1024, true);
        // At the end, sampleMetadata receives bytesRead, the total since the last reset, and state
        // 2 makes every later read return −1.
        if (sampleData == -1) {
            this.state = 2;
            this.trackOutput.sampleMetadata(0L, 1, this.bytesRead, 0, null);
            this.bytesRead = 0;
            return 0;
        }
        this.bytesRead += sampleData;
        return 0;
    }

    @Override // unnamed.KeyTypeEntry
    public final boolean sniff(ExtractorInput extractorInput) {
        int i = this.headerLength;
        int i2 = this.expectedMagic;
        // Both the header length and the magic must be set (not −1). The header is peeked, so later
        // reads still start at it, and its first four bytes are compared as a little-endian int.
        Preconditions2.checkArgument(i2 != -1 && i != -1);
        ParsableBytes parsableBytes = new ParsableBytes(i);
        // The input must be an ExtractorInputReader, or the cast throws ClassCastException.
        ExtractorInputReader extractorInputReader = (ExtractorInputReader) extractorInput;
        extractorInputReader.peekFully(parsableBytes.data, 0, i, false);
        return parsableBytes.readLittleEndianInt() == i2;
    }

    @Override // unnamed.KeyTypeEntry
    public final void seek(long j, long j2) {
        // Seeking to position 0 always restarts reading with a zero count. A nonzero position
        // resets the count only while state is 1 and is ignored otherwise.
        if (j != 0) {
            if (this.state != 1) {
                return;
            }
        }
        this.state = 1;
        this.bytesRead = 0;
    }

    @Override // unnamed.KeyTypeEntry
    public final void init(TrackOutputSource extractorOutput) {
        this.extractorOutput = extractorOutput;
        TrackOutput track = extractorOutput.track(1024, 4);
        this.trackOutput = track;
        FormatBuilder formatBuilder = new FormatBuilder();
        formatBuilder.sampleMimeType = MimeUtils.normalize(this.language);
        formatBuilder.codecs = MimeUtils.normalize(this.language);
        BuilderAppenderWithSeparator.append(formatBuilder, track);
        // The output is released after the track format is set and before it receives an
        // UnseekableSeekMap; state 1 then lets read proceed.
        this.extractorOutput.release();
        this.extractorOutput.init(new UnseekableSeekMap());
        this.state = 1;
    }

    @Override // unnamed.KeyTypeEntry
    public final void release() {
    }
}
