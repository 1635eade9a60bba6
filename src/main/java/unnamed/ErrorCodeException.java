/*
 * Checked exception that carries an integer code and no message.
 */
package unnamed;

public final class ErrorCodeException extends Exception {
   public final int code;

   public ErrorCodeException(int code) {
      this.code = code;
   }
}
