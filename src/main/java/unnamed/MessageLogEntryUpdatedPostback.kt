/*
 * Bundles updated message log entries, a banner flag and per-postback statuses.
 */
package unnamed

data class MessageLogEntryUpdatedPostback(val messageLogEntryList: ArrayList<*>, val showBanner: Boolean,
    val updatedPostbackStatuses: Map<*, *>)
