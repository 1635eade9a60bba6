/*
 * Wraps an infographic item layout as a RecyclerView holder. It exposes the layout's title and
 * image views and fills or hides its two info text lines using string resources.
 */
package com.solnoria.news

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solnoria.databinding.ViewInfographicsBinding

class InfographicsView(private val binding: ViewInfographicsBinding) :
    RecyclerView.ViewHolder(binding.root) {
    val titleTv: TextView get() = binding.titleTv
    val artIv: ImageView get() = binding.artIv
    /**
     * Both arguments are string resource IDs, resolved through the item view's context.
     */
    fun set(topText: Int, bottomText: Int) {
        itemView.context.run {
            binding.topInfoTv.text = getString(topText)
            binding.bottomInfoTv.text = getString(bottomText)
        }
    }

    fun disableText() {
        binding.topInfoTv.visibility = View.GONE
        binding.bottomInfoTv.visibility = View.GONE
    }
}
