/*
 * Shows the what's-new screen: a ViewPager2 over NewsAdapter with a dots indicator, a title naming
 * the version, and an action button that steps through the pages and leaves the screen on the last
 * one. The shown flag in Preferences is set when the fragment is created and again when the last
 * page is confirmed. Both the page-change callback and the button compare the current index with
 * itemCount - 1 to choose between the continue and done labels.
 */
package com.solnoria.news

import android.app.Application
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.solnoria.R
import com.solnoria.databinding.FragmentNewsBinding
import com.solnoria.ext.ctx
import com.solnoria.utility.Preferences
import org.koin.android.ext.android.get

class NewsFragment : Fragment(R.layout.fragment_news) {

    internal val newsAdapter: NewsAdapter by lazy {
        NewsAdapter(ctx)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireContext().applicationContext as Application).get<Preferences>().setHasNewsArticlesBeenShown(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentNewsBinding.bind(view)
        binding.actionBtn.text = getString(R.string._continue)
        setupViewPager(binding)
        setupActionButton(binding)
        setupTitle(binding)
    }

    private fun setupViewPager(binding: FragmentNewsBinding) {
        binding.viewPager.adapter = newsAdapter
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.actionBtn.text = getString(
                    if (position == newsAdapter.itemCount - 1) R.string.done else R.string._continue
                )
            }
        })
        binding.dotsIndicator.setViewPager2(binding.viewPager)
    }

    private fun setupTitle(binding: FragmentNewsBinding) {
        // Keeps the text before the first hyphen; when there is none, as in "3.9.3", the whole
        // string stays.
        val applicationVersion = "3.9.3".substringBefore("-")
        binding.newsTitleTv.text =
            getString(R.string.whats_new_in_version) + " " + applicationVersion
    }

    private fun setupActionButton(binding: FragmentNewsBinding) {
        binding.actionBtn.setOnClickListener {
            // On the last page the shown flag is set and the news screen closes; on any other page
            // the pager moves forward one page.
            if (binding.viewPager.currentItem == newsAdapter.itemCount - 1) {
                (requireContext().applicationContext as Application).get<Preferences>().setHasNewsArticlesBeenShown(true)
                findNavController().popBackStack()
            } else {
                binding.viewPager.currentItem = binding.viewPager.currentItem + 1
                binding.actionBtn.text = getString(
                    if (binding.viewPager.currentItem == newsAdapter.itemCount - 1) R.string.done else R.string._continue
                )
            }
        }
    }
}
