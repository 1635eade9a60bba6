/*
 * Handles a conversation action as a suspending call through the given continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface SuspendableAction {
    Object handle(ConversationAction conversationAction, Continuation continuation);
}
