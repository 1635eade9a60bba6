package com.solnoria.informationcenter

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.commitNow
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import com.solnoria.R
import com.solnoria.informationcenter.NewsArticleRepository.ArticleUpdateResult
import com.solnoria.logging.Logger
import com.solnoria.news.NewsFragment
import com.solnoria.start.testLogger
import com.solnoria.utility.Preferences
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Fetched news replace the stored list, keep the read flag of known articles and mark the news unshown when one is new;
 * Done on the news screen's last page closes it.
 */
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

    /** Stands for the fragment and dialog navigators: destinations are entered, nothing is drawn. */
    private class PlainNavigator(private val name: String) : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(name)
    }

    @Test
    fun doneOnTheLastNewsPageClosesTheNewsScreen() {
        val logger = testLogger(app)
        startKoin { modules(module { single { logger }; single { Preferences(app) } }) }
        val nav = NavHostController(app).apply {
            navigatorProvider.addNavigator("fragment", PlainNavigator("fragment"))
            navigatorProvider.addNavigator("dialog", PlainNavigator("dialog"))
            setGraph(R.navigation.main_flow)
            navigate(R.id.nav_graph_menu)
            navigate(R.id.nav_news_dest)
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val news = NewsFragment()
        news.viewLifecycleOwnerLiveData.observeForever { if (it != null) Navigation.setViewNavController(news.requireView(), nav) }
        activity.supportFragmentManager.commitNow { add(android.R.id.content, news) }
        // Laid out, as on screen: the pager takes only pages that fill it
        shadowOf(Looper.getMainLooper()).idle()

        // The only page is the last one
        news.requireView().findViewById<View>(R.id.actionBtn).performClick()
        assertEquals(R.id.nav_menu_dest, nav.currentDestination?.id)
    }
}
