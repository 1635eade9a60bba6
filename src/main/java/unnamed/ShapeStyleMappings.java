package unnamed;

// Maps ShapeStyle constants to the indices used by switch statements.
public abstract class ShapeStyleMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Entries start at 1, so 0 marks a constant with no case. Each NoSuchFieldError catch lets
        // the table build even if that constant is absent at run time.
        int[] iArr = new int[ShapeStyle.values().length];
        try {
            iArr[ShapeStyle.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[ShapeStyle.CIRCLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = iArr;
    }
}
