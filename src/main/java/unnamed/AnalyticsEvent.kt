/*
 * Serializable record of one user action plus the identifiers, version, channel, timestamp and
 * language sent with it.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class AnalyticsEvent(
    val buid: String,
    val suid: String,
    val uuid: String,
    val version: String,
    val channel: String,
    val timestamp: String,
    val language: String,
    val userAction: UserAction,
)
