/*
 * Immutable value holding where the still photo and the video sit inside a motion photo file:
 * start positions and sizes as longs, plus the photo's presentation time in microseconds. equals
 * compares all five fields, hashCode folds the same five into one int, and toString lists them on
 * one line.
 */
package unnamed;

/**
 * Metadata about an embedded motion photo.
 */
public final class MotionPhotoMetadata implements MetadataEntry {

  public final long photoStartPosition;
  public final long photoSize;
  public final long photoPresentationTimestampUs;
  public final long videoStartPosition;
  public final long videoSize;

  /** Creates a new instance. */
  public MotionPhotoMetadata(
      long photoStartPosition,
      long photoSize,
      long photoPresentationTimestampUs,
      long videoStartPosition,
      long videoSize) {
    this.photoStartPosition = photoStartPosition;
    this.photoSize = photoSize;
    this.photoPresentationTimestampUs = photoPresentationTimestampUs;
    this.videoStartPosition = videoStartPosition;
    this.videoSize = videoSize;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    // Comparing exact classes makes any other MetadataEntry type unequal, even when its numbers
    // match.
    if (other == null || getClass() != other.getClass()) {
      return false;
    }
    MotionPhotoMetadata that = (MotionPhotoMetadata) other;
    return photoStartPosition == that.photoStartPosition
        && photoSize == that.photoSize
        && photoPresentationTimestampUs == that.photoPresentationTimestampUs
        && videoStartPosition == that.videoStartPosition
        && videoSize == that.videoSize;
  }

  @Override
  public int hashCode() {
    // Nests HashMixer.combine over the first four fields in declaration order, starting from 527
    // with 31 as the middle argument. Because only the fields that equals compares feed in, equal
    // objects hash equally.
    int result =
        HashMixer.combine(
            HashMixer.combine(
                HashMixer.combine(
                    HashMixer.combine(527, 31, photoStartPosition), 31, photoSize),
                31,
                photoPresentationTimestampUs),
            31,
            videoStartPosition);
    // The fifth field is added after the nested combines rather than passed through another one.
    return Long.hashCode(videoSize) + result;
  }

  @Override
  public String toString() {
    return "Motion photo metadata: photoStartPosition="
        + photoStartPosition
        + ", photoSize="
        + photoSize
        + ", photoPresentationTimestampUs="
        + photoPresentationTimestampUs
        + ", videoStartPosition="
        + videoStartPosition
        + ", videoSize="
        + videoSize;
  }
}
