/*
 * Feeds the news pager with text pages. Every holder is inflated from the news description layout,
 * and binding fills it with one fixed title and body pair from string resources. The item count
 * comes from a fixed field set to one.
 */
package com.solnoria.news

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.solnoria.R
import com.solnoria.databinding.ViewNewsDescriptionBinding

class NewsAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Lazy, so Glide.with runs only the first time glide is read.
     */
    private val glide: RequestManager by lazy { Glide.with(context) }

    private val inflater = LayoutInflater.from(context)

    @Suppress("CanBeVal")
    private val newsCount = 1

    override fun getItemViewType(position: Int): Int {
        return TYPE_TEXT
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return NewsDescriptionView(
            ViewNewsDescriptionBinding.inflate(inflater, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return newsCount
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder builds a NewsDescriptionView whatever the view
        // type.
        setup(holder as NewsDescriptionView, position)
    }

    private fun setup(descriptionView: NewsDescriptionView, position: Int) {
        descriptionView.set(
            R.string.drop_jelly_bean_and_kitkat_support,
            R.string.drop_jelly_bean_and_kitkat_support_desc
        )
    }

    private fun setup(infographicsView: InfographicsView, position: Int) {
    }

    companion object {
        private const val TYPE_TEXT = 1
        private const val TYPE_INFO_GRAPHICS = 2
    }
}
