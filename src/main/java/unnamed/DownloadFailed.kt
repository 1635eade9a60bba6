/*
 * Serializable failure result, written under the serial name download_failed, whose id defaults to
 * DOWNLOAD_FAILED.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("download_failed")
class DownloadFailed(
    val id: String = "DOWNLOAD_FAILED",
) : DownloadResult(DownloadType.DOWNLOAD_FAILED) {

    override fun toString(): String {
        return "DownloadFailed(id=$id)"
    }

    /**
     * Equality and hashing depend only on id, so any two instances with the same id are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DownloadFailed) return false

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
