package unnamed

import java.net.MalformedURLException
import java.net.URL
import kotlin.text.Regex

class FetchSource(@JvmField val source: FetchBackend) : Fetcher {

    /**
     * Serializes [args] and passes the call on to [FetchBackend.fetch].
     * @param companyInfo The id passed on to the backend.
     * @param endpoint The API endpoint to call.
     * @param args The body to send to the server.
     */
    suspend fun fetch(companyInfo: Long, endpoint: Endpoint?, args: String?): Result<Any?> {
        val serialized = NodeInvalidator.serialize(args)
        return source.fetch(companyInfo, endpoint, serialized)
    }

    /**
     * Tries to parse the given [jsonString].
     * @param jsonString The string to be parsed.
     * @return [Result] holding the parsed value, or the exception thrown while parsing.
     */
    fun tryParse(jsonString: String): Result<Any?> {
        // Only Exception is caught; other Throwables propagate out of tryParse.
        return try {
            Result.success(JsonParser.parse(jsonString))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * @param url The URL to check.
     * @return True if the URL's host ends with the configured domain and its path is a help-center article path.
     */
    suspend fun isGuideArticleUrl(url: String): Boolean {
        val settings = source.fetchDomainSettings()
        // A failed settings fetch makes every URL count as not an article.
        if (settings.exceptionOrNull() == null) {
            val domain = settings.getOrThrow().domain
            val targetDomainName =
                try {
                    // A string that is not a well-formed URL returns false instead of throwing.
                    URL(url)
                } catch (e: MalformedURLException) {
                    return false
                }

            // Article paths look like /hc/<locale>/articles/<number>, optionally followed by a slug.
            return targetDomainName.host.endsWith(domain) &&
                    Regex("""/hc/([a-z-]+)/articles/(\d+)(?:[/-]?.*)?$""").matches(targetDomainName.path)
        }
        return false
    }

    /**
     * Serializes [args] and passes the call on to [FetchBackend.fetchUnauthenticated].
     * @param companyInfo The id passed on to the backend.
     * @param endpoint The API endpoint to call.
     * @param args The body to send to the server.
     */
    suspend fun fetchUnauthenticated(companyInfo: Long, endpoint: Endpoint?, args: String?): Result<Any?> {
        val serialized = NodeInvalidator.serialize(args)
        return source.fetchUnauthenticated(companyInfo, endpoint, serialized)
    }
}
