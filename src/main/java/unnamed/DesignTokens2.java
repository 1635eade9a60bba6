package unnamed;

/**
 * Groups fixed design token choices as static constants: several colors, three typography styles
 * and one corner shape. The abstract class has no instance members, so it is used only through
 * these fields.
 */
public abstract class DesignTokens2 {
    /**
     * Each field aliases an enum constant, so comparing these fields with == against the enum
     * values works.
     */
    public static final ColorToken primaryColor = ColorToken.Primary;
    public static final TypographyToken labelTypography = TypographyToken.LabelLarge;
    public static final ColorToken surfaceContainerColor = ColorToken.SurfaceContainerHigh;
    public static final CornerToken cornerExtraLargeShape = CornerToken.CornerExtraLarge;
    public static final ColorToken onSurfaceColor = ColorToken.OnSurface;
    public static final TypographyToken headlineTypography = TypographyToken.HeadlineSmall;
    public static final ColorToken onSurfaceVariantColor = ColorToken.OnSurfaceVariant;
    public static final TypographyToken bodyTypography = TypographyToken.BodyMedium;
    public static final ColorToken secondaryColor = ColorToken.Secondary;
}
