package unnamed

/**
 * Object describing the details of an Article Browser Clicked event.
 *
 * @property url the URL clicked.
 */
public data class ArticleBrowserClickedDetails internal constructor(val url: String)
