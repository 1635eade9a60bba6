/*
 * Holds one file message entry of a conversation list with value-style equality. equals and
 * hashCode walk the same ten properties in the same order, so equal containers always hash alike,
 * and toString lists the same ten properties.
 */
package unnamed

class FileMessageContainer(
	val messageId: String,
	val label: String?,
	val avatarUrl: String?,
	val direction: MessageDirection,
	val position: CardGroupPosition,
	val shape: MessageShape,
	val status: DownloadResult,
	val message: ContentValue2,
	val receipt: MessageReceipt?,
) : ConversationEntry() {
	/**
	 * Every instance gets the same value, so this property never makes two containers differ, yet
	 * it still takes part in equals, hashCode and toString.
	 */
	val size = MessageSize.NORMAL
	
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is FileMessageContainer) return false
		if (messageId != other.messageId) return false
		if (label != other.label) return false
		if (avatarUrl != other.avatarUrl) return false
		// direction, position, shape and size are compared by reference rather than with equals.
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
		var result = messageId.hashCode()
		result = 31 * result + (label?.hashCode() ?: 0)
		result = 31 * result + (avatarUrl?.hashCode() ?: 0)
		result = 31 * result + direction.hashCode()
		result = 31 * result + position.hashCode()
		result = 31 * result + shape.hashCode()
		result = 31 * result + size.hashCode()
		result = 31 * result + status.hashCode()
		result = 31 * result + message.hashCode()
		result = 31 * result + (receipt?.hashCode() ?: 0)
		return result
	}
	override fun toString(): String {
		// Prints messageId under the key id.
		return "FileMessageContainer(" +
			"id=$messageId, " +
			"label=$label, " +
			"avatarUrl=$avatarUrl, " +
			"direction=$direction, " +
			"position=$position, " +
			"shape=$shape, " +
			"size=$size, " +
			"status=$status, " +
			"message=$message, " +
			"receipt=$receipt" +
			")"
	}
}
