/*
 * Serializable form content, tagged "form", carrying a form id and its message fields;
 * blockChatInput defaults to false.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("form")
data class Form(
    val formId: String,
    val fields: List<MessageField>,
    override val blockChatInput: Boolean? = false
) : Content(type = ContentType.FORM) {
}
