/*
 * ResultException carrying a message and a code; NO_RESULT is one shared instance with code 0 for
 * calls that have no result.
 */
package unnamed;

public final class NoConversationResultException extends ResultException {
  public static final NoConversationResultException NO_RESULT =
      new NoConversationResultException(
          "No ConversationKitResult to return for this call.", 0);

  public NoConversationResultException(String message, int code) {
    super(message, code);
  }
}
