/*
 * Named event value whose single shared instance is built from a category, action and label.
 */
package unnamed;

public final class MessagingOpenedEvent extends AbstractNamedValue {
    public static final MessagingOpenedEvent MESSENGER_OPENED;

    public MessagingOpenedEvent(String category, String action, String label) {
        super(category, action, label);
    }

    @Override
    public final boolean equals(Object other) {
        // Any two instances are equal whatever their category, action or label; the constant hash
        // code keeps hashCode consistent with that.
        if (this == other) return true;
        if (!(other instanceof MessagingOpenedEvent)) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        return -2071925301;
    }

    @Override
    public final String toString() {
        return "MessagingOpened";
    }

    static {
        MESSENGER_OPENED = new MessagingOpenedEvent("messenger", "open", "messenger");
    }
}
