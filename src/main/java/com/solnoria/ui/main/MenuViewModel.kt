package com.solnoria.ui.main

import androidx.lifecycle.ViewModel
import com.solnoria.informationcenter.NewsNotifier
import com.solnoria.user.model.User
import com.solnoria.user.viewmodels.UserViewModel

/**
 * The menu's state; the user's own state is read from [userViewModel].
 */
class MenuViewModel(
    val userViewModel: UserViewModel,
    private val newsNotifier: NewsNotifier,
) : ViewModel() {

    /**
     * Whether or not to show the latest news entry
     */
    val shouldShowNewsEntry: Boolean
        get() = newsNotifier.hasNewsArticlesStored

    /**
     * Whether or not to show the indicator that marks news that hasn't been shown yet
     */
    val shouldShowNewsIndicator: Boolean
        get() = shouldShowNewsEntry && !newsNotifier.hasNewsArticlesBeenShown

    /**
     * False when featureInfo is null; true only when purchases are allowed and no subscription is
     * active.
     */
    fun shouldShowGoPremiumButton(user: User): Boolean =
        user.featureInfo?.let { it.isPurchasesAllowed && !it.hasActiveSubscription } ?: false
}
