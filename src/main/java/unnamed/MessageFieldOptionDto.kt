/*
 * Serializable name and label pair for one message field option.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class MessageFieldOptionDto(
    val name: String,
    val label: String
) {
}
