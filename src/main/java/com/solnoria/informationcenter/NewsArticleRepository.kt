/*
 * Keeps the news article list in Preferences and mirrors it in a BehaviorSubject, so subscribers
 * receive the latest list on the main thread. Each write method runs under
 * preferences.newsArticleLock and reads the current list from the subject, falling back to
 * Preferences when the subject has no value. addArticles and updateNewsArticle persist first and
 * emit the new list only when that write succeeds. clearNewsArticles emits an empty list even when
 * removal fails. The returned ArticleUpdateResult says whether the store was replaced whole,
 * merged or left unpersisted.
 */
package com.solnoria.informationcenter

import com.solnoria.logging.Logger
import com.solnoria.utility.Preferences
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import kotlin.concurrent.withLock

private val TAG = "SolnoriaApp" + NewsArticleRepository::class.simpleName

/**
 * Use this class to add/update/retrieve news articles from the persistence layer.
 *
 * Clients can get notified of new articles added by subscribing to the [updatedNewsEmitter].
 */
class NewsArticleRepository(
    private val logger: Logger,
    private val preferences: Preferences,
    newsEmitter: BehaviorSubject<List<NewsArticle>>? = null
) {

    /**
     * When no subject is injected, it is seeded with whatever Preferences holds at construction;
     * calling fetchLatestNews here is fine because it reads only the constructor property
     * preferences.
     */
    private val _newsEmitter =
        newsEmitter ?: BehaviorSubject.createDefault<List<NewsArticle>>(fetchLatestNews())

    /**
     * hide() exposes only an Observable, so outside code cannot push lists. observeOn moves every
     * emission to the Android main thread, whichever thread called a write method.
     */
    val updatedNewsEmitter: Observable<List<NewsArticle>> =
        _newsEmitter.observeOn(AndroidSchedulers.mainThread()).hide()

    /**
     * The current news articles known by the repo.
     */
    val currentNews: List<NewsArticle>
        get() {
            preferences.newsArticleLock.withLock {
                // A seeded subject always has a value, but an injected subject created without a
                // default is null until its first onNext, so this falls back to reading
                // Preferences.
                return _newsEmitter.value ?: fetchLatestNews()
            }
        }

    /**
     * Call this to attempt to store an array of articles you got from the backend.
     *
     * The articles will be stored in preferences and an appropriate value from
     * [ArticleUpdateResult] will be returned based on the repo's ability to store the submitted news items.
     */
    fun addArticles(articles: List<NewsArticle>): ArticleUpdateResult {
        logger.debug(TAG, "Adding articles")

        // we use our lock to prevent concurrency issues with adding new articles simultaneously
        preferences.newsArticleLock.withLock {
            // A null or empty current list leads to the full refresh below: the fetched list is
            // stored as-is and the shown flag is reset.
            val currentArticles = _newsEmitter.value ?: preferences.newsArticles
            val result: ArticleUpdateResult = if (currentArticles.isNullOrEmpty()) {
                logger.debug(TAG, "No articles persisted - doing full refresh")
                if (preferences.setNewsArticles(articles)) {
                    logger.debug(TAG, "Successfully persisted articles - resetting news shown status and propagating success result")
                    preferences.setHasNewsArticlesBeenShown(false)
                    _newsEmitter.onNext(articles)
                    ArticleUpdateResult.FullRefresh
                } else {
                    logger.debug(TAG, "Could not persist articles - propagating failure result")
                    ArticleUpdateResult.Failure
                }
            } else {
                logger.debug(TAG, "Already have articles persisted")
                var hasNewArticles = false
                // The merge is built from the fetched list only, so persisted articles missing
                // from it are dropped, while matched ones keep their local hasBeenRead and
                // hasTriggeredNotification. Example: persisted [1 (read), 2] and fetched [2, 3]
                // store [2 with its persisted flags, 3], with hasNewArticles true because id 3 had
                // no match.
                val updatedArticles = articles.map { fetchedArticle ->
                    var updatedFetchedArticle = fetchedArticle
                    val matchingPersistedArticle =
                        currentArticles.firstOrNull { it.id == fetchedArticle.id }
                    if (matchingPersistedArticle == null) {
                        hasNewArticles = true
                    } else {
                        updatedFetchedArticle = fetchedArticle.copy(
                            hasBeenRead = matchingPersistedArticle.hasBeenRead,
                            hasTriggeredNotification = matchingPersistedArticle.hasTriggeredNotification
                        )
                        logger.debug(TAG, "Article updated in the list: $updatedFetchedArticle")
                    }
                    updatedFetchedArticle
                }

                logger.debug(TAG, "There were ${if (hasNewArticles) "" else "no"} new articles")
                if (preferences.setNewsArticles(updatedArticles)) {
                    logger.debug(TAG, "Successfully stored article - propagating success result")

                    // Only a previously unseen id resets the shown flag; server edits to known
                    // articles leave it as it was.
                    if (hasNewArticles) {
                        logger.debug(TAG, "There were new articles from the server - resetting has news been shown flag")
                        preferences.setHasNewsArticlesBeenShown(false)
                    }

                    _newsEmitter.onNext(updatedArticles)
                    // PartialRefresh is returned for any successful merge, even when no article
                    // was new.
                    ArticleUpdateResult.PartialRefresh
                } else {
                    ArticleUpdateResult.Failure
                }
            }

            return result
        }
    }


    fun updateNewsArticle(article: NewsArticle): ArticleUpdateResult {
        logger.debug(TAG, "Updating article: $article")
        preferences.newsArticleLock.withLock {
            // Only a null list fails early; an empty list falls through and fails at the not-found
            // check.
            val persistedArticles = _newsEmitter.value ?: preferences.newsArticles

            if (persistedArticles == null) {
                logger.warning(TAG, "No stored articles found, cannot update $article - returning failure")
                return ArticleUpdateResult.Failure
            }

            var foundUpdatedArticle = false
            // Every entry whose id matches is replaced, so duplicate ids are all overwritten with
            // the same article.
            val updatedPersistedArticles = persistedArticles.map { persistedArticle ->
                if (article.id == persistedArticle.id) {
                    logger.debug(TAG, "Found article - replacing\n$persistedArticle with\n$article")
                    foundUpdatedArticle = true
                    article
                } else {
                    persistedArticle
                }
            }

            if (!foundUpdatedArticle) {
                logger.debug(TAG, "Article not found in persisted data - skipping update and propagating failure result")
                return ArticleUpdateResult.Failure
            }

            // Only the single article is written to Preferences, yet subscribers receive the whole
            // locally rebuilt list.
            return if (!preferences.updateNewsArticle(article)) {
                logger.warning(TAG, "Could not persist the updated article - returning failure result")
                ArticleUpdateResult.Failure
            } else {
                logger.debug(TAG, "Article updated successfully - propagating success result")
                _newsEmitter.onNext(updatedPersistedArticles)
                ArticleUpdateResult.PartialRefresh
            }
        }
    }

    fun clearNewsArticles() {
        logger.debug(TAG, "Clearing news articles")
        preferences.newsArticleLock.withLock {
            // Passing null to setNewsArticles is how the stored list is removed.
            if (!preferences.setNewsArticles(null)) {
                logger.warning(TAG, "Couldn't remove news articles!")
            }

            // Subscribers get an empty list even when the Preferences write failed, so memory and
            // storage can then disagree.
            _newsEmitter.onNext(emptyList())

        }
    }

    /**
     * A null list from Preferences becomes an empty list.
     */
    private fun fetchLatestNews(): List<NewsArticle> {
        return preferences.newsArticles ?: emptyList()
    }

    /**
     * These are the possible values it's possible to return from the update operations:
     * [FullRefresh] - we need to refresh all views
     * [PartialRefresh] - we only need to refresh some views
     * [Failure] - the result could not be stored
     */
    sealed class ArticleUpdateResult {
        /**
         * Results are singleton objects, so callers compare them by identity.
         */
        object Failure: ArticleUpdateResult()
        object PartialRefresh: ArticleUpdateResult()
        object FullRefresh: ArticleUpdateResult()
    }
}
