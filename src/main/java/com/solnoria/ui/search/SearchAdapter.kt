/*
 * Shows search results as a list of rows, each with a title, an optional address line and an
 * optional delete button. The adapter inflates the row layout and hands its two callbacks to each
 * holder, and binding sets the row's views and click listeners from the item at that position. A
 * row click goes to the selection callback and a delete click to the deletion callback, while
 * ListAdapter works out list updates with the DiffCallback below.
 */
package com.solnoria.ui.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.solnoria.R
import com.solnoria.search.SearchResultItem

class SearchAdapter(
  private val selectionCallback: (item: SearchResultItem) -> Unit,
  private val deletionCallback: (item: SearchResultItem) -> Unit
) : ListAdapter<SearchResultItem, SearchAdapter.ItemViewHolder>(DiffCallback()) {

  /**
   * Every holder gets the same two callbacks, so any holder can be reused for any row.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
    val view =
        LayoutInflater.from(parent.context)
            .inflate(R.layout.view_group_list_item, parent, false)
    return ItemViewHolder(view, selectionCallback, deletionCallback)
  }

  override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
    val item = getItem(position)
    holder.bind(item)
  }

  class ItemViewHolder(
      item: View,
      private val selectionCallback: (item: SearchResultItem) -> Unit,
      private val deletionCallback: (item: SearchResultItem) -> Unit
  ) : RecyclerView.ViewHolder(item) {
    /**
     * Each branch sets both visibility and listener because a recycled holder keeps the previous
     * item's state, and a hidden delete button has its listener cleared.
     */
    fun bind(item: SearchResultItem) {
      val text = itemView.findViewById<TextView>(R.id.list_item_text_view_title)
      text.text = item.name

      val description = itemView.findViewById<TextView>(R.id.list_item_text_view_description)
      val deleteButton = itemView.findViewById<AppCompatImageView>(R.id.list_item_image_view_delete)
      if (item.isDeletable) {
        deleteButton.visibility = View.VISIBLE
        deleteButton.setOnClickListener { onDeleteClick(item) }
      } else {
        deleteButton.visibility = View.GONE
        deleteButton.setOnClickListener(null)
      }
      if (item.address != null) {
        description.visibility = View.VISIBLE
        description.text = item.address
      } else {
        description.visibility = View.GONE
      }
      // The listener captures this bind's item, so a reused row reports the item it now shows.
      itemView.setOnClickListener { onSelectionClick(item) }
    }

    private fun onSelectionClick(item: SearchResultItem) {
      selectionCallback.invoke(item)
    }

    private fun onDeleteClick(item: SearchResultItem) {
      deletionCallback.invoke(item)
    }
  }
}

/**
 * Rows are the same item only as the same object; their shown content is name, address and the
 * delete button.
 */
private class DiffCallback : DiffUtil.ItemCallback<SearchResultItem>() {
  override fun areItemsTheSame(oldItem: SearchResultItem, newItem: SearchResultItem) = oldItem === newItem

  override fun areContentsTheSame(oldItem: SearchResultItem, newItem: SearchResultItem) =
      oldItem.name == newItem.name && oldItem.address == newItem.address && oldItem.isDeletable == newItem.isDeletable
}
