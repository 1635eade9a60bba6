/*
 * Shows the news articles held by a nav-graph-scoped MessagesViewModel as a vertical list, or a
 * placeholder text when there are none, under a toolbar with back navigation, a settings entry
 * and, in alpha builds, a manual refresh. Tapping an article may first mark it read, then shows a
 * please-wait dialog and launches the view model's browser intent for the article's link through
 * an activity-result launcher. When that activity returns, ReturnFromBrowserHandler is invoked; it
 * was built with a callback that dismisses the dialog. The dialog is created in onViewCreated, so
 * it exists before any article can be clicked.
 */
package com.solnoria.informationcenter

import android.content.ActivityNotFoundException
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.solnoria.R
import com.solnoria.databinding.FragmentMessagesBinding
import com.solnoria.databinding.ToolbarNewBinding
import com.solnoria.ext.createAlertDialog
import com.solnoria.ext.ctx
import com.solnoria.ext.navigateWithAnim
import com.solnoria.logging.Logger
import com.solnoria.ui.AlertUtils
import com.solnoria.ui.AppViewModelFactory
import com.solnoria.ui.main.ScreenViewTracker
import com.solnoria.ui.main.Tracker
import com.solnoria.utility.isAlpha
import com.solnoria.utility.setNavigationOnSingleClickListener
import com.solnoria.utility.OnMenuItemSingleClickListener

import org.koin.android.ext.android.getKoin

class FragmentMessages : Fragment(R.layout.fragment_messages), ScreenViewTracker by Tracker {

    private val logger: Logger by lazy { getKoin().get() }

    /**
     * Scoped to the nav_messages_dest graph rather than this fragment, so the same instance and
     * article list can be shared by other destinations in that graph while it stays on the back
     * stack.
     */
    private val messagesViewModel by navGraphViewModels<MessagesViewModel>(R.id.nav_messages_dest) { getKoin().get<AppViewModelFactory>() }

    private var pleaseWaitDialog: AlertDialog? = null

    /**
     * Registered at construction, because activity-result launchers must be registered before the
     * fragment is created. The result is ignored, so any return from the browser, including a
     * cancel, runs the handler.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        logger.information(TAG, "CustomTabs browser was closed.")
        returnFromBrowserHandler()
    }

    /**
     * Receives viewLifecycleOwnerLiveData itself, not a current owner, because at field
     * initialisation no view exists yet.
     */
    private val returnFromBrowserHandler = ReturnFromBrowserHandler(logger, viewLifecycleOwnerLiveData) {
        pleaseWaitDialog?.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentMessagesBinding.bind(view)
        pleaseWaitDialog = AlertUtils.createAlertDialog(ctx, R.string.please_wait)

        setupToolBar(binding.toolbar)
        // The article list is read only once, here. A later refresh does not rebuild the adapter,
        // so changes appear only when the view is created again.
        if (messagesViewModel.newsArticles.isEmpty()) {
            handleNoAvailableNewsArticles(binding)
        } else {
            setupMessagesList(binding.rvMessagesMessagesList)
        }
        startScreenViewObserver(FragmentMessages::class.java.simpleName, this)
        startPhoneOrientationObserver(resources.configuration.orientation, this)
    }

    private fun setupToolBar(toolbar: ToolbarNewBinding) {
        toolbar.tvToolbarTitle.text = getString(R.string.info_center_news)
        toolbar.root.setNavigationOnSingleClickListener {
            findNavController().popBackStack()
        }
        toolbar.root.menu.add(Menu.NONE, R.id.menu_messages_launch_settings, Menu.NONE, R.string.settings).apply {
            setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            setIcon(R.drawable.ic_cogwheel)
        }
        if (isAlpha()) {
            toolbar.root.menu.add(Menu.NONE, R.id.menu_messages_refresh_articles_debug, Menu.NONE, "Refresh").apply {
                setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            }
        }
        // Returns true for every item id, including unknown ones, so each menu click counts as
        // handled.
        toolbar.root.setOnMenuItemClickListener(OnMenuItemSingleClickListener {
            when (it.itemId) {
                R.id.menu_messages_launch_settings -> findNavController().navigateWithAnim(FragmentMessagesDirections.navigateToMessagesSettingsDest())
                R.id.menu_messages_refresh_articles_debug -> {
                    Toast.makeText(ctx, "Artikler hentes. Genåbn siden for at se eventuelle ændringer.", Toast.LENGTH_SHORT).show()
                    messagesViewModel.refreshNewsArticles()
                }
            }
            return@OnMenuItemSingleClickListener true
        })
    }

    private fun setupMessagesList(messagesList: RecyclerView) {
        messagesList.layoutManager = LinearLayoutManager(ctx, RecyclerView.VERTICAL, false)
        messagesList.adapter =
            MessagesAdapter(logger,
                messagesViewModel.newsArticles,
                object : MessagesAdapter.NewsArticleClickListener {
                    // Marks the article read before launching, so the view model's state is
                    // updated even if no browser is found.
                    override fun onNewsArticleClickedWithUpdatedReadState(newsArticle: NewsArticle) {
                        messagesViewModel.markNewsArticleAsRead(newsArticle)
                        launchUrlOf(newsArticle)
                    }

                    override fun onNewsArticleClicked(newsArticle: NewsArticle) {
                        launchUrlOf(newsArticle)
                    }

                    fun launchUrlOf(newsArticle: NewsArticle) {
                        pleaseWaitDialog?.show()
                        // The view model's browser intent is a single shared object whose data is
                        // overwritten on each click, so it always carries the most recently
                        // clicked link.
                        val browserIntent = messagesViewModel.browserIntent.apply {
                            intent.data = Uri.parse(newsArticle.link)
                        }.intent
                        // ActivityNotFoundException is thrown when no installed app can handle the
                        // intent. In that case the dialog is cancelled here and an alert is shown
                        // instead.
                        try {
                            resultLauncher.launch(browserIntent)
                        } catch (e: ActivityNotFoundException) {
                            pleaseWaitDialog?.cancel()
                            createAlertDialog(R.string.browser_missing, R.string.no_supported_browsers_available, false).show()
                        }
                    }
                })

        // A missing divider drawable throws, ending the setup with an error instead of showing an
        // undecorated list.
        messagesList.addItemDecoration(DividerItemDecoration(ctx, DividerItemDecoration.VERTICAL).apply {
            setDrawable(
                AppCompatResources.getDrawable(messagesList.context, R.drawable.item_divider)
                    ?: throw IllegalStateException("Cannot find drawable for item decoration!")
            )
        })
        // Tells RecyclerView that adapter content changes never alter its own size, which spares
        // it a full layout pass on item updates.
        messagesList.setHasFixedSize(true)
    }

    private fun handleNoAvailableNewsArticles(binding: FragmentMessagesBinding) {
        binding.rvMessagesMessagesList.visibility = View.GONE
        binding.tvMessagesNoMessagesMessage.visibility = View.VISIBLE
    }

    /**
     * Resolves the theme's borderless selectable-item background to a resource id, following
     * references because resolveRefs is true, and applies it as the view's background.
     */
    private fun View.setRippleBackground() {
        val outValue = TypedValue()
        context.theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true)
        setBackgroundResource(outValue.resourceId)
    }
}

/**
 * The log tag of this file, e.g. "SolnoriaAppFragmentMessages".
 */
private val TAG = "SolnoriaApp${FragmentMessages::class.simpleName}"
