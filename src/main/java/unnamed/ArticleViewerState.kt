/*
 * Holds the immutable display settings of an article viewer: the article, its content state, a set
 * of colour values, button visibility flags and attachments. Equality, hashing and the string form
 * are written out by hand over the thirteen constructor properties. The hash and the string also
 * fold in three fixed trailing values. New instances come from the constructor or from the
 * companion copy, which rebuilds a state from explicit arguments and can carry over two values
 * from an existing state.
 */
package unnamed

class ArticleViewerState(
    val articleData: ArticleData?,
    val contentState: ContentState,
    val iconColor: Int,
    val backgroundColor: Int,
    val buttonBackgroundColor: Int,
    val textColor: Int,
    val buttonColor: Int,
    val indicatorColor: Int,
    val showBackButton: Boolean,
    val showShareButton: Boolean,
    val attachmentList: List<*>,
    val attachmentListTextColor: Int,
    val navigationButtonBackgroundColor: Int
) {

    /**
     * Compares all thirteen properties in declaration order; attachmentList uses List equality, so
     * two different list instances with equal elements still give equal states.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ArticleViewerState) {
            return false
        }
        val b = other
        return articleData == b.articleData && contentState == b.contentState && iconColor == b.iconColor && backgroundColor == b.backgroundColor && buttonBackgroundColor == b.buttonBackgroundColor && textColor == b.textColor && buttonColor == b.buttonColor && indicatorColor == b.indicatorColor && showBackButton == b.showBackButton && showShareButton == b.showShareButton && attachmentList == b.attachmentList && attachmentListTextColor == b.attachmentListTextColor && navigationButtonBackgroundColor == b.navigationButtonBackgroundColor
    }

    /**
     * Builds a standard 31-multiplier chain over the same properties that equals compares, with a
     * null articleData contributing 0 and each boolean its Boolean hash. The three constant terms
     * after the last property only shift the result, so equal states still hash alike.
     */
    override fun hashCode(): Int {
        var result = articleData?.hashCode() ?: 0
        result = 31 * result + contentState.hashCode()
        result = 31 * result + iconColor
        result = 31 * result + backgroundColor
        result = 31 * result + buttonBackgroundColor
        result = 31 * result + textColor
        result = 31 * result + buttonColor
        result = 31 * result + indicatorColor
        result = 31 * result + showBackButton.hashCode()
        result = 31 * result + showShareButton.hashCode()
        result = 31 * result + attachmentList.hashCode()
        result = 31 * result + attachmentListTextColor
        result = 31 * result + navigationButtonBackgroundColor
        // focusedStateBorderColor = 0
        result = 31 * result + 0
        // feedBackBannerOptions = null
        result = 31 * result + 0
        // shouldShowFeedbackBanner = false
        result = 31 * result + false.hashCode()
        return result
    }

    override fun toString(): String {
        return "ArticleViewerState(articleData=$articleData, contentState=$contentState, iconColor=$iconColor, backgroundColor=$backgroundColor, buttonBackgroundColor=$buttonBackgroundColor, textColor=$textColor, buttonColor=$buttonColor, indicatorColor=$indicatorColor, showBackButton=$showBackButton, showShareButton=$showShareButton, attachmentList=$attachmentList, attachmentListTextColor=$attachmentListTextColor, navigationButtonBackgroundColor=$navigationButtonBackgroundColor, focusedStateBorderColor=0, feedBackBannerOptions=null, shouldShowFeedbackBanner=false)"
    }

    companion object {
        /**
         * Copies [state] with the given values; bit 0x1 of [mask] keeps the old article data and
         * bit 0x400 keeps the old attachment list. The share button is always shown.
         */
        @JvmStatic
        fun copy(
            state: ArticleViewerState,
            articleData: ArticleData?,
            contentState: ContentState,
            iconColor: Int,
            backgroundColor: Int,
            buttonBackgroundColor: Int,
            textColor: Int,
            buttonColor: Int,
            indicatorColor: Int,
            showBackButton: Boolean,
            attachmentList: List<*>?,
            attachmentListTextColor: Int,
            navigationButtonBackgroundColor: Int,
            mask: Int
        ): ArticleViewerState {
            val newArticleData = if (mask and 1 != 0) state.articleData else articleData
            val newAttachmentList = if (mask and 0x400 != 0) state.attachmentList else attachmentList
            // The share button value of state is never read. attachmentList must be non-null
            // whenever bit 0x400 is clear, because the !! throws NullPointerException otherwise.
            // For example, mask 0x401 keeps both old values, mask 0x001 keeps the old article but
            // needs a list argument, and mask 0 takes every value from the arguments.
            return ArticleViewerState(
                newArticleData, contentState, iconColor, backgroundColor, buttonBackgroundColor, textColor,
                buttonColor, indicatorColor, showBackButton, true, newAttachmentList!!, attachmentListTextColor,
                navigationButtonBackgroundColor
            )
        }
    }
}
