/*
 * A checked exception that takes no arguments and always carries the fixed message "Unable to find
 * conversation".
 */
package unnamed;

public final class ConversationNotFoundException extends Exception {
    public ConversationNotFoundException() {
        super("Unable to find conversation");
    }
}
