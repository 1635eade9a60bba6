package com.solnoria.informationcenter

import android.app.Application
import com.solnoria.informationcenter.NewsArticleRepository.ArticleUpdateResult
import com.solnoria.logging.Logger
import com.solnoria.start.testLogger
import com.solnoria.utility.Preferences
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Fetched news replace the stored list, keep the read flag of known articles and mark the news unshown when one is new. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NewsArticleRepositoryTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun article(id: Int) =
        NewsArticle("$id", "Title $id", "Summary", "https://news.example/$id", Instant.ofEpochSecond(id * 86_400L), emptyList(), "", false, false)

    @Test
    fun refetchKeepsReadFlagsDropsMissingArticlesAndMarksNewNewsUnshown() {
        val preferences = Preferences(app)
        val logger = testLogger(app)
        // Preferences log each commit through the Logger that Koin holds
        startKoin { modules(module { single { logger } }) }
        val repository = NewsArticleRepository(logger, preferences)

        assertEquals(ArticleUpdateResult.FullRefresh, repository.addArticles(listOf(article(1), article(2))))
        repository.updateNewsArticle(article(1).copy(hasBeenRead = true))
        preferences.setHasNewsArticlesBeenShown(true)

        assertEquals(ArticleUpdateResult.PartialRefresh, repository.addArticles(listOf(article(1), article(3))))
        assertEquals(listOf("1" to true, "3" to false), NewsArticleRepository(logger, preferences).currentNews.map { it.id to it.hasBeenRead })
        assertFalse(preferences.hasNewsArticlesBeenShown)
    }
}
