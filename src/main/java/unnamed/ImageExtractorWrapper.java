/*
 * Picks an image extractor from a flag and forwards extractor calls to it. Bit 0 of flags selects
 * a raw extractor for image/heif; with it clear a container extractor is used. read, seek, init
 * and release go straight to the chosen delegate, while sniff in HEIF mode uses a separate check.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;

public final class ImageExtractorWrapper implements KeyTypeEntry {
    public final KeyTypeEntry delegate;
    public final boolean isHeif;

    public ImageExtractorWrapper(int flags) {
        // For example, flags 3 or 1 set bit 0 and select HEIF; flags 2 or 0 do not.
        this.isHeif = (flags & 1) != 0;
        if (this.isHeif) {
            RawAudioExtractor rawAudioExtractor = new RawAudioExtractor(-1, -1, "image/heif");
            this.delegate = rawAudioExtractor;
        } else {
            ContainerExtractor containerExtractor = new ContainerExtractor();
            this.delegate = containerExtractor;
        }
    }

    @Override
    public final int read(InputSource input, SeekPosition position) throws IOException {
        return this.delegate.read(input, position);
    }

    @Override
    public final boolean sniff(InputSource input) throws EOFException {
        boolean heif = this.isHeif;
        if (heif) {
            // In HEIF mode the input must be a DefaultInputSource, otherwise the cast throws
            // ClassCastException.
            return DimensionUtils.sniff((DefaultInputSource) input, false);
        }
        return this.delegate.sniff(input);
    }

    @Override
    public final void seek(long position, long time) {
        this.delegate.seek(position, time);
    }

    @Override
    public final void init(TrackOutputSource trackOutputSource) {
        this.delegate.init(trackOutputSource);
    }

    @Override
    public final void release() {
        this.delegate.release();
    }
}
