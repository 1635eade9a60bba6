/*
 * Shows a search box above a list of places, and shows one of the list, a spinner or a status text
 * for each state from the view model. Typing or submitting text sends the query to the view model,
 * and emptying the box asks for history instead. Taps on the list reach the view model through the
 * adapter callbacks. A selected place then arrives on selectedPlace and goes back to the calling
 * activity as an OK result. Closing the search view finishes the activity without setting a
 * result.
 */
package com.solnoria.ui.search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.SearchView

import androidx.annotation.StringRes
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.solnoria.R
import com.solnoria.databinding.FragmentSearchBinding
import com.solnoria.search.SearchProvider
import com.solnoria.ui.main.ScreenViewTracker
import com.solnoria.ui.main.Tracker

import org.koin.androidx.viewmodel.ext.android.viewModel

class FragmentSearch : Fragment(R.layout.fragment_search), ScreenViewTracker by Tracker{

    private val searchViewModel by viewModel<FragmentSearchViewModel>()
    private lateinit var binding: FragmentSearchBinding
    private lateinit var adapter: SearchAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentSearchBinding.bind(view)

        // Pad the root by the system bar insets and consume them
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            // Returning CONSUMED stops child views from also getting these insets, so the padding
            // is applied only once.
            WindowInsetsCompat.CONSUMED
        }

        // Both observers use viewLifecycleOwner, so updates stop when the view is destroyed even
        // if the fragment lives on.
        searchViewModel.screenState.observe(viewLifecycleOwner) { handleSearchState(it) }
        searchViewModel.selectedPlace.observe(viewLifecycleOwner) { handleSelection(it) }
        // History fills the list at first, before any query is typed.
        searchViewModel.showHistory()

        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // A null query is searched as an empty string, and the keyboard is then hidden so
                // the results can be seen.
                searchViewModel.doSearch(query.orEmpty())
                hideKeyboard()
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Clearing the text goes back to history instead of searching for nothing. Any
                // other change searches on each keystroke. currentQuery keeps its last value here,
                // because only doSearch sets it.
                if(newText.isNullOrEmpty()){
                    searchViewModel.showHistory()
                } else {
                    searchViewModel.doSearch(newText)
                }
                return true
            }
        })
        // Focusing and expanding the view opens the screen ready for typing.
        binding.searchView.requestFocus()
        binding.searchView.isIconified = false

        // Closing the search view ends the whole activity, and returning true marks the close as
        // handled.
        binding.searchView.setOnCloseListener {
            activity?.finish()
            true
        }

        // The adapter only forwards taps, and the view model decides what a selection or deletion
        // does.
        adapter =
            SearchAdapter(selectionCallback = searchViewModel::onSelect, deletionCallback = searchViewModel::onDelete)

        binding.searchRecyclerview.layoutManager = LinearLayoutManager(this.context)

        binding.searchRecyclerview.adapter = adapter

        startScreenViewObserver("FragmentSearch", this)
        startPhoneOrientationObserver(resources.configuration.orientation, this)
    }

    /**
     * Hides the soft keyboard of whichever view in the activity has focus, and does nothing if no
     * view has focus.
     */
    private fun hideKeyboard() {
        activity?.currentFocus?.let {
            val imm = requireContext().getSystemService(InputMethodManager::class.java)
            imm?.hideSoftInputFromWindow(it.windowToken, 0)
        }
    }

    /**
     * Maps each state to one visible widget. An empty SearchResult shows the search hint rather
     * than an empty list, and a null state changes nothing.
     */
    private fun handleSearchState(searchViewState: SearchProvider.SearchState?) {
        return when (searchViewState) {
            is SearchProvider.SearchState.Error -> showStatusTextOrInitialText(R.string.error_occured)
            SearchProvider.SearchState.Loading -> displayLoadingSpinner()
            is SearchProvider.SearchState.SearchResult -> {
                if (searchViewState.result.isNotEmpty()) {
                    populateList(searchViewState)
                } else {
                    showStatusText(R.string.addresses_search_view_hint)
                }
            }

            SearchProvider.SearchState.ReadyForSearch -> showStatusTextOrInitialText(R.string.addreses_search_hint)

            SearchProvider.SearchState.NoResult -> showStatusTextOrInitialText(R.string.destination_not_found)

            null -> return
        }
    }

    /**
     * Each show method sets all three widgets, so only one of them is visible at a time.
     */
    private fun displayLoadingSpinner() {
        binding.searchRecyclerview.visibility = View.GONE
        binding.searchEmptyStatusTextView.visibility = View.GONE
        binding.searchLoadingSpinner.visibility = View.VISIBLE
    }

    /**
     * Puts the place into an intent under the keys lat, lng and name, sets it as the OK result and
     * finishes, so the caller receives it.
     */
    private fun handleSelection(searchResultItem: SearchProvider.SelectedPlace) {
        val action = Intent("SEARCH_FLOW_RESULT_ACTION")
        action.putExtra("lat", searchResultItem.location.latitude)
        action.putExtra("lng", searchResultItem.location.longitude)
        action.putExtra("name", searchResultItem.name)
        activity?.setResult(Activity.RESULT_OK, action)
        activity?.finish()
    }

    private fun populateList(searchState: SearchProvider.SearchState.SearchResult) {
        binding.searchEmptyStatusTextView.visibility = View.GONE
        binding.searchLoadingSpinner.visibility = View.GONE
        binding.searchRecyclerview.visibility = View.VISIBLE
        adapter.submitList(searchState.result)
    }

    private fun showStatusText(@StringRes text: Int) {
        binding.searchRecyclerview.visibility = View.GONE
        binding.searchLoadingSpinner.visibility = View.GONE
        binding.searchEmptyStatusTextView.visibility = View.VISIBLE
        binding.searchEmptyStatusTextView.text = getString(text)
    }

    /**
     * Uses the given text only after a non-empty query has been searched. Otherwise, for example
     * on an error before any typing, it falls back to the search hint.
     */
    private fun showStatusTextOrInitialText(@StringRes text: Int) {
        if (!searchViewModel.currentQuery.isNullOrEmpty()) {
            showStatusText(text)
        } else {
            showStatusText(R.string.addresses_search_view_hint)
        }
    }
}
