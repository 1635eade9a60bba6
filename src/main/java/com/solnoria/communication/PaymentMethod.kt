package com.solnoria.communication

/**
 * Subscription payment method
 */
enum class PaymentMethod(private val key: String) {
    /**
     * Credit card based on the VISA brand.
     */
    VISA("cardvisa"),

    /**
     * Payment method related to SEPA
     */
    SEPA("sepa"),

    /**
     * Payment method reserved to MobilePay.
     */
    MOBILEPAY("mobilepay"),

    /**
     * Dankort payment method. This is a type of credit card.
     */
    DANKORT("dankort"),

    /**
     * Credit card based on the Mastercard brand.
     */
    MASTERCARD("cardmc"),

    /**
     * Payment method reserved to PayPal
     */
    PAYPAL("paypal"),

    /**
     * Payment method reserved to AppStore Purchases on iOS
     */
    APPLE_APP_STORE("appleappstore"),

    /**
     * Payment method reserved to Google Play Purchases on Android
     */
    GOOGLE_PLAY_STORE("googleplay"),

    /**
     * The payment method has not been recognized as one of the known values.
     */
    UNKNOWN("unknown"),

    /**
     * The current subscription does not have a payment method.
     */
    NONE("");

    /**
     * Keys are lowercased before matching, so "CardVisa" resolves like "cardvisa". Several backend
     * keys collapse onto one entry: the _dk Visa variants (cardvisa_dk, emv_tokenvisa_dk) resolve
     * to DANKORT, not VISA; vipps_recurring and mobilepay_subscriptions both give MOBILEPAY;
     * offline_bank_transfer and the empty key both give NONE. Any key not listed falls to UNKNOWN.
     */
    internal companion object {
        /**
         * Maps a payment method key (case-insensitive) to a [PaymentMethod].
         * Keys that are not recognized map to [UNKNOWN].
         */
        fun fromKeyOrDefault(key: String): PaymentMethod =
            when (key.lowercase()) {
                "sepa" -> SEPA
                "mobilepay_subscriptions" -> MOBILEPAY
                "cardvisa" -> VISA
                "vipps_recurring" -> MOBILEPAY
                "cardmc" -> MASTERCARD
                "paypal" -> PAYPAL
                "googleplay" -> GOOGLE_PLAY_STORE
                "appleappstore" -> APPLE_APP_STORE
                "" -> NONE
                "offline_bank_transfer" -> NONE
                "applepayvisa_elec" -> VISA
                "applepaydankort" -> DANKORT
                "emv_tokenvisa" -> VISA
                "cardvisa_dk" -> DANKORT
                "applepaymc" -> MASTERCARD
                "carddankort" -> DANKORT
                "cardvisa_elec" -> VISA
                "emv_tokenvisa_dk" -> DANKORT
                "applepayvisa" -> VISA
                "emv_tokenvisa_elec" -> VISA
                "emv_tokenmc" -> MASTERCARD
                else -> UNKNOWN
            }
    }
}
