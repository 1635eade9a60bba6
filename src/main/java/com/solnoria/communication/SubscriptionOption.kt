/*
 * Turns a gRPC subscription option message into a Kotlin data class that kotlinx.serialization can
 * encode. Nested enums and messages go through their own fromDto converters. Voucher and
 * conversion details become null when the message lacks them, and payment timestamps become
 * java.time.Instant values.
 */
package com.solnoria.communication

import com.solnoria.communication.grpc_stubs.SubscriptionServiceOuterClass
import com.solnoria.communication.utility.toInstant
import com.solnoria.logging.InstantSerializer
import java.time.Instant
import kotlinx.serialization.Serializable

/**
 * java.time.Instant has no built-in kotlinx serializer, so both payment dates name
 * InstantSerializer explicitly.
 */
@Serializable
data class SubscriptionOption(
    val sku: String,
    val price: Float,
    val currency: String,
    val paymentSchedule: PaymentSchedule,
    val canActivateDeviceTypes: List<String>,
    val providedFeatureKeys: List<FeatureKey>,
    val changeOptionsSku: List<String>,
    val canVoucherBeApplied: Boolean,
    val vatPercentage: Float,
    val vat: Float,
    val minimumBindingPeriodMonth: Int,
    val minimumPrice: Float,
    val isBusiness2BusinessPlan: Boolean,
    val tier: Tier,
    val voucherInfo: PostponedBillingStartInformation?,
    val conversionInfo: PostponedBillingStartInformation?,
    @Serializable(with = InstantSerializer::class) val firstPaymentDate: Instant,
    @Serializable(with = InstantSerializer::class) val secondPaymentDate: Instant,
    val subscriptionPlanName: String
) {
    companion object {
        /**
         * providedFeatureKeys uses mapNotNull, so any key for which FeatureKey.fromDto returns
         * null is dropped. With three keys on the wire and one unmapped, the result holds two.
         */
        internal fun fromDto(dto: SubscriptionServiceOuterClass.SubscriptionOption): SubscriptionOption {
            // Both infos are converted even when the field is unset, since protobuf getters then
            // return a default instance. The has-checks below decide whether the result is kept or
            // replaced by null.
            val voucherInfo = PostponedBillingStartInformation.fromDto(dto.voucherInformation)
            val conversionInfo = PostponedBillingStartInformation.fromDto(dto.conversionInformation)
            // The message field canVoucherCodeBeApplied feeds canVoucherBeApplied.
            return SubscriptionOption(
                sku = dto.sku,
                price = dto.price,
                currency = dto.currency,
                paymentSchedule = PaymentSchedule.fromDto(dto.paymentSchedule),
                canActivateDeviceTypes = dto.canActivateDeviceTypesList.toList(),
                providedFeatureKeys = dto.providedFeatureKeysList.mapNotNull { FeatureKey.fromDto(it) },
                changeOptionsSku = dto.changeOptionsSkuList.toList(),
                canVoucherBeApplied = dto.canVoucherCodeBeApplied,
                vatPercentage = dto.vatPercentage,
                vat = dto.vat,
                minimumBindingPeriodMonth = dto.minimumBindingPeriodMonth,
                minimumPrice = dto.minimumPrice,
                isBusiness2BusinessPlan = dto.isBusiness2BusinessPlan,
                tier = Tier.fromDto(dto.tier),
                voucherInfo = if (dto.hasVoucherInformation()) voucherInfo else null,
                conversionInfo = if (dto.hasConversionInformation()) conversionInfo else null,
                firstPaymentDate = dto.firstPaymentDate.toInstant(),
                secondPaymentDate = dto.secondPaymentDate.toInstant(),
                subscriptionPlanName = dto.subscriptionPlanName
            )
        }
    }
}
