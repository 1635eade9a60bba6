/*
 * Maps each MessageDeliveryState ordinal to a fixed case number from 1 to 6, so a switch over that
 * enum branches on stable numbers rather than raw ordinals.
 */
package unnamed;

public abstract class AuthStatusSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[MessageDeliveryState.values().length];
        // Each assignment has its own try, so a constant that is absent at run time throws
        // NoSuchFieldError and leaves only its own slot at 0.
        try {
            mapping[MessageDeliveryState.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[MessageDeliveryState.INBOUND.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[MessageDeliveryState.OUTBOUND_SENT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[MessageDeliveryState.OUTBOUND_SENDING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[MessageDeliveryState.OUTBOUND_FAILED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[MessageDeliveryState.INBOUND_FAILED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
