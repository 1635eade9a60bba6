/*
 * Builds fixed sample SubscriptionItem, SubscriptionOption and UiActivatedDevice values. Every
 * SubscriptionItem factory calls createSubscriptionItem and overrides only the fields that define
 * one state, such as cancelled, on hold or missing payment method, leaving the rest at that
 * function's defaults. createMockSubscriptionOption works out its fees from the price and its
 * dates from the current clock, so two calls do not give equal objects.
 */
package com.solnoria.subscription

import com.solnoria.bluetooth.solnoria_peripherals.common.DeviceType
import com.solnoria.communication.FeatureKey
import com.solnoria.communication.PaymentMethod
import com.solnoria.communication.PaymentSchedule
import com.solnoria.communication.PostponedBillingStartInformation
import com.solnoria.communication.SubscriptionOption
import com.solnoria.communication.Tier
import com.solnoria.ui.subscription.SubscriptionItem
import com.solnoria.ui.subscription.UiActivatedDevice
import com.solnoria.ui.subscription.Warning
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.util.Objects

object SubscriptionMockUtils {
    private val date = OffsetDateTime.of(2013, 12, 4, 12, 45, 34, 0, ZoneOffset.UTC).toInstant()

    /**
     * All three permission flags are false, and the warning repeats the item's expiration string
     * with expired set to true.
     */
    fun createMockCancelledSubscriptionItem(): SubscriptionItem {
        return createSubscriptionItem(
            expirationDate = "12.12.24",
            mayChangePaymentMethod = false,
            mayBeCancelled = false,
            mayChangeSubscription = false,
            warning = Warning.SubscriptionCancelled(
                expired = true,
                expirationDate = "12.12.24"
            )
        )
    }

    /**
     * It has the same locked-down flags as the cancelled item, but its warning is the
     * SubscriptionExpired value, which carries no data.
     */
    fun createMockExpiredSubscriptionItem(): SubscriptionItem {
        return createSubscriptionItem(
            expirationDate = "12.12.24",
            mayChangePaymentMethod = false,
            mayBeCancelled = false,
            mayChangeSubscription = false,
            warning = Warning.SubscriptionExpired
        )
    }

    /**
     * In the grace period the payment method can still be changed and the subscription cancelled;
     * only changing the plan is blocked.
     */
    fun createMockInGracePeriodSubscriptionItem(): SubscriptionItem {
        return createSubscriptionItem(
            expirationDate = "12.12.24",
            mayChangePaymentMethod = true,
            mayBeCancelled = true,
            mayChangeSubscription = false,
            warning = Warning.SubscriptionInGracePeriod(expired = true)
        )
    }

    /**
     * Period and method are UNKNOWN and price and identifier are null. Expiration, cancellation
     * and plan change keep the defaults of createSubscriptionItem.
     */
    fun createMockNoPaymentRelatedInfoSubscriptionItem(): SubscriptionItem {
        return createSubscriptionItem(
            period = PaymentSchedule.UNKNOWN,
            price = null,
            paymentMethod = PaymentMethod.UNKNOWN,
            paymentMethodIdentifier = null,
            mayChangePaymentMethod = true,
            warning = null
        )
    }

    /**
     * The on-hold flag is passed by position, and all three permission flags are false.
     */
    fun createMockOnHoldSubscriptionItem(): SubscriptionItem {
        return createSubscriptionItem(
            expirationDate = "12.12.24",
            mayChangePaymentMethod = false,
            mayBeCancelled = false,
            mayChangeSubscription = false,
            warning = Warning.SubscriptionOnHold(true)
        )
    }

    /**
     * The default Mastercard method and its "08/99" expiration stay in place; only the warning
     * marks it as expiring.
     */
    fun createMockPaymentMethodExpiringSoonSubscriptionItem(): SubscriptionItem {
        return createSubscriptionItem(
            expirationDate = "12.12.24",
            mayChangePaymentMethod = true,
            mayBeCancelled = true,
            mayChangeSubscription = false,
            warning = Warning.PaymentMethodExpiringSoon(expired = true)
        )
    }

    /**
     * Method NONE goes with a null identifier and an empty expiration string, so nothing about a
     * card can be shown.
     */
    fun createMockPaymentMethodMissingSubscriptionItem(): SubscriptionItem {
        return createSubscriptionItem(
            expirationDate = "12.12.24",
            paymentMethod = PaymentMethod.NONE,
            paymentMethodIdentifier = null,
            paymentMethodExpirationDate = "",
            mayChangePaymentMethod = true,
            mayBeCancelled = true,
            mayChangeSubscription = false,
            warning = Warning.PaymentMethodMissing(expired = true)
        )
    }

    /**
     * Unlike the no-payment-info item, price and period keep their defaults and changing the
     * payment method is forbidden.
     */
    fun createMockPaymentMethodUnknownAndPaymentChangeDisallowedSubscriptionItem(): SubscriptionItem {
        return createSubscriptionItem(
            expirationDate = "12.12.24",
            paymentMethod = PaymentMethod.UNKNOWN,
            paymentMethodIdentifier = null,
            paymentMethodExpirationDate = "",
            mayChangePaymentMethod = false,
            warning = null
        )
    }

    /**
     * This is the only factory that sets isRecurringSubscription. All permissions are true, and
     * MOBILEPAY is paired with an empty identifier.
     */
    fun createMockRecurringSubscriptionSubscriptionItem(): SubscriptionItem {
        return createSubscriptionItem(
            expirationDate = "12.12.24",
            paymentMethod = PaymentMethod.MOBILEPAY,
            paymentMethodIdentifier = "",
            paymentMethodExpirationDate = "01/70",
            mayChangePaymentMethod = true,
            mayBeCancelled = true,
            mayChangeSubscription = true,
            warning = null,
            isRecurringSubscription = true
        )
    }

    /**
     * The fees come from price. With the default 123f, minimumCommitmentAdminFee is 123 × 1.1 ≈
     * 135.3 and pauseAdminFee is 6 × 135.3 ≈ 811.8, with Float rounding. A custom price scales
     * both in the same way.
     */
    fun createMockSubscriptionOption(
        sku: String,
        price: Float = 123f,
        paymentSchedule: PaymentSchedule = PaymentSchedule.MONTHLY,
        tier: Tier = Tier.PREMIUM,
        voucherInfo: PostponedBillingStartInformation? = PostponedBillingStartInformation(0, 6),
        conversionInfo: PostponedBillingStartInformation? = PostponedBillingStartInformation(
            21,
            2
        ),
        minimumBindingPeriodMonth: Int = 1
    ): SubscriptionOption {
        // The two instants are Instant.now() plus 4,320,000 seconds (50 days) and 6,912,000
        // seconds (80 days). The upgradeable features list is every FeatureKey entry, in
        // declaration order.
        return SubscriptionOption(
            sku = sku,
            price = price,
            currencyCode = "DKK",
            paymentSchedule = paymentSchedule,
            bindingPeriodsInfoString = listOf("12-1", "13-1"),
            upgradeAbleFeatures = FeatureKey.entries,
            downgradeAbleFeatures = listOf("change1", "change2"),
            isSoonerPriceChangeAllowed = true,
            adminFee = 1.1f,
            minimumCommitmentAdminFee = (price * 1.1f),
            minimumBindingPeriodMonth = minimumBindingPeriodMonth,
            pauseAdminFee = 6f * (price * 1.1f),
            isPauseFeeWaivePossible = false,
            tier = tier,
            possibleInformationAboutBillingSavedWhenStartingFromVoucher = voucherInfo,
            possibleInformationAboutBillingSavedWhenStartingFromConversion = conversionInfo,
            // NOTE: We default to 50 days from now and 80 days from now
            minimumBindingPeriodEnd = Objects.requireNonNull(Instant.now()
                .plusSeconds(50 * 24 * 60 * 60L)),
            creationDate = Objects.requireNonNull(Instant.now()
                .plusSeconds(80 * 24 * 60 * 60L)),
            subscriptionPlanName = mockPlanName(tier)
        )
    }

    /**
     * The defaults give a single device with a long dash-separated serial number; tests can
     * override any of the three fields.
     */
    fun createMockUiActivatedDevice(
        name: String = "Drive Pro",
        deviceType: DeviceType = DeviceType.SolnoriaEvija,
        serialNumber: String = "12345-12345-123-12345678-1234567890",
    ): UiActivatedDevice {
        return UiActivatedDevice(
            name = name,
            deviceType = deviceType,
            serialNumber = serialNumber
        )
    }

    /**
     * The when is the return value, so it must cover every Tier value. UNKNOWN maps to an empty
     * name, and a new Tier value needs a case here before the code compiles.
     */
    private fun mockPlanName(tier: Tier): String {
        return when (tier) {
            Tier.UNKNOWN -> ""
            Tier.BASIC -> "Solnoria Basic"
            Tier.PREMIUM -> "Solnoria Premium"
            Tier.PREMIUM_PLUS -> "Solnoria Premium+"
        }
    }

    /**
     * This is the only factory with canBeConverted true. It sets 21 free days and 2 free months,
     * matching the default conversionInfo of createMockSubscriptionOption.
     */
    fun createMockSubscriptionItemWithConversionOpportunities(): SubscriptionItem {
        return createSubscriptionItem(
            subscriptionPlanName = "Solnoria Premium",
            tier = Tier.PREMIUM,
            canBeConverted = true,
            conversionCalculationInfo = PostponedBillingStartInformation(
                numberOfFreeDays = 21,
                numberOfFreeMonths = 2
            )
        )
    }

    /**
     * Date and price values are plain display strings that are never parsed. The defaults use a
     * four-digit year, while the state factories pass "12.12.24".
     */
    fun createSubscriptionItem(
        id: String = "abcdefg_1",
        period: PaymentSchedule = PaymentSchedule.MONTHLY,
        expirationDate: String = "02.12.2024",
        nextBillingDate: String = "12.12.2024",
        creationDate: String = "12.12.2024",
        price: String? = "300 kr.",
        paymentMethod: PaymentMethod = PaymentMethod.MASTERCARD,
        paymentMethodExpirationDate: String = "08/99",
        paymentMethodIdentifier: String? = "**** 2965",
        mayChangePaymentMethod: Boolean = true,
        mayBeCancelled: Boolean = true,
        activatedDevices: List<UiActivatedDevice> = emptyList(),
        licenses: Int = 1,
        mayChangeSubscription: Boolean = true,
        warning: Warning? = null,
        isRecurringSubscription: Boolean = false,
        hasSubscriptionBeenRenewed: Boolean = false,
        subscriptionPlanName: String = "Solnoria Premium",
        tier: Tier = Tier.PREMIUM,
        canBeConverted: Boolean = false,
        conversionCalculationInfo: PostponedBillingStartInformation? = null
    ): SubscriptionItem {
        // The arguments go in by position, so their order must match the SubscriptionItem
        // constructor. paymentMethodIdentifier comes before paymentMethodExpirationDate here,
        // unlike in the parameter list, tier comes before subscriptionPlanName, and the three true
        // literals fill flags that this function does not expose.
        return SubscriptionItem(
            id,
            period,
            expirationDate,
            nextBillingDate,
            creationDate,
            price,
            paymentMethod,
            paymentMethodIdentifier,
            paymentMethodExpirationDate,
            mayChangePaymentMethod,
            mayBeCancelled,
            mayChangeSubscription,
            activatedDevices,
            licenses,
            warning,
            true,
            true,
            true,
            isRecurringSubscription,
            hasSubscriptionBeenRenewed,
            tier,
            subscriptionPlanName,
            canBeConverted,
            conversionCalculationInfo
        )
    }
}
