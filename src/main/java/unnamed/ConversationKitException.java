/*
 * Exception carrying a message; both constructors pass 0 as the code to CodedException.
 */
package unnamed;

public final class ConversationKitException extends CodedException {

  public ConversationKitException(String message) {
    super(message, 0);
  }

  public ConversationKitException(String message, int code) {
    super(message, 0);
  }
}
