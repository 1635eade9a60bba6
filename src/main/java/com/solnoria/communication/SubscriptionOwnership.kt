package com.solnoria.communication

import com.solnoria.communication.grpc_stubs.SubscriptionServiceOuterClass
import com.solnoria.communication.utility.toInstant

import java.time.Instant

/**
 * Currently active user subscription
 *
 * @param subscriptionId Unique identifier for this subscription
 * @param sku Subscription identifier
 * @param signupDate Date when this subscription was created for the user
 * @param state Current state of the subscription
 * @param expirationDate Date when this subscription expires for the user
 * @param nextPaymentDueDate For subscriptions with a future transaction state, like canceled ones, this is the date with the next payment due.
 * @param isCancellable Indicates if the user can cancel the subscription.
 * @param isUncancellable Indicates if the user can reactivate the subscription.
 * @param isPaymentMethodChangeable Indicates if the user can change the payment method for this subscription.
 * @param isRenewable Indicates if the user can renew the subscription.
 * @param canVoucherCodeBeApplied Indicates if a voucher code can be applied to this ownership for a discount.
 * @param paymentMethodExpirationDate The expiration date of the payment method used for this subscription
 * @param paymentMethod The type of payment method used for this subscription.
 * @param paymentMethodIdentifier Unique identifier of the payment method used, e.g. the partial credit card digits of a credit card payment method.
 * @param lastPaymentError Error message describing the last payment if it was not successful.
 * @param isBusiness2BusinessPlan Indicates if this subscription is part of a business 2 business plan
 * @param activatedDevices List of all devices the user has activated with this subscription, so the user can call various actions on them.
 * @param licenses Amount of licenses that are part of this subscription.
 * @param paymentSchedule How often the user will be billed for this subscription
 * @param price The price for the payment period.
 * @param currency The currency of the payment period.
 * @param canCancelAsSoonAsPossible Indicates whether a past binding period was set to period of notice upfront and cancellable asap
 * @param canCancelAtNextBilling Indicates whether a past binding period was set to cancellable at due date (not to period of notice upfront)
 * @param inBindingPeriod Indicates whether the customer is currently in a binding period or not
 * @param mayChangeSubscription Indicates whether the customer may change the subscription's plan type or not
 * @param tier The subscription tiers/levels
 * @param subscriptionPlanName The subscription plan mapped to the subscription tier and payment schedule
 */
public data class SubscriptionOwnership(
    public val subscriptionId: String,
    private val sku: String,
    public val signupDate: Instant,
    public val state: SubscriptionState,
    public val expirationDate: Instant,
    private val providedFeatureKeys: List<FeatureKey>,
    public val nextPaymentDueDate: Instant,
    public val isCancellable: Boolean,
    public val isUncancellable: Boolean,
    public val isPaymentMethodChangeable: Boolean,
    public val isRenewable: Boolean,
    private val canVoucherCodeBeApplied: Boolean,
    public val paymentMethodExpirationDate: Instant,
    public val paymentMethod: PaymentMethod,
    public val paymentMethodIdentifier: String,
    private val lastPaymentError: String,
    private val isBusiness2BusinessPlan: Boolean,
    public val activatedDevices: List<ActivatedDevice>,
    public val licenses: Int,
    public val paymentSchedule: PaymentSchedule,
    public val price: Float,
    public val currency: String,
    public val canCancelAsSoonAsPossible: Boolean,
    public val canCancelAtNextBilling: Boolean,
    public val inBindingPeriod: Boolean,
    public val mayChangeSubscription: Boolean,
    public val tier: Tier,
    public val subscriptionConversionOpportunity: List<SubscriptionConversionOpportunity>,
    public val subscriptionPlanName: String,
) {
    public companion object {
        /**
         * Converts the gRPC message into the public model. Being internal, it keeps the generated
         * stub type out of the module's public API.
         */
        internal fun fromDto(dto: SubscriptionServiceOuterClass.SubscriptionOwnership): SubscriptionOwnership {
            // Arguments are named, so their order need not follow the constructor. Some fields
            // read differently named DTO fields: licenses comes from maximumActivatedDevices and
            // mayChangeSubscription from isSkuChangeable. Feature keys and activated devices go
            // through mapNotNull, so any entry whose fromDto returns null is dropped without
            // notice, and those lists can be shorter than in the message. Conversion opportunities
            // use plain map and keep one entry per DTO item. This asymmetry matters when adding
            // entries: only the mapNotNull lists tolerate a null from fromDto. The five timestamps
            // (signup, expiration, next payment due, payment method expiration) all pass through
            // toInstant, so each model Instant reflects whatever that conversion yields for the
            // message's value. The private fields (sku, feature keys, voucher flag, last payment
            // error, business plan flag) are still copied so that data class equality and copy
            // keep them.
            return SubscriptionOwnership(
                subscriptionId = dto.subscriptionId,
                sku = dto.sku,
                signupDate = dto.signupDate.toInstant(),
                state = SubscriptionState.fromDto(dto.state),
                expirationDate = dto.expirationDate.toInstant(),
                providedFeatureKeys = dto.providedFeatureKeysList.mapNotNull(FeatureKey::fromDto),
                nextPaymentDueDate = dto.nextPaymentDueDate.toInstant(),
                isCancellable = dto.isCancellable,
                isUncancellable = dto.isUncancellable,
                isPaymentMethodChangeable = dto.isPaymentMethodChangeable,
                isRenewable = dto.isRenewable,
                canVoucherCodeBeApplied = dto.canVoucherCodeBeApplied,
                paymentMethodExpirationDate = dto.paymentMethodExpirationDate.toInstant(),
                paymentMethod = PaymentMethod.fromKeyOrDefault(dto.paymentMethod),
                lastPaymentError = dto.lastPaymentError,
                isBusiness2BusinessPlan = dto.isBusiness2BusinessPlan,
                activatedDevices = dto.activatedDevicesList.mapNotNull(ActivatedDevice::fromDto),
                licenses = dto.maximumActivatedDevices,
                paymentSchedule = PaymentSchedule.fromDto(dto.paymentSchedule),
                price = dto.price,
                currency = dto.currency,
                canCancelAtNextBilling = dto.canCancelAtNextBilling,
                canCancelAsSoonAsPossible = dto.canCancelAsSoonAsPossible,
                inBindingPeriod = dto.inBindingPeriod,
                paymentMethodIdentifier = dto.paymentMethodIdentifier,
                mayChangeSubscription = dto.isSkuChangeable,
                tier = Tier.fromDto(dto.tier),
                subscriptionConversionOpportunity = dto.subscriptionConversionOpportunitiesList.map { SubscriptionConversionOpportunity.fromDto(it) },
                subscriptionPlanName = dto.subscriptionPlanName,
            )
        }
    }
}
