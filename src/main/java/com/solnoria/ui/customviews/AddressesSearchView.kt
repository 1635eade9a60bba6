/*
 * A search field view that inflates its layout into itself, with a clear button next to the text.
 * setText shows the clear button and clearInput empties the text and hides it. Tapping the button
 * runs clearInput and then calls onSearchTextCleared.
 */
package com.solnoria.ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.solnoria.databinding.AddressesSearchViewLayoutBinding

class AddressesSearchView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    private val binding: AddressesSearchViewLayoutBinding

    /**
     * If this is null, a tap on the clear button only clears the field.
     */
    var onSearchTextCleared: (() -> Unit)? = null

    fun setText(text: String) {
        binding.addressesSearchTextView.setText(text)
        binding.addressesSearchClearButton.visibility = View.VISIBLE
    }

    fun getText() = binding.addressesSearchTextView.text

    fun clearInput() {
        binding.addressesSearchTextView.setText("")
        // INVISIBLE keeps the button's space in the layout, so the text field does not shift.
        binding.addressesSearchClearButton.visibility = View.INVISIBLE
    }

    init {
        binding = AddressesSearchViewLayoutBinding.inflate(LayoutInflater.from(context), this, true)

        // On clear, clean up the ui and send out a callback
        binding.addressesSearchClearButton.setOnClickListener {
            clearInput()
            onSearchTextCleared?.invoke()
        }
    }
}
