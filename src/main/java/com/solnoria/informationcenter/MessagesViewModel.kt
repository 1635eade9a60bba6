/*
 * Holds the repository's current news, newest first, for the messages screen. It stores read state
 * through the repository and asks the use case to fetch again. Creating it marks the articles as
 * shown through the notifier.
 */
package com.solnoria.informationcenter

import androidx.browser.customtabs.CustomTabsIntent
import androidx.lifecycle.ViewModel
import com.solnoria.logging.Logger

class MessagesViewModel(private val logger: Logger, private val newsArticlesRepository: NewsArticleRepository, val browserIntent: CustomTabsIntent, newsNotifier: NewsNotifier, private val getNewsArticlesUseCase: GetNewsArticlesUseCase) : ViewModel() {
    // Newest articles first
    val newsArticles = newsArticlesRepository.currentNews.sortedDescending().toMutableList()

    init {
        newsNotifier.markNewsArticlesAsShown()
    }

    fun markNewsArticleAsRead(newsArticle: NewsArticle) {
        val result = newsArticlesRepository.updateNewsArticle(newsArticle)
        // Both refresh results count as success; a result other than these and Failure logs
        // nothing.
        if (result == NewsArticleRepository.ArticleUpdateResult.FullRefresh || result == NewsArticleRepository.ArticleUpdateResult.PartialRefresh) {
            logger.information(TAG, "Article read state successfully stored")
        } else if (result == NewsArticleRepository.ArticleUpdateResult.Failure) {
            logger.warning(TAG, "Article could not be stored - article read state not changed")
        }
    }

    fun refreshNewsArticles() {
        getNewsArticlesUseCase(true)
    }

    override fun onCleared() {
        logger.debug(TAG, "onCleared called")
    }
}

/**
 * This gives "SolnoriaAppMessagesViewModel", the log tag of this file.
 */
private val TAG = "SolnoriaApp" + MessagesViewModel::class.simpleName
