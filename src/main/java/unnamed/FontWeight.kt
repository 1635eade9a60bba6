/*
 * Represents a font weight limited to 1 through 1000, ordered, compared and hashed by its integer
 * value, with named constants and a list of nine standard weights.
 */
package unnamed

class FontWeight constructor(val weight: Int) : Comparable<FontWeight> {
    init {
        // Rejects 0 or 1001 at construction, so every instance holds a value from 1 to 1000.
        if (weight !in 1..1000) {
            throwIllegalArgumentException("Font weight can be in range [1, 1000]. Current value: $weight")
        }
    }

    /**
     * Orders by numeric weight, so Light (300) sorts before Bold (700).
     */
    override operator fun compareTo(other: FontWeight) = weight.compareTo(other.weight)

    override fun equals(other: Any?) = other is FontWeight && weight == other.weight

    /**
     * Returns the hashcode of this object.
     */
    override fun hashCode(): Int = weight

    override fun toString(): String {
        return "FontWeight(weight=$weight)"
    }

    companion object {
        val Light = FontWeight(300)
        val Normal = FontWeight(400)
        val Medium = FontWeight(500)
        val SemiBold = FontWeight(600)
        val Bold = FontWeight(700)
        /**
         * These aliases refer to the same instances as Light, Normal, Medium and SemiBold.
         */
        val PrimaryLight = Light
        val PrimaryNormal = Normal
        val PrimaryMedium = Medium
        val PrimarySemiBold = SemiBold
        /**
         * Lists the weights from 100 to 900 in ascending steps of 100.
         */
        val AllWeights: List<FontWeight> = listOf(
            FontWeight(100),
            FontWeight(200),
            PrimaryLight,
            PrimaryNormal,
            PrimaryMedium,
            PrimarySemiBold,
            Bold,
            FontWeight(800),
            FontWeight(900)
        )
    }
}
