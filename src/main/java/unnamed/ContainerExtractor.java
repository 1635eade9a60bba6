/*
 * Detects whether a paged bitstream carries FLAC, Vorbis or Opus by peeking at the first page
 * body, then runs the matching PageStreamReader through a state machine in read. State 0 parses
 * header packets until the format and a seeker are known. State 2 writes one assembled packet per
 * call as a sample and also handles seeking. State 1 skips to the payload start, and state 3 is
 * end of stream. seek clears the shared packet assembler and, once past the header phase, sets a
 * target granule so that earlier packets are dropped. init must run before read, because read
 * dereferences extractorOutput.
 */
package unnamed;

import java.io.EOFException;
import java.util.Arrays;

public final class ContainerExtractor implements KeyTypeEntry
{
    /**
     * Set by init. Read throws if it is still null.
     */
    public TrackOutputSource extractorOutput;
    /**
     * Becomes true after the one-time wiring of the track sink and output into the stream reader,
     * so that wiring runs once per extractor.
     */
    public boolean fakeTrackOutputSet;
    /**
     * Null until a successful sniff. The type chosen there decides how headers and granules are
     * parsed.
     */
    public PageStreamReader streamReader;

    @Override
    public final void init(TrackOutputSource output) {
        this.extractorOutput = output;
    }

    @Override
    public final boolean sniff(MediaInput input) throws EOFException {
        try {
            return this.sniffBitstream(input);
        } catch (ParsingException e) {
            return false;
        }
    }

    public final boolean sniffBitstream(MediaInput input) throws EOFException, ParsingException {
        PageHeader header = new PageHeader();
        // Only a page with bit 2 of its type flags set is checked, and at most 8 bytes of its body
        // are peeked without consuming input.
        if (header.populate(input, true) && (header.typeFlags & 2) == 2) {
            int length = Math.min(header.bodySize, 8);
            ParseBuffer buffer = new ParseBuffer(length);
            input.peek(0, length, buffer.data);
            buffer.setPosition(0);
            // 0x7F followed by "FLAC"
            if (buffer.bytesLeft() >= 5 && buffer.readUnsignedByte() == 127 && buffer.readUnsignedInt() == 1179402563L) {
                this.streamReader = new FlacPageReader();
                return true;
            } else {
                // Each signature test rewinds to offset 0, because the previous test advanced the
                // buffer.
                buffer.setPosition(0);
                boolean isVorbis = false;

                try {
                    // A malformed Vorbis header throws, and that is treated the same as a
                    // non-match so the Opus check still runs.
                    isVorbis = VorbisHeaders.verifyHeader(1, buffer, true);
                } catch (ParsingException e) {
                }

                if (isVorbis) {
                    this.streamReader = new VorbisPageReader();
                    return true;
                } else {
                    buffer.setPosition(0);
                    if (!OpusPageReader.startsWith(buffer, OpusPageReader.headerSignature)) {
                        return false;
                    }
                    streamReader = new OpusPageReader();
                    return true;
                }
            }
        } else {
            return false;
        }
    }

    @Override
    public final void seek(long position, long timeUs) {
        // A seek before any successful sniff does nothing.
        PageStreamReader reader = this.streamReader;
        if (reader != null) {
            PacketAssembler packets = reader.packetReader;
            PageHeader header = packets.pageHeader;
            // Clearing the page header and the assembler makes the next read start on a fresh page
            // instead of finishing a stale packet.
            header.typeFlags = 0;
            header.granulePosition = 0L;
            header.segmentCount = 0;
            header.headerSize = 0;
            header.bodySize = 0;
            packets.buffer.reset(0);
            packets.segmentIndex = -1;
            packets.populated = false;
            // Seeking to the start resets the reader. Header parsing is redone only if no seek map
            // was produced yet.
            if (position == 0L) {
                reader.reset(!reader.seekMapSet);
                return;
            }
            // During header parsing (state 0) only the assembler is cleared and the state is kept.
            if (reader.state != 0) {
                // Converts time to granules. At 44100 Hz and 2,000,000 µs this gives 44100 *
                // 2000000 / 1000000 = 88200.
                long granule = reader.targetGranule = reader.sampleRate * timeUs / 1000000L;
                PageSeeker seeker = reader.seeker;
                String deviceTag = MediaUtil.tag;
                seeker.startSeek(granule);
                reader.state = 2;
            }
        }
    }

    @Override
    public final void release() {
    }

    @Override
    public final int read(MediaInput input, SeekTarget seekPosition) throws EOFException, ParsingException {
        // Fails fast if init was never called.
        extractorOutput.getClass();
        if (streamReader == null) {
            if (sniffBitstream(input)) {
                // The sniff only peeked, so the peek position is rewound before real parsing.
                input.resetPeek();
            } else {
                throw ParsingException.create("Failed to determine bitstream type", null);
            }
        }

        if (!fakeTrackOutputSet) {
            // Track 0 of type 1 becomes the single sample sink. release is called on the output
            // once this track exists.
            SampleSink fakeExtractorOutput = extractorOutput.track(0, 1);
            extractorOutput.release();
            streamReader.outputSource = extractorOutput;
            streamReader.sampleSink = fakeExtractorOutput;
            streamReader.reset(true);
            fakeTrackOutputSet = true;
        }

        PageStreamReader reader = streamReader;
        PacketAssembler packets = reader.packetReader;
        reader.sampleSink.getClass();
        String deviceTag = MediaUtil.tag;
        // Return 0 means call again, 1 means the caller must reposition the input to
        // seekPosition.position, and -1 means the stream is finished.
        switch (reader.state) {
            case 1:
                input.skip((int) reader.payloadStart);
                reader.state = 2;
                return 0;
            case 2:
                // A value of 0 or more is a byte position to jump to. Any value below -1 encodes a
                // found granule, for example -5 gives onSeekEnd(3). A value of -1 means no seek
                // work is pending.
                long seekPositionA = reader.seeker.read(input);
                if (seekPositionA >= 0L) {
                    seekPosition.position = seekPositionA;
                    return 1;
                }
                if (seekPositionA < -1L) {
                    reader.onSeekEnd(-(seekPositionA + 2L));
                }

                // The seek index and duration are published once, on the first pass through state
                // 2.
                if (!reader.seekMapSet) {
                    SeekIndex flacSeekPoint = reader.seeker.createSeekIndex();
                    flacSeekPoint.getClass();
                    reader.outputSource.init(flacSeekPoint);
                    reader.sampleSink.setDuration(flacSeekPoint.getDurationUs());
                    reader.seekMapSet = true;
                }

                // A positive packetLength left by header parsing means the packet already in the
                // buffer is consumed first, before populate reads another.
                if (reader.packetLength > 0L || packets.populate(input)) {
                    reader.packetLength = 0L;
                    ParseBuffer assembledFlacFrame = packets.buffer;
                    long granules = reader.granuleCount(assembledFlacFrame);
                    if (granules >= 0L) {
                        long granule = reader.currentGranule;
                        // Packets that end before the target granule are skipped. Clearing the
                        // target to -1 afterwards lets every later packet through.
                        if (granule + granules >= reader.targetGranule) {
                            // For example, granule 48000 at a sample rate of 48000 gives 1,000,000
                            // µs.
                            long timeUs = granule * 1000000L / reader.sampleRate;

                            reader.sampleSink.writeData(assembledFlacFrame.limit, assembledFlacFrame);
                            reader.sampleSink.writeMetadata(timeUs, 1, assembledFlacFrame.limit, 0, null);
                            reader.targetGranule = -1L;
                        }
                    }
                    // The granule count advances even for skipped packets, so later timestamps
                    // stay aligned.
                    reader.currentGranule += granules;
                    return 0;
                }
                reader.state = 3;
                return -1;
            case 0:
                ParseBuffer packetData;
                while (true) {
                    // Each header packet moves payloadStart past itself. The loop ends on the
                    // first packet that readHeaders rejects, which is left in the buffer for state
                    // 2.
                    if (packets.populate(input)) {
                        packetData = packets.buffer;
                        long position = input.getPosition();
                        long payloadStart = reader.payloadStart;
                        reader.packetLength = position - payloadStart;
                        if (reader.readHeaders(packetData, payloadStart, reader.setupData)) {
                            reader.payloadStart = input.getPosition();
                            continue;
                        }
                        break;
                    }

                    reader.state = 3;
                    return -1;
                }


                // The sample rate taken here is needed by both the seek conversion and the
                // timestamp conversion.
                androidx.media3.common.b format = (androidx.media3.common.b) reader.setupData.format;
                reader.sampleRate = format.G;
                // formatSet keeps the format from being sent to the sink again after a reset.
                if (!reader.formatSet) {
                    reader.sampleSink.setFormat(format);
                    reader.formatSet = true;
                }

                ProvidedSeeker providedSeeker = (ProvidedSeeker) reader.setupData.seeker;
                if (providedSeeker != null) {
                    reader.seeker = providedSeeker;
                } else if (input.getLength() == -1L) {
                    reader.seeker = new StaticSeeker(25);
                } else {
                    PageHeader flacDecoderJni = packets.pageHeader;
                    // Bit 4 of the current page's flags is passed on to RangeSeeker together with
                    // the page's total size and granule.
                    boolean flacStreamMetadataAvailable = (flacDecoderJni.typeFlags & 4) != 0;
                    reader.seeker = new RangeSeeker(reader, reader.payloadStart, input.getLength(), flacDecoderJni.headerSize + flacDecoderJni.bodySize, flacDecoderJni.granulePosition, flacStreamMetadataAvailable);
                }
                reader.state = 2;
                byte[] data = packetData.data;
                int dataLength = data.length;

                // already at the largest packet size (255 segments of 255 bytes)
                if (dataLength == 65025) {
                    return 0;
                }
                // Grows the backing array to at least 65025 bytes while keeping the current limit,
                // so later packets of any size fit without reallocating.
                byte[] expanded = Arrays.copyOf(data, Math.max(65025, packetData.limit));
                packetData.replaceData(packetData.limit, expanded);

                return 0;
            case 3:
                return -1;
            default:
                // Any state outside 0 to 3 is reported, and 0 is returned.
                ErrorReporter2.reportUnexpected();
                return 0;
        }
    }
}
