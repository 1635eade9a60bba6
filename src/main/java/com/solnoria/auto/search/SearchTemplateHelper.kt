/*
 * Builds the SearchTemplate shown by the search screen and keeps the latest one in template. Each
 * setter starts from getTemplateBuilder, which sets the back action, shows the keyboard and sets
 * an empty initial search text. It then adds one of a loading flag, a no-items message or a list
 * of result rows, so nothing from an earlier template carries over.
 */
package com.solnoria.auto.search

import android.text.SpannableString
import androidx.car.app.model.Action
import androidx.car.app.model.CarText
import androidx.car.app.model.ItemList
import androidx.car.app.model.Row
import androidx.car.app.model.SearchTemplate
import com.solnoria.search.SearchResultItem

class SearchTemplateHelper constructor(private val callback: SearchTemplate.SearchCallback,
                                       private val onSelect: (SearchResultItem) -> Unit) {

    var template: SearchTemplate = getTemplateBuilder().build()
        private set


    private fun getTemplateBuilder(): SearchTemplate.Builder = SearchTemplate.Builder(callback).apply {
        setHeaderAction(Action.BACK)
        setShowKeyboardByDefault(true)
        setInitialSearchText("")
    }

    fun setLoading(loading: Boolean) {
        template = getTemplateBuilder().apply {
            setLoading(loading)
        }.build()
    }

    fun setNoItemsWithMessage(message: String) {
        template = getTemplateBuilder().apply {
            setItemList(ItemList.Builder().apply {
                setNoItemsMessage(message)
            }.build())
        }.build()
    }

    fun setSuggestions(suggestions: List<SearchResultItem>) {
        val listBuilder = ItemList.Builder()
        suggestions.forEach {
            // A null address leaves the row with only its title.
            val summarySpannableString =  it.address?.let { address ->
                SpannableString(address)
            }
            val rowBuilder = Row.Builder()
                    .setTitle(it.name)
            if (summarySpannableString != null) rowBuilder.addText(CarText.create(summarySpannableString))
            // The click listener takes no argument, so it here is the forEach item captured for
            // this row.
            rowBuilder.setOnClickListener {
                onSelect.invoke(it)
            }
            listBuilder.addItem(rowBuilder.build())
        }

        template = getTemplateBuilder().apply {
            setItemList(listBuilder.build())
        }.build()
    }

}
