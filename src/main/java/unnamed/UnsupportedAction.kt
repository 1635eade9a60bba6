/*
 * Serializable content of type UNSUPPORTED under the serial name unsupported, which gets an id
 * from HashCombiner.generateId when created. Equality, hashing and the text form compare and show
 * only that id.
 */
package unnamed

@SerialName(
    value = "unsupported",
)
@Serializable2
class UnsupportedAction : Content(ContentType.UNSUPPORTED) {
    val id: String = HashCombiner.generateId()

    companion object {}

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UnsupportedAction) return false
        if (id != other.id) return false
        return true
    }

    override fun hashCode(): Int = id.hashCode()

    override fun toString(): String = StringAndStyleUtils.concatThree("Unsupported(id=", id, ")")

}
