/*
 * Immutable display state for an attachment carousel cell: its items plus three colors, each
 * defaulting to zero.
 */
package unnamed

internal data class ArticleAttachmentCarouselCellState(
    val attachmentListData: List<ArticleAttachmentAdapter.AttachmentDataItem> = emptyList<ArticleAttachmentAdapter.AttachmentDataItem>(),
    val textColor: Int = 0,
    val navigationButtonBackgroundColor: Int = 0,
    val focusedStateBorderColor: Int = 0,
)
