/*
 * Builds two defaults once at class load: a Scheduler2 over ShapeParams(12), and a color holder
 * pairing one color with its 0.4-alpha copy.
 */
package unnamed;

public abstract class ThemeDefaults {
    public static final Scheduler2 defaultShape;
    public static final DefaultColorHolder defaultColor;

    static {
        defaultShape = new Scheduler2(new ShapeParams(12));
        long enabledContent = ColorId.colorFrom(4282550004L);
        defaultColor = new DefaultColorHolder(enabledContent, ColorDefaults.withAlpha(0.4f, enabledContent));
    }
}
