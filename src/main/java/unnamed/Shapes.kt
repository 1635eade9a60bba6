package unnamed

/**
 * Every parameter defaults to ShapeDefaults, so Shapes() gives the default set, and equality
 * covers all eight.
 */
public data class Shapes(
    val extraSmall: CornerBasedShape = ShapeDefaults.extraSmall,
    val small: CornerBasedShape = ShapeDefaults.small,
    val medium: CornerBasedShape = ShapeDefaults.medium,
    val large: CornerBasedShape = ShapeDefaults.large,
    val extraLarge: CornerBasedShape = ShapeDefaults.extraLarge,
    val largeIncreased: CornerBasedShape = ShapeDefaults.largeIncreased,
    val extraLargeIncreased: CornerBasedShape = ShapeDefaults.extraLargeIncreased,
    val extraExtraLarge: CornerBasedShape = ShapeDefaults.extraExtraLarge,
) {
    /**
     * The field order here differs from the constructor order.
     */
    override fun toString(): String =
        "Shapes(extraSmall=$extraSmall, small=$small, medium=$medium, large=$large, largeIncreased=$largeIncreased" +
            ", extraLarge=$extraLarge, extralargeIncreased=$extraLargeIncreased, extraExtraLarge=$extraExtraLarge)"
}
