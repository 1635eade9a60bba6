/*
 * A RecyclerView adapter that shows NewsArticle items from a caller-supplied mutable list and
 * reports clicks through NewsArticleClickListener. Clicking an unread article replaces it in the
 * list with a copy marked read, rebinds that row and passes the copy to the read-state callback.
 * Clicking an article that is already read goes to the plain callback.
 */
package com.solnoria.informationcenter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solnoria.databinding.ItemMessageBinding
import com.solnoria.logging.Logger

private val TAG = "SolnoriaApp" + MessagesAdapter::class.simpleName

class MessagesAdapter(
	private val logger: Logger,
	private val newsArticles: MutableList<NewsArticle>,
	private val listener: NewsArticleClickListener
) : RecyclerView.Adapter<MessagesViewHolder>() {

	override fun onCreateViewHolder(
		parent: ViewGroup,
		viewType: Int
	): MessagesViewHolder = MessagesViewHolder(
		binding = ItemMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false),
		clickListener = ::handleItemClick
	)

	private fun handleItemClick(position: Int) {
		// NO_POSITION means the holder is not tied to an item, so the click cannot be matched to
		// an article and is dropped.
		if (position != RecyclerView.NO_POSITION) {
			newsArticles[position].also {
				logger.debug(TAG, "NewsArticle clicked: id=${it.id}, position=${position}")

				if (!it.hasBeenRead) {
					// Make copy, with read state updated
					val articleCopy = it.copy(hasBeenRead = true)
					// The list is the caller's own instance, so the caller sees the replacement as
					// well.
					newsArticles[position] = articleCopy

					// Rebinding makes the row show its new read state right away.
					notifyItemChanged(position)
					listener.onNewsArticleClickedWithUpdatedReadState(articleCopy)
				} else {
					listener.onNewsArticleClicked(it)
				}
			}
		} else {
			logger.warning(TAG, "Item with invalid recycler view position clicked - ignoring")
		}
	}

	override fun onBindViewHolder(
		holder: MessagesViewHolder,
		position: Int
	) {
		// Guards against binding with no valid item index.
		if (position == RecyclerView.NO_POSITION) return
		holder.updateWith(newsArticles[position])
	}

	override fun getItemCount(): Int = newsArticles.size

	interface NewsArticleClickListener {
		fun onNewsArticleClicked(newsArticle: NewsArticle)
		fun onNewsArticleClickedWithUpdatedReadState(newsArticle: NewsArticle)
	}
}
