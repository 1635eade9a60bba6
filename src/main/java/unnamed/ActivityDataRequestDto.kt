/*
 * Serializable request body pairing a message author with the activity data being sent.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
public data class ActivityDataRequestDto
public constructor(
    public val author: MessageAuthor,
    public val activity: ActivityData,
)
