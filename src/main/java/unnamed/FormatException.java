/*
 * Checked exception that keeps an androidx.media3.common.b value next to either a message or a
 * cause.
 */
package unnamed;

public final class FormatException extends Exception {

  public final androidx.media3.common.b format;

  public FormatException(String message, androidx.media3.common.b format) {
    super(message);
    this.format = format;
  }

  public FormatException(Exception e, androidx.media3.common.b format) {
    super(e);
    this.format = format;
  }
}
