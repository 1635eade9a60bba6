/*
 * Resolves the channel key from the config through the JSON format, then fetches that key's
 * settings from the service.
 */
package unnamed

class ResourceResolver(
    val service: SettingsService,
    val filter: JsonFormat,
    val config: ComponentConfig,
) {

    @Throws(ResolveException::class)
    suspend fun resolve(): SettingsResponse {
        // A missing key throws ResolveException.MISSING before any fetch is made.
        val key = KeyResolver.find(config.channelKey, filter)
            ?: throw ResolveException.MISSING
        return service.fetchSettings(key.key).settings
    }
}
