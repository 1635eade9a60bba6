/*
 * Message element with value semantics: equals and hashCode cover all ten properties, including
 * size, and toString lists them in the same order.
 */
package unnamed

class FormMessageContainer(
    val id: String, val label: String?, val avatarUrl: String?, val direction: MessageDirection,
    val position: CardGroupPosition, val shape: MessageShape,
    val status: DownloadResult, val message: ContentValue2, val receipt: MessageReceipt?
) : FormElement() {

    /**
     * Always NORMAL, so it never makes two instances unequal, but it still feeds equals, hashCode
     * and toString.
     */
    val size: MessageSize = MessageSize.NORMAL

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FormMessageContainer) return false
        if (id != other.id) return false
        if (label != other.label) return false
        if (avatarUrl != other.avatarUrl) return false
        // Direction, position, shape and size are compared by reference, so two distinct but equal
        // instances of those types count as different.
        if (direction !== other.direction) return false
        if (position !== other.position) return false
        if (shape !== other.shape) return false
        if (size !== other.size) return false
        if (status != other.status) return false
        if (message != other.message) return false
        if (receipt != other.receipt) return false
        return true
    }

    override fun hashCode(): Int {
        // Each step adds the next field's hash and multiplies by 31. A null label, avatar or
        // receipt contributes 0, and the last field is added without a final multiply.
        var result = id.hashCode() * 31
        result = (result + (label?.hashCode() ?: 0)) * 31
        result = (result + (avatarUrl?.hashCode() ?: 0)) * 31
        result = (direction.hashCode() + result) * 31
        result = (position.hashCode() + result) * 31
        result = (shape.hashCode() + result) * 31
        result = (size.hashCode() + result) * 31
        result = (status.hashCode() + result) * 31
        result = (message.hashCode() + result) * 31
        return result + (receipt?.hashCode() ?: 0)
    }

    override fun toString(): String =
        "FormMessageContainer(id=$id, label=$label, avatarUrl=$avatarUrl, direction=$direction, position=$position, " +
            "shape=$shape, size=$size, status=$status, message=$message, receipt=$receipt)"

}
