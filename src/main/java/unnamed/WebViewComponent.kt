/*
 * A serializable content node describing a web view action, registered under the serial name
 * "webview". The metadata property has a default, so input that leaves it out decodes as an empty
 * map.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("webview")
data class WebViewComponent(
    override val id: String,
    val metadata: Map<String, String> = mapOf(),
    val text: String?,
    val uri: String?,
    val fallback: String?,
    val isDefault: Boolean,
    val openOnReceive: Boolean,
    val size: MessageActionSize,
    val sourceType: LinkSourceType,
) : ContentNode(ActionType.WEBVIEW) {
    /**
     * The output is labelled "WebView" and prints isDefault as "default".
     */
    override fun toString(): String {
        return "WebView(id=$id, metadata=$metadata, text=$text, uri=$uri, fallback=$fallback, default=$isDefault, " +
            "openOnReceive=$openOnReceive, size=$size, sourceType=$sourceType)"
    }
}
