/*
 * Handles content card taps by running the card's action and reporting the tap as handled.
 * Dismissals fall through to the interface's default behavior.
 */
package com.solnoria.braze

import android.content.Context
import com.braze.models.cards.Card
import com.braze.ui.actions.IAction
import com.braze.ui.contentcards.listeners.IContentCardsActionListener

class CustomContentCardsActionListener : IContentCardsActionListener {

    override fun onContentCardClicked(
        context: Context,
        card: Card,
        cardAction: IAction?
    ): Boolean {
        if (cardAction != null) {
            cardAction.execute(context)
            return true
        }

        // A card with no action reports the click as not handled here.
        return false
    }

    override fun onContentCardDismissed(context: Context, card: Card) {
        super.onContentCardDismissed(context, card)
    }

}
