/*
 * Serializable response body holding one settings value of type gf9.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class SettingsResponseDto(
    val settings: gf9
)
