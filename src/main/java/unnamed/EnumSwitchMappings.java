/*
 * Holds lookup tables that turn the ordinal of a MessagePlacement, GroupPlacement or
 * BubbleDirection constant into a fixed case number starting at 1, so a switch over the enum runs
 * on stable integers whatever the declaration order. Each table is sized to its enum's constant
 * count and filled once when the class is initialised.
 */
package unnamed;

public abstract class EnumSwitchMappings {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;

    static {
        int[] iArr = new int[MessagePlacement.values().length];
        try {
            // Each assignment sits in its own try so that a constant missing at run time only
            // leaves its slot at 0 instead of failing class initialisation; for example
            // GROUP_MIDDLE maps to 3 whatever its ordinal.
            iArr[MessagePlacement.STANDALONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[MessagePlacement.GROUP_TOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[MessagePlacement.GROUP_MIDDLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[MessagePlacement.GROUP_BOTTOM.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = iArr;
        // Same numbering as the first table, so equal-named placements in both enums map to the
        // same case number.
        int[] iArr2 = new int[GroupPlacement.values().length];
        try {
            iArr2[GroupPlacement.STANDALONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr2[GroupPlacement.GROUP_TOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr2[GroupPlacement.GROUP_MIDDLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr2[GroupPlacement.GROUP_BOTTOM.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$1 = iArr2;
        // Any BubbleDirection ordinal not assigned below reads 0, which matches no case.
        int[] iArr3 = new int[BubbleDirection.values().length];
        try {
            iArr3[BubbleDirection.INBOUND.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr3[BubbleDirection.OUTBOUND.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$2 = iArr3;
    }
}
