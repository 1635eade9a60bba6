/*
 * Holds one news text page, filling its title and body from string resource IDs. At construction
 * it wires a read-more link that expands the body.
 */
package com.solnoria.news

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.solnoria.databinding.ViewNewsDescriptionBinding

class NewsDescriptionView(private val binding: ViewNewsDescriptionBinding) :
    RecyclerView.ViewHolder(binding.root) {
    init {
        setupReadMore()
    }

    fun set(title: Int, description: Int) {
        itemView.context.run {
            binding.tvNewsDescriptionTitle.text = getString(title)
            binding.tvNewsDescriptionBody.text = getString(description)
        }
    }

    private fun setupReadMore() {
        binding.tvNewsReadMore.setOnClickListener {
            // Lifts the body's line cap to 100, and the link then hides itself.
            binding.tvNewsDescriptionBody.maxLines = 100
            binding.tvNewsReadMore.visibility = View.GONE
        }
    }
}
