/*
 * Serializable retry policy: intervals, integer backoff multiplier and maximum retry count.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class RestRetryPolicyDto(
    val intervals: RetryIntervals,
    val backoffMultiplier: Int,
    val maxRetries: Int
)
