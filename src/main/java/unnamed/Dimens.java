package unnamed;

/**
 * Constants for dimensions.
 */
public abstract class Dimens {

    /**
     * Default size.
     */
    public static final float DEFAULT_SIZE;

    static {
        // The padding value is created but not kept.
        DimensionUtils.padding(16.0F, 8.0F);
        // Assigned after the padding call, which always runs during class initialization.
        DEFAULT_SIZE = 200.0F;
    }

}
