package unnamed;

/** Thrown when decoding fails for a given format. */
public final class FormatDecodingException extends Exception {

  public final androidx.media3.common.b format;

  /**
   * @param decoderException Underlying exception cause for the decoding failure.
   * @param format The format associated with the failure.
   */
  public FormatDecodingException(Exception decoderException, androidx.media3.common.b format) {
    // The decoder exception becomes the cause returned by getCause().
    super(decoderException);
    this.format = format;
  }
}
