/*
 * Static tables that map enum ordinals to the small case numbers a switch uses. Each listed
 * constant maps to a 1-based number in listed order, and entries for any other constant stay 0.
 */
package unnamed;

public abstract class EnumStateMappings {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        // Each array is sized by the enum's current constant count, so it can be indexed by any
        // ordinal.
        int[] is = new int[RealtimeConnectionState.values().length];
        try {
            // A constant that is missing when the program runs throws NoSuchFieldError. The catch
            // skips only that constant, so its entry stays 0 and the others are still filled.
            is[RealtimeConnectionState.DISCONNECTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[RealtimeConnectionState.CONNECTING_REALTIME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[RealtimeConnectionState.CONNECTED_REALTIME.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = is;
        int[] is1 = new int[ConversationsLoadState.values().length];
        try {
            is1[ConversationsLoadState.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            is1[ConversationsLoadState.LOADING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            is1[ConversationsLoadState.FAILED_ENTRY_POINT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            is1[ConversationsLoadState.FAILED_CONVERSATIONS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            is1[ConversationsLoadState.IDLE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$1 = is1;
    }
}
