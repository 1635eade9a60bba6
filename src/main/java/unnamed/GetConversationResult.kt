/*
 * Data class pairing a fetch result with a should-refresh flag.
 */
package unnamed

data class GetConversationResult(
    val result: FetchResult,
    val shouldRefresh: Boolean): ConversationResult()
