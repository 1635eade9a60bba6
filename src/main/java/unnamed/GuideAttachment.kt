/*
 * Immutable record describing one attachment; size is nullable.
 */
package unnamed

data class GuideAttachment(
    val id: Long,
    val size: Long?,
    val fileName: String,
    val contentType: String,
    val contentUrl: String,
)
