/*
 * Enum of call kinds, serialized through the custom CallTypeSerializer.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = CallTypeSerializer::class)
enum class CallType {
    @SerialName("call")
    CALL,
    UNKNOWN
}
