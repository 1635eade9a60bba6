/*
 * Status codes of a command response. Each is tied to a short code from 0 to 7 in declaration
 * order, with getCode exposing the number and toString giving a readable message.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ResponseStatus {
    SUCCESS((short) 0),
    ACCESS_DENIED((short) 1),
    INVALID_COMMAND((short) 2),
    INVALID_LENGTH((short) 3),
    INVALID_PARAM((short) 4),
    INVALID_STATE((short) 5),
    END_OF_OBJECT((short) 6),
    START_OBJECT_TRANSFER((short) 7);

    /**
     * Built once from values(), in declaration order.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    public static final ResponseStatusCompanion Companion = new ResponseStatusCompanion();
    private final short value;

    ResponseStatus(short value) {
        this.value = value;
    }

    public final short getCode() {
        return this.value;
    }

    /**
     * Each constant has fixed message text, and INVALID_STATE's text carries the suffix [NO LOGS].
     * All eight constants have a branch, so the default throw is not reached.
     */
    @Override
    public final String toString() {
        switch (this) {
            case SUCCESS:
                return "Success";
            case ACCESS_DENIED:
                return "Access denied";
            case INVALID_COMMAND:
                return "Invalid command";
            case INVALID_LENGTH:
                return "Invalid length";
            case INVALID_PARAM:
                return "Invalid parameter";
            case INVALID_STATE:
                return "Invalid state[NO LOGS]";
            case END_OF_OBJECT:
                return "End Of Object last element received";
            case START_OBJECT_TRANSFER:
                return "Start object transfer";
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }
}
