package com.solnoria.ui.main

import com.solnoria.R
import com.solnoria.billing.BillingManager

private val TAG = "SolnoriaApp" + BuySubscriptionViewModel::class.simpleName

/**
 * Maps each billing result to a string resource id for the user; the exhaustive when fails to
 * compile until a new result is mapped here.
 */
val BillingManager.SolnoriaBillingResult.message: Int
    get() = when (this) {
        BillingManager.SolnoriaBillingResult.OK -> R.string.operation_complete
        BillingManager.SolnoriaBillingResult.NETWORK_ERROR -> R.string.error_communicating_with_store
        BillingManager.SolnoriaBillingResult.PURCHASE_ERROR -> R.string.error_handling_purchase
        // These results share one generic error message.
        BillingManager.SolnoriaBillingResult.GENERAL_ERROR,
        BillingManager.SolnoriaBillingResult.NOT_SUPPORTED,
        -> R.string.error_handling_request
        BillingManager.SolnoriaBillingResult.USER_CANCELLED -> R.string.user_cancelled
        BillingManager.SolnoriaBillingResult.VERIFICATION_ERROR,
        BillingManager.SolnoriaBillingResult.VERIFICATION_FAILED -> R.string.error_verifying_purchase
        BillingManager.SolnoriaBillingResult.NO_SKUS_AVAILABLE -> R.string.no_products_available
        // Tells the user to restore rather than buy again.
        BillingManager.SolnoriaBillingResult.ITEM_ALREADY_OWNED -> R.string.item_already_owned_please_restore
        BillingManager.SolnoriaBillingResult.VERIFICATION_ERROR_CANNOT_REGISTER_TO_USER -> R.string.error_verifying_purchase_cannot_register_to_user
    }
