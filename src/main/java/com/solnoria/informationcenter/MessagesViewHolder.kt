/*
 * Shows one news article in a list row and reports taps on that row by adapter position. The
 * caller supplies the click callback, and updateWith is called each time a recycled row takes
 * another article.
 */
package com.solnoria.informationcenter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solnoria.databinding.ItemMessageBinding
import com.solnoria.utility.setOnSingleClickListener

class MessagesViewHolder(private val binding: ItemMessageBinding, clickListener: (Int) -> Unit) : RecyclerView.ViewHolder(binding.root) {
    init {
        binding.root.setOnSingleClickListener {
            // The position is read when the tap happens, so a reused row reports its current
            // place; it may be NO_POSITION while the item is being removed.
            clickListener(bindingAdapterPosition)
        }
    }

    private val hasBeenReadIndicator: ImageView get() = binding.ivMessagesItemHasBeenReadIndicator
    private val heading: TextView get() = binding.tvMessagesItemHeading
    private val subHeading: TextView get() = binding.tvMessagesItemSubheading
    private val importanceIndicator: ImageView get() = binding.ivMessagesItemImportanceIndicator

    fun updateWith(newsArticle: NewsArticle) {
        // Unread articles show the indicator, and GONE also frees its layout space.
        hasBeenReadIndicator.visibility = if (newsArticle.hasBeenRead) View.GONE else View.VISIBLE
        heading.text = newsArticle.title
        subHeading.text = newsArticle.summary
        importanceIndicator.visibility = if (newsArticle.isImportant) View.VISIBLE else View.GONE
    }
}
