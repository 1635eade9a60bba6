/*
 * Reads Opus streams in an Ogg container: readHeaders recognizes the identification packet and
 * then the comment packet by their 8-byte magic prefixes. It builds the stream format from the
 * first and adds metadata from the second. Any other packet ends header reading by returning
 * false. hasReadTags ensures comments are applied only once per reset.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

public final class OpusReader extends AudioReaderBase {

  public static final byte[] OPUS_HEAD = new byte[] {'O', 'p', 'u', 's', 'H', 'e', 'a', 'd'};
  public static final byte[] OPUS_TAGS = new byte[] {'O', 'p', 'u', 's', 'T', 'a', 'g', 's'};

  /**
   * Cleared only by a reset with resetFirstSampleBytes set, so an ordinary reset does not re-read
   * tags.
   */
  public boolean hasReadTags;

  @Override
  public final void reset(boolean resetFirstSampleBytes) {
    super.reset(resetFirstSampleBytes);
    if (resetFirstSampleBytes) {
      hasReadTags = false;
    }
  }

  @Override
  public final long getDurationUs(ParsableByteArray data) {
    byte[] packet = data.data;
    // Needs at least one byte, because packet[0] is read unconditionally; a one-byte packet uses 0
    // as the second byte.
    long duration = BitUtil.packetDurationUs(packet[0], packet.length > 1 ? packet[1] : (byte) 0);
    // Scaled by sampleRate over one million: a value of 20000 at 48000 Hz gives
    // 48000*20000/1000000 = 960.
    return sampleRate * duration / 1000000L;
  }

  @Override
  public final boolean readHeaders(ParsableByteArray packet, long position, HandlerSetSource setup)
      throws ParserException {
    if (peekMatches(packet, OPUS_HEAD)) {
      // The copy is trimmed to limit so the initialization data excludes unused trailing capacity.
      byte[] headerBytes = Arrays.copyOf(packet.data, packet.limit);
      int channelCount = headerBytes[9] & 0xFF;
      ArrayList<byte[]> initializationData = BitUtil.buildInitializationData(headerBytes);
      if (setup.format == null) {
        MediaFormatBuilder builder = new MediaFormatBuilder();
        builder.containerMimeType = MimeTypes.normalize("audio/ogg");
        builder.sampleMimeType = MimeTypes.normalize("audio/opus");
        builder.channelCount = channelCount;
        // The sample rate is fixed at 48000 whatever the header contains.
        builder.sampleRate = 48000;
        builder.initializationData = initializationData;
        setup.format = new androidx.media3.common.b(builder);
        return true;
      }
    } else if (peekMatches(packet, OPUS_TAGS)) {
      Objects.requireNonNull(setup.format);
      if (!hasReadTags) {
        hasReadTags = true;
        // Skips the 8-byte magic so comment parsing starts at the vendor string.
        packet.skipBytes(8); // tag header

        Metadata metadata = VorbisCommentParser.parseComments(com.google.common.collect.p2.u(
            (String[]) VorbisCommentParser.readComments(packet, false, false).second));
        if (metadata != null) {
          androidx.media3.common.b format = (androidx.media3.common.b) setup.format;
          MediaFormatBuilder builder = format.a();
          // New comments are merged with any metadata the format already had, rather than
          // replacing it.
          builder.metadata = metadata.concat(format.l);
          setup.format = new androidx.media3.common.b(builder);
          return true;
        }
      }
    } else {
      // An audio packet is only valid once a format exists, and returning false stops header
      // parsing.
      Objects.requireNonNull(setup.format);
      return false;
    }
    return true;
  }

  public static boolean peekMatches(ParsableByteArray data, byte[] expectedPrefix) {
    if (data.bytesLeft() < expectedPrefix.length) {
      return false;
    }

    // Position is saved and restored so matching never consumes bytes, and a short buffer returns
    // false before any read.
    int offset = data.position;
    byte[] header = new byte[expectedPrefix.length];
    data.readBytes(header, 0, expectedPrefix.length);
    data.setPosition(offset);
    return Arrays.equals(header, expectedPrefix);
  }
}
