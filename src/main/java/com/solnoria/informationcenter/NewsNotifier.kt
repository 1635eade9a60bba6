/*
 * Turns repository list changes and the persisted news-shown flag into NewsNotifyEvent values, and
 * posts or cancels notifications from them. Each list from the repository is mapped to an event
 * and fed into a BehaviorSubject, whose own subscriber posts the regular news notification when
 * articles exist and have not been shown. The mark methods persist the flag first and push an
 * event only when that succeeds. The shown path also cancels both notifications. The
 * important-news path marks one article as triggered through the repository, then replaces the
 * regular notification with an important one.
 */
package com.solnoria.informationcenter

import android.content.ComponentName
import android.content.Context
import androidx.navigation.NavDeepLinkBuilder
import androidx.core.app.NotificationManagerCompat
import com.solnoria.R
import com.solnoria.logging.Logger
import com.solnoria.notifications.NotificationBase
import com.solnoria.notifications.NotificationImportantNews
import com.solnoria.notifications.NotificationNews
import com.solnoria.utility.Preferences
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

private val TAG = "SolnoriaApp" + NewsNotifier::class.simpleName

class NewsNotifier(
    private val logger: Logger,
    private val context: Context,
    private val preferences: Preferences,
    private val _newsNotifyEventEmitter: BehaviorSubject<NewsNotifyEvent> = BehaviorSubject.create(),
    private val newsArticleRepository: NewsArticleRepository,
    newsUpdateEventEmitter: Observable<List<NewsArticle>> = newsArticleRepository.updatedNewsEmitter,
    private val notificationManagerCompat: NotificationManagerCompat
) {

    /**
     * hide() keeps callers from pushing events into the subject.
     */
    val newsNotifyEventEmitter: Observable<NewsNotifyEvent> = _newsNotifyEventEmitter.hide()

    /**
     * Goes through the repository's currentNews, so the read takes the article lock.
     */
    val hasNewsArticlesStored: Boolean
        get() = newsArticleRepository.currentNews.isNotEmpty()
    val hasNewsArticlesBeenShown: Boolean
        get() = preferences.hasNewsArticlesBeenShown


    init {
        // This subscriber is attached before the repository stream is connected below, so it also
        // sees the first mapped event.
        _newsNotifyEventEmitter.subscribe {
            // The notification is posted only when articles exist and have not been shown.
            if (it.hasNewsStored && !it.hasNewsArticlesBeenShown) {
                logger.debug(TAG, "Received signal that news hasn't been shown - notifying user.")
                NotificationNews(
                    context,
                    context.getString(R.string.updated_news_available), context.getString(
                        R.string.tap_to_open_news
                    )
                )
                    .withNewsLaunchAction()
                    .send(NotificationNews.NOTIFICATION_ID)
            }
        }

        // The stored state comes from the emitted list, but the shown flag is read from
        // Preferences when each list arrives. Example: addArticles with a new id resets the flag
        // to false before emitting, so the mapped event is (true, false) and the regular
        // notification is posted.
        newsUpdateEventEmitter
            .map { NewsNotifyEvent(it.isNotEmpty(), hasNewsArticlesBeenShown) }
            .subscribe(_newsNotifyEventEmitter)
    }

    fun markNewsArticlesAsShown() {
        logger.information(TAG, "Mark new article as shown")

        // Cancelling inside doOnSuccess leaves both notifications in place when the flag could not
        // be persisted.
        updateAndPropagateNewsNotifyEvent(true) {
            cancelNewsNotification()
            cancelImportantNewsNotification()
        }
    }

    fun markNewsArticlesAsNotShown() {
        logger.information(TAG, "Mark new article as NOT shown")
        // Nothing is cancelled here; the resulting event (stored, false) makes the subscriber post
        // the regular notification again if articles exist.
        updateAndPropagateNewsNotifyEvent(false)
    }

    fun alertUserOfImportantNewsIfNeeded() {
        // Without the opt-in, no article is marked as triggered, so it stays eligible for a later
        // call.
        if (!preferences.hasUserAcceptedPushNotificationsFromMarketingNews) {
            logger.debug(TAG, "User has chosen not to receive push notifications - not triggering notification")
            return
        }

        val article =
            newsArticleRepository.currentNews.firstOrNull {
                // Picks the first eligible article in list order; one notification at most per
                // call.
                it.showNotification && !it.hasTriggeredNotification
            }

        if (article == null) {
            logger.debug(TAG, "Alerting user of important news requested, but no suitable articles found - not triggering notification")
            return
        }

        logger.information(TAG, "Stop trip called - showing important notification for: $article")
        triggerImportantNotification(article)
    }

    private fun triggerImportantNotification(newsArticle: NewsArticle) {
        // Marking hasTriggeredNotification before posting means later calls skip this article. If
        // the repository update fails, the notification is not posted either.
        val article = newsArticle.copy(hasTriggeredNotification = true)
        val result = newsArticleRepository.updateNewsArticle(article)
        if (result == NewsArticleRepository.ArticleUpdateResult.FullRefresh ||
            result == NewsArticleRepository.ArticleUpdateResult.PartialRefresh
        ) {

            // The regular news notification is replaced by the important one.
            cancelNewsNotification()
            NotificationImportantNews(
                context,
                article.title,
                article.summary
            )
                .withNewsLaunchAction()
                .withLongText(article.summary)
                .send(NotificationImportantNews.NOTIFICATION_ID)
        } else if (result == NewsArticleRepository.ArticleUpdateResult.Failure) {
            logger.error(TAG, "Could not update the requested article - not triggering important notification!")
        }
    }

    private fun updateAndPropagateNewsNotifyEvent(
        hasBeenShown: Boolean,
        doOnSuccess: (() -> Unit)? = null
    ) {
        // The flag is persisted before any side effect, so a failed write changes neither
        // notifications nor subscribers.
        val setResult = preferences.setHasNewsArticlesBeenShown(hasBeenShown)

        if (setResult) {
            doOnSuccess?.invoke()
            // hasNewsArticlesStored is read from the repository at this moment rather than taken
            // from the last event.
            _newsNotifyEventEmitter.onNext(
                NewsNotifyEvent(
                    hasNewsArticlesStored,
                    hasBeenShown
                )
            )
        } else {
            logger.error(TAG, "could not persist hasNewsArticlesBeenShown value in preferences - not propagating")
        }
    }

    private fun cancelImportantNewsNotification() {
        notificationManagerCompat.cancel(NotificationImportantNews.NOTIFICATION_ID)
    }

    private fun cancelNewsNotification() {
        notificationManagerCompat.cancel(NotificationNews.NOTIFICATION_ID)
    }

    /**
     * hasNewsStored and hasNewsArticlesBeenShown are the only inputs the notification subscriber
     * checks.
     */
    data class NewsNotifyEvent(val hasNewsStored: Boolean, val hasNewsArticlesBeenShown: Boolean)

    /**
     * Opens the main screen on the list of news articles.
     */
    private fun NotificationBase.withNewsLaunchAction(): NotificationBase =
        setIntent(
            NavDeepLinkBuilder(context)
                .setComponentName(ComponentName(context, "com.solnoria.ui.main.ActivityMain"))
                .setGraph(R.navigation.main_flow)
                .setDestination(R.id.nav_messages_dest)
                .createTaskStackBuilder()
                .editIntentAt(0)!!
        )
}
