/*
 * Carries one news article's text, link, publication instant, tags, thumbnail URL and two display
 * flags.
 */
package com.solnoria.communication

import java.time.Instant

data class NewsArticleDto(
    val id: String,
    val title: String,
    val summary: String,
    val link: String,
    val publicationDate: Instant,
    val tags: List<String>,
    val thumbnailImageUrl: String,
    val showNotification: Boolean,
    val isImportant: Boolean,
)
