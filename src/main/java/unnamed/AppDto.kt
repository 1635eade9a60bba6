/*
 * A serializable record of an app's id, status, name and settings.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
internal data class AppDto(
    val id: String,
    val status: String,
    val name: String,
    val settings: AppSettingsDto
)
