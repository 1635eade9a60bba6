/*
 * Stores Koin extensions by string id, hands each the Koin instance, and closes them together.
 */
package unnamed

class KoinExtensionRegistry(val koin: Koin) {

    @PublishedApi
    internal val extensions = HashMap<String, KoinExtension>()

    fun <T : KoinExtension> registerExtension(id: String, extension: T) {
        // A repeated id replaces the entry without closing the old extension.
        extensions[id] = extension
        extension.a(koin)
    }

    inline fun <reified T : KoinExtension> getExtensionOrNull(id: String): T? {
        return extensions[id] as? T
    }

    inline fun <reified T : KoinExtension> requireExtension(id: String): T {
        // A stored extension of the wrong type also hits this error.
        return extensions[id] as? T
            ?: error("Koin extension '$id' not found.")
    }

    fun closeExtensions() {
        extensions.forEach { (_, extension) ->
            extension.onClose()
        }
    }
}
