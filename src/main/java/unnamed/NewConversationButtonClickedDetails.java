/*
 * Value object that carries the source of a new-conversation button click; the getClass call
 * rejects a null source at construction. Equality compares the sources by reference, and the hash
 * code and string form come from the source alone.
 */
package unnamed;

public final class NewConversationButtonClickedDetails {
    public final NewConversationSource source;

    public NewConversationButtonClickedDetails(NewConversationSource newConversationSource) {
        newConversationSource.getClass();
        this.source = newConversationSource;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NewConversationButtonClickedDetails)) {
            return false;
        }
        NewConversationButtonClickedDetails newConversationButtonClickedDetails = (NewConversationButtonClickedDetails) obj;
        return this.source == newConversationButtonClickedDetails.source;
    }

    @Override
    public final int hashCode() {
        return this.source.hashCode();
    }

    @Override
    public final String toString() {
        return "NewConversationButtonClickedDetails(newConversationSource=" + this.source + ")";
    }
}
