/*
 * Renders the subscription options screens in fixed states for previews. The states are a plan
 * change, a purchase list, loading, an empty list, an error, and no subscriptions, plus two
 * caption texts. Each preview function builds its data from SubscriptionMockUtils options, given
 * as an SKU, a price and a PaymentSchedule, and wraps it in previewEmptyContainer. All callbacks
 * are empty lambdas, so taps do nothing.
 */
package com.solnoria.ui.subscription

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.material3.Text
import com.solnoria.R
import com.solnoria.communication.PaymentSchedule
import com.solnoria.communication.Tier
import com.solnoria.design_system.theme.DesignSystemTheme
import com.solnoria.design_system.theme.getPrimaryLabelColor
import com.solnoria.subscription.SubscriptionMockUtils
import com.solnoria.ui.main.subflow.SubFlowViewModel
import unnamed.getPrimaryLabelColor

@Composable
private fun previewChangePlan() = previewEmptyContainer {
	// Two options are offered while MONTHLY is marked current, with isChangeFreq false. The
	// trailing empty lambda fills the last function parameter of SubscriptionOptionsChange.
	SubscriptionOptionsChange(
		Tier.PREMIUM,
		SubFlowViewModel.SubscriptionOptionData.Ready(
			listOf(
				SubscriptionMockUtils.createMockSubscriptionOption(
					"mock_sku", 25f, PaymentSchedule.YEARLY
				),
				SubscriptionMockUtils.createMockSubscriptionOption(
					"mock_sku_1", 29f, PaymentSchedule.MONTHLY
				)
			)
		),
		onChange = {}, onBack = {},
		currentSelectedPlan = PaymentSchedule.MONTHLY,
		isChangeFreq = false
	) {}
}

@Composable
private fun previewBuyTwoOptions() = previewEmptyContainer {
	// Passes reachesGoalLimit as 6, while previewBuyThreeOptions passes null for the same three
	// mock options. Comparing the two shows how that value changes the screen.
	SubscriptionOptionsBuy(
		Tier.PREMIUM,
		reachesGoalLimit = 6,
		subscriptionOptionData = SubFlowViewModel.SubscriptionOptionData.Ready(
			listOf(
				SubscriptionMockUtils.createMockSubscriptionOption(
					"mock_sku", 420f, PaymentSchedule.YEARLY
				),
				SubscriptionMockUtils.createMockSubscriptionOption(
					"mock_sku_1", 39f, PaymentSchedule.MONTHLY
				),
				SubscriptionMockUtils.createMockSubscriptionOption(
					"mock_sku_2", 210f, PaymentSchedule.SEMIANNUALLY
				)
			)
		),
		onBuy = {},
		onBack = {},
		hideBackButton = false,
		onSkip = {}
	)
}

@Composable
private fun previewErrorLoading() = previewEmptyContainer {
	// Only a bare Modifier and an empty trailing lambda are supplied.
	SubscriptionOptionsErrorContentErrorLoadingSubscriptionOptions(Modifier) {}
}

@Composable
private fun previewBuyLoading() = previewEmptyContainer {
	// Uses the Loading state object instead of a Ready list.
	SubscriptionOptionsBuy(
		Tier.PREMIUM,
		reachesGoalLimit = 6,
		subscriptionOptionData = SubFlowViewModel.SubscriptionOptionData.Loading,
		onBuy = {},
		onBack = {},
		hideBackButton = false,
		onSkip = {}
	)
}

@Composable
private fun previewBuyEmpty() = previewEmptyContainer {
	// Ready with an empty list is a separate case from both Loading and Error.
	SubscriptionOptionsBuy(
		Tier.PREMIUM,
		reachesGoalLimit = 6,
		subscriptionOptionData = SubFlowViewModel.SubscriptionOptionData.Ready(listOf()),
		onBuy = {},
		onBack = {},
		hideBackButton = false,
		onSkip = {}
	)
}

@Composable
private fun previewErrorBuy() = previewEmptyContainer {
	// Shows how SubscriptionOptionsBuy renders the Error state.
	SubscriptionOptionsBuy(
		Tier.PREMIUM,
		reachesGoalLimit = 6,
		subscriptionOptionData = SubFlowViewModel.SubscriptionOptionData.Error,
		onBuy = {},
		onBack = {},
		hideBackButton = false,
		onSkip = {}
	)
}

@Composable
private fun previewNoSubscriptions() = previewEmptyContainer {
	// This content takes only a Modifier and no callback.
	SubscriptionOptionsErrorContentNoSubscriptionsAvailable(Modifier)
}

@Composable
fun previewBuyThreeOptions() = previewEmptyContainer {
	// Unlike the other previews this one is public, and reachesGoalLimit is null.
	SubscriptionOptionsBuy(
		Tier.PREMIUM,
		reachesGoalLimit = null,
		subscriptionOptionData = SubFlowViewModel.SubscriptionOptionData.Ready(
			listOf(
				SubscriptionMockUtils.createMockSubscriptionOption(
					"mock_sku", 420f, PaymentSchedule.YEARLY
				),
				SubscriptionMockUtils.createMockSubscriptionOption(
					"mock_sku_1", 39f, PaymentSchedule.MONTHLY
				),
				SubscriptionMockUtils.createMockSubscriptionOption(
					"mock_sku_2", 210f, PaymentSchedule.SEMIANNUALLY
				)
			)
		),
		onBuy = {},
		onBack = {},
		hideBackButton = false,
		onSkip = {}
	)
}

@Composable
private fun previewUpdatingFrequencyCaption() = previewEmptyContainer {
	// Uses the same label color as the billing caption below but paragraphS typography instead of
	// captionL.
	Text(
		stringResource(R.string.youre_updating_how_often),
		color = DesignSystemTheme.getPrimaryLabelColor(),
		style = DesignSystemTheme.typography.paragraphS
	)
}

@Composable
private fun previewBillingPeriodCaption() = previewEmptyContainer {
	Text(
		stringResource(R.string.youre_changing_your_billing_period),
		color = DesignSystemTheme.getPrimaryLabelColor(),
		style = DesignSystemTheme.typography.captionL
	)
}

// Hosts the composable content of a preview
@Composable
private fun previewEmptyContainer(content: @Composable () -> Unit) {
	// Invokes content directly and adds no theme, surface or layout around it.
	content()
}
