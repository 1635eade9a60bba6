package unnamed

import kotlinx.serialization.Serializable

/**
 * A form stored under its id together with its field values.
 */
@Serializable
internal data class StoredForm(
    val formId: String,
    val fields: MutableMap<String, String> = mutableMapOf()
)
