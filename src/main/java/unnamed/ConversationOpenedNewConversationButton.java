/*
 * Singleton UI event for the new-conversation button on the conversation-opened screen, whose
 * equality depends on the class alone.
 */
package unnamed;

public final class ConversationOpenedNewConversationButton extends UiEvent {
   public static final ConversationOpenedNewConversationButton INSTANCE = new ConversationOpenedNewConversationButton("conversationOpened", "newConversationButton");

   public ConversationOpenedNewConversationButton(String screen, String element) {
      super(screen, element);
   }

   @Override
   public final boolean equals(Object other) {
      // Any two instances are equal, whatever screen and element they were built with, and the
      // constant hashCode keeps that consistent.
      if (this == other) {
         return true;
      } else {
         return other instanceof ConversationOpenedNewConversationButton;
      }
   }

   @Override
   public final int hashCode() {
      return 91082124;
   }

   @Override
   public final String toString() {
      return "ConversationOpenedNewConversationButton";
   }
}
