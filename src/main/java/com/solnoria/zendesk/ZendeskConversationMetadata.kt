/*
 * Passes the user id and a non-blank app id to Zendesk as conversation fields; a null or blank
 * value is left out of the map.
 */
package com.solnoria.zendesk

import zendesk.android.Zendesk
import java.util.UUID

fun setZendeskConversationMetadata(
    userId: UUID?,
    appId: String?,
) {
    // Keys are Zendesk conversation field ids.
    Zendesk.instance.messaging.setConversationFields(
        buildMap {
            userId?.toString()?.let { put("35016457686045", it) }
            appId
                ?.takeIf { it.isNotBlank() }
                ?.let { put("23500023528093", it) }
        },
    )
}
