/*
 * Serializable record of client platform details and conversation capabilities, tagged with a
 * value type.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
internal data class ClientValue(
    val operatingSystemVersion: String,
    val channelName: String,
    val multiConvoEnabled: Boolean,
    val canUserCreateMoreConversations: Boolean,
    val canUserSeeConversationList: Boolean,
    val device: String,
    val userType: String,
    val source: String,
    val valueType: ClientValueTypeEnum
) {

    /**
     * Replaces the generated text so it is labelled Value instead of the class name, while listing
     * every property in declared order.
     */
    override fun toString(): String =
        "Value(operatingSystemVersion=$operatingSystemVersion, channelName=$channelName, " +
            "multiConvoEnabled=$multiConvoEnabled, canUserCreateMoreConversations=$canUserCreateMoreConversations, " +
            "canUserSeeConversationList=$canUserSeeConversationList, device=$device, userType=$userType, " +
            "source=$source, valueType=$valueType)"
}
