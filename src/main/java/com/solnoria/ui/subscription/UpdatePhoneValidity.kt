/*
 * Checks the phone text with libphonenumber, stores the number in the view model only when it is
 * valid, and picks the field's display variant. On every path phoneIsValid is written before the
 * variant is chosen, so the variant uses this call's result.
 */
package com.solnoria.ui.subscription

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.solnoria.components.InputFieldVariants

internal suspend fun updatePhoneValidity(
    phoneNumberUtil: PhoneNumberUtil,
    userCountryCode: String,
    cancellation: SubscriptionCancellation,
    phoneIsFocused: State<Boolean>,
    phone: MutableState<String>,
    phoneIsValid: MutableState<Boolean>,
    phoneFieldVariant: MutableState<InputFieldVariants?>
) {
    // validate phone number
    try {
        // The view model gets a compact form with a 00 prefix: "+49 30 1234" becomes "0049301234".
        val cleanPhone = SubscriptionCancellation.phoneText(phone)
            .replace("+", "00")
            .replace(" ", "")
        // If anything in this block throws, the number is treated as invalid and the stored
        // phone is cleared, and the variant below is still recomputed.
        val phoneNumber = phoneNumberUtil.parse(
            SubscriptionCancellation.phoneText(phone).replace(" ", ""),
            userCountryCode
        )
        // Validity comes from the parsed number; parsing keeps the +, and userCountryCode is
        // applied only to numbers written without one.
        SubscriptionCancellation.setPhoneValid(
            phoneIsValid,
            phoneNumberUtil.isValidNumber(phoneNumber),
        )


        try {
            if (SubscriptionCancellation.isPhoneValid(phoneIsValid)) {
                // Only a valid number reaches the view model; an invalid one replaces any number
                // stored earlier with an empty string.
                cancellation.subscriptionCancellationViewModel.setPhone(cleanPhone)
            } else {
                cancellation.subscriptionCancellationViewModel.setPhone("")
            }
        } catch (e: Exception) {
        }
    } catch (e: Exception) {
        // unparsable numbers are invalid and clear the stored phone
        SubscriptionCancellation.setPhoneValid(phoneIsValid, false)
        try {
            cancellation.subscriptionCancellationViewModel.setPhone("")
        } catch (ignored: Exception) {
        }
    }

    // Branches are tried in order, so a valid non-empty number shows VALIDATION even while the
    // field is focused.
    SubscriptionCancellation.setPhoneFieldVariant(
        phoneFieldVariant,
        when {
            SubscriptionCancellation.phoneText(phone).isEmpty() && !phoneIsFocused.value -> InputFieldVariants.INACTIVE
            SubscriptionCancellation.phoneText(phone).isNotEmpty() && SubscriptionCancellation.isPhoneValid(
                phoneIsValid
            ) -> InputFieldVariants.VALIDATION
            // Reached when the field is focused and its text is either empty or invalid.
            phoneIsFocused.value -> InputFieldVariants.FOCUS
            // Only an invalid number in an unfocused field is marked as an error.
            SubscriptionCancellation.phoneText(phone)
                .isNotEmpty() && !SubscriptionCancellation.isPhoneValid(phoneIsValid) && !phoneIsFocused.value -> InputFieldVariants.ERROR
            else -> InputFieldVariants.INACTIVE
        }
    )
}
