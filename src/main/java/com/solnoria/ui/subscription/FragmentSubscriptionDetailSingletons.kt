/*
 * Supplies fixed Compose renderings of the subscription detail screen, one per state, each by
 * calling SubscriptionDetail with a single chosen viewState and operationState. All other
 * arguments stay the same in every call: each callback is an empty lambda, warningIcon is null,
 * userCountry is "DK", itemSlot draws nothing, and newMockListener() is called on each
 * composition. Data moves one way. A SubscriptionMockUtils factory builds an item, Ready wraps it,
 * and SubscriptionDetail draws it. The functions share no state and can be called in any order.
 * Because every callback is empty, taps in these renderings change nothing.
 */
package com.solnoria.ui.subscription

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.solnoria.bluetooth.solnoria_peripherals.common.DeviceType
import com.solnoria.design_system.R
import com.solnoria.design_system.theme.DesignSystemTheme
import com.solnoria.design_system.theme.warningColor
import com.solnoria.subscription.SubscriptionMockUtils
import com.solnoria.ui.subscription.SubscriptionOverviewViewModel.Operation
import com.solnoria.ui.subscription.SubscriptionOverviewViewModel.Operation.OngoingOperation
import com.solnoria.ui.subscription.SubscriptionOverviewViewModel.ViewState.Error
import com.solnoria.ui.subscription.SubscriptionOverviewViewModel.ViewState.LoadingData
import com.solnoria.ui.subscription.SubscriptionOverviewViewModel.ViewState.Ready

/**
 * Composable content for the subscription detail screen in its different states,
 * built on mock data with no-op callbacks.
 */
object FragmentSubscriptionDetailSingletons {
    /**
     * Passes LoadingData, which carries no subscription item, so the screen is drawn with nothing
     * to show but its loading state.
     */
    @Composable
    fun loadingDataContent() {
        // Every other SubscriptionDetail call here repeats these same default arguments. Changing
        // one default, such as userCountry, means editing each call by hand.
        SubscriptionDetail(
            viewState = LoadingData,
            onManageClicked = {},
            onCancelClicked = {},
            onClaimPromotionClicked = {},
            onAddPaymentClicked = {},
            operationState = Operation.None,
            warningIcon = null,
            onInvalidPaymentHelpClicked = {},
            listener = newMockListener(),
            userCountry = "DK",
            itemSlot = {}
        )
    }

    /**
     * Error is passed as a bare object like LoadingData, so the failure view gets no item or
     * message from this call.
     */
    @Composable
    fun errorContent() {
        SubscriptionDetail(
            viewState = Error,
            onManageClicked = {},
            onCancelClicked = {},
            onClaimPromotionClicked = {},
            onAddPaymentClicked = {},
            operationState = Operation.None,
            warningIcon = null,
            onInvalidPaymentHelpClicked = {},
            listener = newMockListener(),
            userCountry = "DK",
            itemSlot = {}
        )
    }

    /**
     * Draws a standalone Icon rather than the whole screen, and it takes no inputs. Its output is
     * the same on every composition.
     */
    @Composable
    fun warningIconContent() {
        // The drawable comes from the design system's R, not the app's. The tint replaces the
        // drawable's own colours with DesignSystemTheme.warningColor. The contentDescription is a
        // fixed English string, so accessibility services read it untranslated.
        Icon(
            painter = painterResource(R.drawable.warning_circle_fill),
            contentDescription = "warning icon",
            modifier = Modifier.padding(16.dp),
            tint = DesignSystemTheme.warningColor
        )
    }

    /**
     * Ready state with an active subscription, the activate-device button shown, and exactly one
     * associated SolnoriaLucid device named "Dummy name".
     */
    @Composable
    fun defaultDeviceContent() {
        // This is the only function that builds its item from explicit arguments instead of a
        // named preset factory. It nests a createMockUiActivatedDevice result inside
        // createSubscriptionItem.
        SubscriptionDetail(
            viewState = Ready(
                SubscriptionMockUtils.createSubscriptionItem(
                    showActivateDeviceButton = true,
                    associatedDevices = listOf(
                        SubscriptionMockUtils.createMockUiActivatedDevice(
                            name = "Dummy name",
                            deviceType = DeviceType.SolnoriaLucid
                        )
                    ),
                    isActive = true
                )
            ),
            onManageClicked = {},
            onCancelClicked = {},
            onClaimPromotionClicked = {},
            onAddPaymentClicked = {},
            operationState = Operation.None,
            warningIcon = null,
            onInvalidPaymentHelpClicked = {},
            listener = newMockListener(),
            userCountry = "DK",
            itemSlot = {}
        )
    }

    /**
     * The item comes from a preset for an unknown payment method with payment change disallowed.
     * onAddPaymentClicked is still an empty lambda, so no payment flow can start.
     */
    @Composable
    fun unknownPaymentContent() {
        SubscriptionDetail(
            viewState = Ready(SubscriptionMockUtils.createMockPaymentMethodUnknownAndPaymentChangeDisallowedSubscriptionItem()),
            onManageClicked = {},
            onCancelClicked = {},
            onClaimPromotionClicked = {},
            onAddPaymentClicked = {},
            operationState = Operation.None,
            warningIcon = null,
            onInvalidPaymentHelpClicked = {},
            listener = newMockListener(),
            userCountry = "DK",
            itemSlot = {}
        )
    }

    /**
     * Uses the preset that includes conversion opportunities. onClaimPromotionClicked does nothing
     * here, so claiming cannot be exercised from this rendering.
     */
    @Composable
    fun conversionOpportunitiesContent() {
        SubscriptionDetail(
            viewState = Ready(SubscriptionMockUtils.createMockSubscriptionItemWithConversionOpportunities()),
            onManageClicked = {},
            onCancelClicked = {},
            onClaimPromotionClicked = {},
            onAddPaymentClicked = {},
            operationState = Operation.None,
            warningIcon = null,
            onInvalidPaymentHelpClicked = {},
            listener = newMockListener(),
            userCountry = "DK",
            itemSlot = {}
        )
    }

    /**
     * Wraps the recurring-subscription preset in Ready, with operationState left at
     * Operation.None.
     */
    @Composable
    fun recurringContent() {
        SubscriptionDetail(
            viewState = Ready(SubscriptionMockUtils.createMockRecurringSubscriptionSubscriptionItem()),
            onManageClicked = {},
            onCancelClicked = {},
            onClaimPromotionClicked = {},
            onAddPaymentClicked = {},
            operationState = Operation.None,
            warningIcon = null,
            onInvalidPaymentHelpClicked = {},
            listener = newMockListener(),
            userCountry = "DK",
            itemSlot = {}
        )
    }

    /**
     * Uses the cancelled-subscription preset. onManageClicked and onCancelClicked are empty, so
     * the buttons drawn for this state trigger nothing.
     */
    @Composable
    fun cancelledContent() {
        SubscriptionDetail(
            viewState = Ready(SubscriptionMockUtils.createMockCancelledSubscriptionItem()),
            onManageClicked = {},
            onCancelClicked = {},
            onClaimPromotionClicked = {},
            onAddPaymentClicked = {},
            operationState = Operation.None,
            warningIcon = null,
            onInvalidPaymentHelpClicked = {},
            listener = newMockListener(),
            userCountry = "DK",
            itemSlot = {}
        )
    }

    /**
     * Uses the preset that carries no payment-related information, to show the screen with those
     * fields absent.
     */
    @Composable
    fun noPaymentInfoContent() {
        SubscriptionDetail(
            viewState = Ready(SubscriptionMockUtils.createMockNoPaymentRelatedInfoSubscriptionItem()),
            onManageClicked = {},
            onCancelClicked = {},
            onClaimPromotionClicked = {},
            onAddPaymentClicked = {},
            operationState = Operation.None,
            warningIcon = null,
            onInvalidPaymentHelpClicked = {},
            listener = newMockListener(),
            userCountry = "DK",
            itemSlot = {}
        )
    }

    /**
     * Uses the missing-payment-method preset. Its item is the same one ongoingOperationContent
     * uses.
     */
    @Composable
    fun missingPaymentContent() {
        SubscriptionDetail(
            viewState = Ready(SubscriptionMockUtils.createMockPaymentMethodMissingSubscriptionItem()),
            onManageClicked = {},
            onCancelClicked = {},
            onClaimPromotionClicked = {},
            onAddPaymentClicked = {},
            operationState = Operation.None,
            warningIcon = null,
            onInvalidPaymentHelpClicked = {},
            listener = newMockListener(),
            userCountry = "DK",
            itemSlot = {}
        )
    }

    /**
     * Reuses missingPaymentContent's item and differs from it only in operationState. Comparing
     * the two isolates how an operation in progress changes the screen.
     */
    @Composable
    fun ongoingOperationContent() {
        // OngoingOperation() is built with no arguments, so it relies entirely on its constructor
        // defaults.
        SubscriptionDetail(
            viewState = Ready(SubscriptionMockUtils.createMockPaymentMethodMissingSubscriptionItem()),
            onManageClicked = {},
            onCancelClicked = {},
            onClaimPromotionClicked = {},
            onAddPaymentClicked = {},
            operationState = OngoingOperation(),
            warningIcon = null,
            onInvalidPaymentHelpClicked = {},
            listener = newMockListener(),
            userCountry = "DK",
            itemSlot = {}
        )
    }
}
