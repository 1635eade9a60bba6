/*
 * Describes an article-click event with fixed name, value and type strings and a SenderStrategy
 * built from the sender type; equality, hashing and the text form depend on senderType alone.
 */
package unnamed

class ArticleClickedEvent(
    val senderType: String,
) : AbstractNamedValue(
        name = "article",
        value = "articleClicked",
        type = "article",
        strategy = SenderStrategy(
            senderType = senderType,
        ),
    ) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ArticleClickedEvent) return false
        if (senderType != other.senderType) return false
        return true
    }

    override fun hashCode(): Int = senderType.hashCode()

    override fun toString(): String = StringAndStyleUtils.concatThree("ArticleClicked(senderType=", senderType, ")")
}
