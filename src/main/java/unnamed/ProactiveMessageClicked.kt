/*
 * Event raised when a proactive message is clicked. toString builds its text from id, timestamp
 * and data through BuilderAppenderWithSeparator, and closes it with a parenthesis.
 */
package unnamed

/**
 * Event containing proactive message info when clicked.
 */
public data class ProactiveMessageClicked(
	public val id: String,
	public val timestamp: Long,
	public val data: MessageData,
) : MessageEvent() {

	override public fun toString(): String {
		val builder = BuilderAppenderWithSeparator.startLong(timestamp, "ProactiveMessageClicked(id=", id, ", timestamp=")
		val text = builder.append(", data=").append(data).append(')').toString()
		return text
	}
}
