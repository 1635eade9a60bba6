/*
 * Holds an alignment, a size function and an animation spec, and compares and hashes by those
 * three. Clip is not stored and is always treated as true.
 */
package unnamed

internal class ChangeSize constructor(
    val alignment: Alignment3,
    val size: Function1<*, *>,
    val animationSpec: xw9
) {
    /**
     * The text always ends with clip=true, because there is no clip field to read.
     */
    public override fun toString(): String = """ChangeSize(alignment=${alignment}, size=${size}, animationSpec=${animationSpec}, clip=true)"""

    public override fun hashCode(): Int {
        var result: Int = alignment.hashCode()
        result = 31 * result + size.hashCode()
        result = 31 * result + animationSpec.hashCode()
        // The constant true shifts every hash by the same amount, so objects with equal fields
        // still hash alike.
        result = 31 * result + true.hashCode()
        return result
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ChangeSize) {
            return false
        }
        if (alignment != other.alignment) {
            return false
        }
        if (size != other.size) {
            return false
        }
        if (animationSpec != other.animationSpec) {
            return false
        }
        return true
    }
}
