/*
 * Performs one of two remote calls through the repository's client, chosen by caseIndex. The
 * arguments come from request.value, which must be a RemoteFetchRequest in case 0 and a
 * DownloadRequest otherwise, or the cast throws.
 */
package unnamed

class RemoteFetchLambda(
    private val state: SessionRepository,
    private val request: RequestHolder,
    private val caseIndex: Int
) {
    suspend operator fun invoke(): Any {
        return when (caseIndex) {
            0 -> state.api.client.fetch(
                (request.value as RemoteFetchRequest).baseUrl,
                RequestBuilder38(),
                (request.value as RemoteFetchRequest).sessionId,
                (request.value as RemoteFetchRequest).authToken
            ).let { response ->
                val req = request.value as RemoteFetchRequest
                // The result pairs the requesting conversation id with the response summary.
                RefreshTrigger(req.conversationId, response.summary)
            }
            else -> {
                state.api.client.fetch(
                    (request.value as DownloadRequest).fileId,
                    RequestBuilder39(),
                    (request.value as DownloadRequest).baseUrl,
                    (request.value as DownloadRequest).sessionId
                ).let { response ->
                    state.dragScope.handle(ItemSelection(response))
                    // The response goes to dragScope as an ItemSelection, so this branch returns
                    // only EmptyResult.value.
                    EmptyResult.value
                }
            }
        }
    }
}
