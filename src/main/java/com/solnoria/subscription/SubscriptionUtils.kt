/*
 * Formats subscription dates in the device time zone and derives status decisions from a
 * subscription: one warning for its state, whether the first renewal point has passed, and a
 * shortened device model number. The warning logic treats a payment-method expiration date equal
 * to the epoch as the marker of a recurring subscription, through determineRecurringSubscription.
 */
package com.solnoria.subscription

import com.solnoria.communication.PaymentMethod
import com.solnoria.communication.PaymentSchedule
import com.solnoria.communication.SubscriptionOption
import com.solnoria.communication.SubscriptionOwnership
import com.solnoria.communication.SubscriptionState
import com.solnoria.ui.subscription.Warning
import java.time.Clock
import java.time.Duration
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale

object SubscriptionUtils {

    val SUBSCRIPTION_OPTION_VALID_DURATION: Duration = Duration.ofDays(1)

    /**
     * Medium localized style follows the default locale for field order and month names, unlike
     * the two fixed patterns below, which use Locale.ROOT.
     */
    private val DATE_FORMATTER = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
    private val DATE_FORMATTER_DOTTED_PATTERN = DateTimeFormatter.ofPattern("dd.MM.yyyy", Locale.ROOT)
    /**
     * Month and two-digit year, so an expiry in March 2027 renders as 03/27.
     */
    private val PAYMENT_METHOD_EXPIRATION_DATE_FORMATTER = DateTimeFormatter.ofPattern("MM/yy", Locale.ROOT)

    fun Instant.formatDate(): String {
        return ZonedDateTime.ofInstant(this, ZoneId.systemDefault()).format(DATE_FORMATTER)
    }

    /**
     * The receiver is not read; this formats like Instant.formatDate and is what getWarning calls
     * inside its SubscriptionOwnership scope.
     */
    fun SubscriptionOwnership.formatDate(date: Instant): String {
        return ZonedDateTime.ofInstant(date, ZoneId.systemDefault()).format(DATE_FORMATTER)
    }

    fun formatDateDottedPattern(date: Instant): String {
        return ZonedDateTime.ofInstant(date, ZoneId.systemDefault()).format(DATE_FORMATTER_DOTTED_PATTERN)
    }

    fun SubscriptionOwnership.formatPaymentMethodExpirationDate(date: Instant): String {
        return ZonedDateTime.ofInstant(date, ZoneId.systemDefault()).format(PAYMENT_METHOD_EXPIRATION_DATE_FORMATTER)
    }

    /**
     * Returns at most one warning; for ACTIVE, a missing payment method wins over an expiring one.
     * With a clock fixed at 1 June and an expiration date of 10 June, 1 June is after 27 May, so
     * the expiring-soon warning is chosen.
     */
    fun SubscriptionOwnership.getWarning(clock: Clock = Clock.systemUTC()): Warning? = when (state) {
        SubscriptionState.ACTIVE -> {
            val paymentMethodIsMissing = paymentMethod == PaymentMethod.NONE
            val subscriptionIsRecurring = determineRecurringSubscription(paymentMethodExpirationDate)
            // Recurring subscriptions carry the epoch as expiration date, which would otherwise
            // always look expired, so they are excluded.
            val paymentMethodWillSoonExpire = if (paymentMethod == PaymentMethod.NONE || subscriptionIsRecurring) {
                false
            } else {
                Instant.now(clock).isAfter(paymentMethodExpirationDate.minus(Duration.ofDays(14)))
            }

            when {
                paymentMethodIsMissing -> Warning.PaymentMethodMissing(mayChangePaymentMethod = isPaymentMethodChangeable)
                paymentMethodWillSoonExpire -> Warning.PaymentMethodExpiringSoon(mayChangePaymentMethod = isPaymentMethodChangeable)
                else -> null
            }
        }
        SubscriptionState.CANCELLED -> Warning.SubscriptionCancelled(mayBeUncancelled = isUncancellable, expirationDate = formatDate(expirationDate))
        SubscriptionState.IN_GRACE_PERIOD -> Warning.SubscriptionInGracePeriod(mayChangePaymentMethod = isPaymentMethodChangeable)
        SubscriptionState.ON_HOLD -> Warning.SubscriptionOnHold(mayBeReactivated = isRenewable)
        SubscriptionState.EXPIRED -> Warning.SubscriptionExpired
        SubscriptionState.PENDING -> null
        SubscriptionState.UNKNOWN -> null
        SubscriptionState.UNDEFINED -> null
    }

    fun SubscriptionOption.isBuyableForConsumerUser() = !isBusiness2BusinessPlan

    /**
     * Checks only the first renewal: signup plus one period in UTC. Month arithmetic clamps, so a
     * monthly signup on 31 January renews on 28 or 29 February; UNKNOWN never counts as renewed.
     */
    fun determineIfSubscriptionHasBeenRenewed(subscriptionOwnership: SubscriptionOwnership): Boolean {
        val now = Instant.now()
        val start = OffsetDateTime.ofInstant(subscriptionOwnership.signupDate, ZoneOffset.UTC)

        return when (subscriptionOwnership.paymentSchedule) {
            PaymentSchedule.MONTHLY -> {
                val nextRenewal = start.plusMonths(1).toInstant()
                now == nextRenewal || now.isAfter(nextRenewal)
            }
            PaymentSchedule.YEARLY -> {
                val nextRenewal = start.plusYears(1).toInstant()
                now == nextRenewal || now.isAfter(nextRenewal)
            }
            PaymentSchedule.SEMIANNUALLY -> {
                val nextRenewal = start.plusMonths(6).toInstant()
                now == nextRenewal || now.isAfter(nextRenewal)
            }
            PaymentSchedule.UNKNOWN -> false
        }
    }

    fun determineRecurringSubscription(paymentExpirationDate: Instant): Boolean {
        return paymentExpirationDate == Instant.EPOCH
    }

    /**
     * Keeps the first two dash-separated tokens without leading zeros, so 0012-003-X becomes 12-3;
     * an all-zero token stays 0, and input without a dash is returned unchanged.
     */
    fun extractDeviceTypeAndVariant(modelNumber: String): String {
        fun String.stripLeadingZeros(): String {
            return this.dropWhile { it == '0' }.ifEmpty { "0" }
        }
        
        val tokens = modelNumber.split("-")
        if (tokens.size >= 2) {
            val part1 = tokens[0].stripLeadingZeros()
            val part2 = tokens[1].stripLeadingZeros()
            return "$part1-$part2" 
        }
        return modelNumber
    }

}
