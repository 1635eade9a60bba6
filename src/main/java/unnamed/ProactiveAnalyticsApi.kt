/*
 * Declares a suspending POST that sends one proactive message analytics event, with an optional
 * client parameter.
 */
package unnamed

interface ProactiveAnalyticsApi {
    @HttpPost("/frontendevents/pca")
    suspend fun postProactiveMessageEvent(
        @RequestParam("client") client: String?,
        @BodyParam proactiveMessageAnalyticsEvent: ProactiveMessageAnalyticsEvent
    )
}
