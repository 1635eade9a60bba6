/*
 * Holds a link node annotated with SerialName2 "link". It has an id, string metadata, optional
 * text and uri, a default flag and a source type, and passes ActionType.LINK to the ContentNode
 * constructor. linkId doubles as the node's id().
 */
package unnamed

@SerialName2("link")
@Serializable2
class LinkContent : ContentNode {
    @JvmField
    val linkId: String
    @JvmField
    val metadata: Map<String, String>
    @JvmField
    val text: String?
    @JvmField
    val uri: String?
    @JvmField
    val isDefault: Boolean
    @JvmField
    val sourceType: LinkSourceType

    constructor(
        linkId: String,
        metadata: Map<String, String>,
        text: String?,
        uri: String?,
        isDefault: Boolean,
        sourceType: LinkSourceType
    ) : super(ActionType.LINK) {
        this.linkId = linkId
        this.metadata = metadata
        this.text = text
        this.uri = uri
        this.isDefault = isDefault
        this.sourceType = sourceType
    }

    override fun id(): String = linkId

    /**
     * All six fields must match. Metadata is compared with map equality, so entry order does not
     * matter.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LinkContent) return false

        if (linkId != other.linkId) return false
        if (metadata != other.metadata) return false
        if (text != other.text) return false
        if (uri != other.uri) return false
        if (isDefault != other.isDefault) return false
        return sourceType == other.sourceType
    }

    /**
     * The hash folds in the same six fields that equals compares, starting from linkId and ending
     * with sourceType. The nullable text and uri go through HashMixer.mixNullable.
     */
    override fun hashCode(): Int {
        val result = MathUtil.mixBoolean(
            HashMixer.mixNullable(
                HashMixer.mixNullable(MathUtil.mixObject(linkId.hashCode() * 31, metadata, 31), 31, text),
                31,
                uri
            ),
            31,
            isDefault
        )
        return sourceType.hashCode() + result
    }

    /**
     * Labels linkId as "id" and isDefault as "default". A null text or uri prints as "null".
     */
    override fun toString(): String {
        return buildString {
            append("Link(")
            append("id=").append(linkId)
            append(", metadata=").append(metadata)
            append(", text=").append(text)
            append(", uri=").append(uri)
            append(", default=").append(isDefault)
            append(", sourceType=").append(sourceType)
            append(")")
        }
    }
}
