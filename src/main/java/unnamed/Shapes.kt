/*
 * Holds one corner-based shape for each size step from extraSmall to extraExtraLarge, each
 * defaulting to the matching ShapeDefaults value. As a data class, it gets value equality and
 * copy.
 */
package unnamed

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.material3.ShapeDefaults

public data class Shapes(
    val extraSmall: CornerBasedShape = ShapeDefaults.ExtraSmall,
    val small: CornerBasedShape = ShapeDefaults.Small,
    val medium: CornerBasedShape = ShapeDefaults.Medium,
    val large: CornerBasedShape = ShapeDefaults.Large,
    val extraLarge: CornerBasedShape = ShapeDefaults.ExtraLarge,
    val largeIncreased: CornerBasedShape = ShapeDefaults.LargeIncreased,
    val extraLargeIncreased: CornerBasedShape = ShapeDefaults.ExtraLargeIncreased,
    val extraExtraLarge: CornerBasedShape = ShapeDefaults.ExtraExtraLarge,
) {
    /**
     * The text form does not follow constructor order: it lists largeIncreased straight after
     * large, before extraLarge.
     */
    override fun toString(): String =
        "Shapes(extraSmall=$extraSmall, small=$small, medium=$medium, large=$large, largeIncreased=$largeIncreased" +
            ", extraLarge=$extraLarge, extralargeIncreased=$extraLargeIncreased, extraExtraLarge=$extraExtraLarge)"
}
