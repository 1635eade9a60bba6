/*
 * Conversation status read and written as the lowercase strings active or idle; any other string
 * fails decoding.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.conversationkit.android.model.ConversationStatus")
enum class ConversationStatus {
    @SerialName("active") ACTIVE,
    @SerialName("idle") IDLE
}
