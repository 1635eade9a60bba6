/*
 * Switch lookup tables that map enum ordinals to dense case numbers, one table for
 * ConversationEventType and one for ParticipantType. Constants that are not listed keep the array
 * default of 0, which matches no case.
 */
package unnamed;

public abstract class ConversationEnumMappings {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        int[] iArr = new int[ConversationEventType.values().length];
        // Each assignment is guarded by NoSuchFieldError so that a constant missing from the enum
        // at run time leaves its slot at 0 instead of failing class initialisation.
        try {
            iArr[ConversationEventType.CONVERSATION_READ.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[ConversationEventType.CONVERSATION_ROUTING_QUEUED.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[ConversationEventType.CONVERSATION_ROUTING_ASSIGNED.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[ConversationEventType.CONVERSATION_ROUTING_CLEARED.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        $EnumSwitchMapping$0 = iArr;
        int[] iArr2 = new int[ParticipantType.values().length];
        try {
            // In this second table USER maps to 1 and BUSINESS to 2.
            iArr2[ParticipantType.USER.ordinal()] = 1;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            iArr2[ParticipantType.BUSINESS.ordinal()] = 2;
        } catch (NoSuchFieldError unused6) {
        }
        $EnumSwitchMapping$1 = iArr2;
    }
}
