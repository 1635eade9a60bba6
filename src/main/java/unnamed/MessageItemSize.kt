/*
 * Two-value size enum, serialized under a fixed serial name.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.conversationkit.android.model.MessageItemSize")
public enum class MessageItemSize {
    COMPACT, LARGE;
}
