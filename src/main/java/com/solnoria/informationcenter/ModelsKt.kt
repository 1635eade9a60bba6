/*
 * Maps a transfer object to a NewsArticle that always starts unread and not yet notified.
 */
package com.solnoria.informationcenter

import com.solnoria.communication.NewsArticleDto

fun NewsArticleDto.toModel(): NewsArticle =
        NewsArticle(this.id, this.title, this.summary, this.link, this.publicationDate, this.tags, this.thumbnailImageUrl, this.showNotification, this.isImportant, false, false)
