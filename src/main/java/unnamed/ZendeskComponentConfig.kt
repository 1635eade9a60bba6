/*
 * Value object holding a channel key, base URL and OS version together with a fixed version name.
 * Equality, hashing and toString are written out so that they also include that version name.
 */
package unnamed

data class ZendeskComponentConfig(
    val channelKey: ParsedChannelKey,
    val baseUrl: String,
    val osVersion: String
) {
    /**
     * Constant for every instance, so it never makes two configs unequal, but it always feeds into
     * hashCode and appears in toString.
     */
    private val versionName: String
        get() = "3.19.0"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ZendeskComponentConfig) return false

        return channelKey == other.channelKey &&
                baseUrl == other.baseUrl &&
                versionName == other.versionName &&
                osVersion == other.osVersion
    }

    override fun hashCode(): Int {
        var result = channelKey.hashCode()
        result = 31 * result + baseUrl.hashCode()
        result = 31 * result + versionName.hashCode()
        result = 31 * result + osVersion.hashCode()
        return result
    }

    override fun toString(): String {
        return "ZendeskComponentConfig(channelKey=$channelKey, baseUrl=$baseUrl, " +
                "versionName=$versionName, osVersion=${osVersion})"
    }
}
