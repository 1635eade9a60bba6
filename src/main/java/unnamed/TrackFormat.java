/*
 * Immutable grouping of a primary and a secondary format with a track count, a track type, a
 * stream config and an output config.
 */
package unnamed;

import java.util.Objects;

public final class TrackFormat {
   public final androidx.media3.common.b format;
   public final androidx.media3.common.b secondaryFormat;
   public final int tracksCount;
   public final int trackType;
   public final StreamConfig sampleStream;
   public final OutputConfig outputHolder;

   public TrackFormat(androidx.media3.common.b format, androidx.media3.common.b secondaryFormat, int tracksCount, int trackType, StreamConfig sampleStream, OutputConfig outputHolder) {
      this.format = format;
      this.secondaryFormat = secondaryFormat;
      this.tracksCount = tracksCount;
      this.trackType = trackType;
      this.sampleStream = sampleStream;
      this.outputHolder = outputHolder;
   }

   public static boolean isRawAudio(TrackFormat trackFormat) {
      // Compares the primary format's n with the audio/raw MIME type; Objects.equals returns false
      // when n is null.
      return Objects.equals(trackFormat.format.n, "audio/raw");
   }
}
