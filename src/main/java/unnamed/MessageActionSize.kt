/*
 * Enumerates three message action sizes, serialized by kotlinx.serialization under a fixed name.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.conversationkit.android.model.MessageActionSize")
enum class MessageActionSize {
	FULL,
	
	TALL,
	
	COMPACT,
}
