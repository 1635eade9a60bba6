/*
 * Renders the subscription overview screen and its parts in fixed sample states so each can be
 * viewed on its own. The full screen is shown loaded with active and expired mock lists, with no
 * subscriptions, with expired ones only, while loading and on error. The error content, the
 * no-subscriptions content, a single item group and three icons are also shown alone. Each
 * function builds its own state from SubscriptionMockUtils and the view model's nested types and
 * passes no-op lambdas for callbacks, so the previews share no state and can be called in any
 * order.
 */
package com.solnoria.ui.subscription

import com.solnoria.communication.PaymentMethod
import com.solnoria.design_system.R.drawable
import com.solnoria.design_system.theme.DesignSystemTheme
import com.solnoria.design_system.theme.iconBackgroundColor
import com.solnoria.design_system.theme.iconColor
import com.solnoria.design_system.theme.warningColor
import com.solnoria.subscription.SubscriptionMockUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

object ComposableSingletonsFragmentSubscriptionOverviewKt {
    @Composable
    public fun `previewLoadedWithMockData`() {
        // Seven active items, each made by a different mock factory, so one preview holds every
        // payment and status variant these factories offer.
        val mockSubscriptions = listOf<SubscriptionItem>(
            SubscriptionMockUtils.createSubscriptionItem(paymentMethod = PaymentMethod.GOOGLE_PLAY_STORE),
            SubscriptionMockUtils.createMockNoPaymentRelatedInfoSubscriptionItem(),
            SubscriptionMockUtils.createMockRecurringSubscriptionSubscriptionItem(),
            SubscriptionMockUtils.createMockPaymentMethodMissingSubscriptionItem(),
            SubscriptionMockUtils.createMockCancelledSubscriptionItem(),
            SubscriptionMockUtils.createMockInGracePeriodSubscriptionItem(),
            SubscriptionMockUtils.createMockPaymentMethodExpiringSoonSubscriptionItem())
        // Goes in as the second SubscriptionData argument, separate from the active list, and
        // holds the on-hold and expired items.
        val expiredSubscriptions = listOf<SubscriptionItem>(
            SubscriptionMockUtils.createMockOnHoldSubscriptionItem(),
            SubscriptionMockUtils.createMockExpiredSubscriptionItem())
        val subscriptionData = SubscriptionOverviewViewModel.SubscriptionData(mockSubscriptions, expiredSubscriptions)
        val viewState = SubscriptionOverviewViewModel.ViewState.Ready(subscriptionData)
        // Passing a Failure here while the operation is None lets this preview cover the result
        // parameter's failure path as well as the loaded list; both strings are sample text.
        val operationResult = SubscriptionOverviewViewModel.OperationResult.Failure("hejsa", "dav", SubscriptionOverviewViewModel.OperationType.OTHER)
        // The arguments are six no-op lambdas, then the view state, the current operation and the
        // result, then one more no-op lambda and emptyListener(). The other full-screen previews
        // keep this order.
        com.solnoria.ui.subscription.SubscriptionOverview({ -> Unit }, { -> Unit }, { -> Unit }, { -> Unit }, { -> Unit }, { -> Unit }, viewState, SubscriptionOverviewViewModel.Operation.None, operationResult, { -> Unit }, emptyListener())
    }

    @Composable
    public fun `previewEmptySubscriptions`() {
        // Both lists are empty, so the Ready state carries no items at all, unlike the loading
        // state, which carries no data object.
        val data = SubscriptionOverviewViewModel.SubscriptionData(emptyList(), emptyList())
        val viewState = SubscriptionOverviewViewModel.ViewState.Ready(data)
        // A null result means no operation outcome is passed, unlike the loaded preview's Failure.
        com.solnoria.ui.subscription.SubscriptionOverview({ -> Unit }, { -> Unit }, { -> Unit }, { -> Unit }, { -> Unit }, { -> Unit }, viewState, SubscriptionOverviewViewModel.Operation.None, null, { -> Unit }, emptyListener())
    }

    @Composable
    public fun `previewExpiredOnly`() {
        // The active list is empty and the expired list has one item, so only the expired side has
        // content.
        val data = SubscriptionOverviewViewModel.SubscriptionData(
                emptyList(),
                listOf<SubscriptionItem>(SubscriptionMockUtils.createMockExpiredSubscriptionItem()))
        val viewState = SubscriptionOverviewViewModel.ViewState.Ready(data)
        com.solnoria.ui.subscription.SubscriptionOverview({ -> Unit }, { -> Unit }, { -> Unit }, { -> Unit }, { -> Unit }, { -> Unit }, viewState, SubscriptionOverviewViewModel.Operation.None, null, { -> Unit }, emptyListener())
    }

    @Composable
    public fun `previewLoadingState`() {
        // LoadingData takes no data, so no SubscriptionData is built.
        com.solnoria.ui.subscription.SubscriptionOverview({ -> Unit }, { -> Unit }, { -> Unit }, { -> Unit }, { -> Unit }, { -> Unit }, SubscriptionOverviewViewModel.ViewState.LoadingData, SubscriptionOverviewViewModel.Operation.None, null, { -> Unit }, emptyListener())
    }

    @Composable
    public fun `previewErrorState`() {
        // Error also takes no data; this shows the full screen, while the next preview shows only
        // its error content.
        com.solnoria.ui.subscription.SubscriptionOverview({ -> Unit }, { -> Unit }, { -> Unit }, { -> Unit }, { -> Unit }, { -> Unit }, SubscriptionOverviewViewModel.ViewState.Error, SubscriptionOverviewViewModel.Operation.None, null, { -> Unit }, emptyListener())
    }

    @Composable
    public fun `previewErrorLoading`() {
        // The error content gets a plain Modifier and a no-op lambda.
        com.solnoria.ui.subscription.ErrorLoadingSubscriptionsContent(Modifier, { -> Unit })
    }

    @Composable
    public fun `previewNoSubscriptions`() {
        com.solnoria.ui.subscription.NoSubscriptionsContent({ -> Unit })
    }

    @Composable
    public fun `previewSubscriptionItemGroup`() {
        // The item comes with the listener from noopClickListener() and both boolean flags set to
        // false.
        SubscriptionItemGroup(Modifier, SubscriptionMockUtils.createMockNoPaymentRelatedInfoSubscriptionItem(), FragmentSubscriptionOverview.noopClickListener(), false, false)
    }

    @Composable
    public fun `previewChatDotsIcon`() {
        // The Box fills the space it is given, draws the icon background with medium rounded
        // corners, insets by spacing60 and centers the icon.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(DesignSystemTheme.iconBackgroundColor, RoundedCornerShape(DesignSystemTheme.radius.m))
                .padding(DesignSystemTheme.spacing.spacing60),
            contentAlignment = Alignment.Center,
        ) {
            // A null content description marks the icon as decorative for accessibility.
            Icon(painterResource(drawable.chat_dots_bold, ), null, tint = DesignSystemTheme.iconColor)
        }
    }

    @Composable
    public fun `previewChalkboardIcon`() {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(DesignSystemTheme.iconBackgroundColor, RoundedCornerShape(DesignSystemTheme.radius.m))
                .padding(DesignSystemTheme.spacing.spacing60),
            contentAlignment = Alignment.Center,
        ) {
            Icon(painterResource(drawable.chalkboard_teacher_bold), null, tint = DesignSystemTheme.iconColor)
        }
    }

    @Composable
    public fun `previewWarningIcon`() {
        // Unlike the two icons above, this one has no background box, a fixed 16dp size, a content
        // description and the warning tint.
        Icon(painterResource(drawable.warning_circle_fill), "warning icon", Modifier.size(16.dp), DesignSystemTheme.warningColor)
    }
}
