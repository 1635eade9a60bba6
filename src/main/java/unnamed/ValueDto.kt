/*
 * Serializable record of app, device and conversation settings. The first nine fields are required
 * when decoding; the last five default to null, so input may leave them out.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class ValueDto(
    val valueType: String,
    val operatingSystemVersion: String,
    val channelName: String,
    val multiConvoEnabled: Boolean,
    val canUserCreateMoreConversations: Boolean,
    val canUserSeeConversationList: Boolean,
    val device: String,
    val userType: String,
    val source: String,
    val launchType: String? = null,
    val size: String? = null,
    val senderType: String? = null,
    val elementChanged: String? = null,
    val exitAction: String? = null,
)
