/*
 * Declares a suspending call that posts a FrontendEventBatch for one client id.
 */
package unnamed

internal interface FrontendEventsApi {
    @Endpoint("/frontendevents/dl")
    suspend fun sendEvents(
        @RequestParam("client") clientId: String,
        @Body events: FrontendEventBatch,
    )
}
