/*
 * Serializable request body that carries a single locale string.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class UpdateAppUserLocaleDto(val locale: String)
