/*
 * Serializable response body carrying only the uploaded message's ID.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class UploadFileResponseDto(
    val messageId: String
)
