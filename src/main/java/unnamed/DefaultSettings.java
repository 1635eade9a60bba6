/*
 * Holds one shared instance of a ConversationEvent subclass that adds no members.
 */
package unnamed;

public final class DefaultSettings extends ConversationEvent {
    public static final DefaultSettings INSTANCE = new DefaultSettings();

}
