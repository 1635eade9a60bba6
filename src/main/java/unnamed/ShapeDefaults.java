/*
 * Static defaults set once at class load: a size of 80 and the CornerNone corner shape.
 */
package unnamed;

public abstract class ShapeDefaults {
    public static final float defaultSize;
    public static final CornerShape defaultCornerShape;

    static {
        ColorRole containerColor = ColorRole.SurfaceContainer;
        defaultSize = 80.0F;
        defaultCornerShape = CornerShape.CornerNone;
    }
}
