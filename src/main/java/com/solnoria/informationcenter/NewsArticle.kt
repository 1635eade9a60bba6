/*
 * Holds one news article whose Gson names are fixed by annotations. The two trailing flags default
 * to false, and articles are ordered by publication date only.
 */
package com.solnoria.informationcenter

import com.google.gson.annotations.SerializedName
import java.time.Instant

data class NewsArticle(
    @SerializedName("id") var id: String,
    @SerializedName("title") var title: String,
    @SerializedName("summary") var summary: String,
    @SerializedName("link") var link: String,
    @SerializedName("publicationDate") var publicationDate: Instant,
    @SerializedName("tags") var tags: List<String>,
    @SerializedName("thumbnailImageUrl") var thumbnailImageUrl: String,
    @SerializedName("showNotification") var showNotification: Boolean,
    @SerializedName("isImportant") var isImportant: Boolean,
    @SerializedName("hasBeenRead") var hasBeenRead: Boolean = false,
    @SerializedName("hasTriggeredNotification") var hasTriggeredNotification: Boolean = false
) : Comparable<NewsArticle> {
    /**
     * Two different articles with the same publication instant compare as 0 even though equals
     * tells them apart.
     */
    override fun compareTo(other: NewsArticle): Int {
        return publicationDate.compareTo(other.publicationDate)
    }
}
