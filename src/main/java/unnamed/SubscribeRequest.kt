/*
 * Serializable subscribe message with an optional extension and id.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
internal data class SubscribeRequest(
    val channel: String,
    val clientId: String,
    val subscription: String,
    val ext: RequestExtension? = null,
    val id: String? = null
) {

    /**
     * Fixes channel to /meta/subscribe and leaves id null, so callers supply only clientId,
     * subscription and ext.
     */
    internal constructor(
        clientId: String,
        subscription: String,
        ext: RequestExtension?
    ) : this(
        channel = "/meta/subscribe",
        clientId = clientId,
        subscription = subscription,
        ext = ext
    )
}
