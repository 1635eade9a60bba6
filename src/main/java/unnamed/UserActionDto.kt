/*
 * Serializable data describing one user action, with a nested ValueDto.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class UserActionDto(val category: String, val action: String, val label: String, val `value`: ValueDto)
