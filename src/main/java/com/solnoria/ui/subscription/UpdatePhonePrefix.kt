package com.solnoria.ui.subscription

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import com.google.i18n.phonenumbers.PhoneNumberUtil

/**
 * - Handles phone prefix autocompletion or cleanup when user focuses the field.
 * - Sets prefix into the TextFieldValue.
 * - Clears the field if not focused and it is empty or holds only the prefix.
 */
internal suspend fun updatePhonePrefix(
    phoneNumberUtil: PhoneNumberUtil,
    userCountryCode: String?,
    phoneIsFocused: State<Boolean>,
    phoneTextFieldValue: MutableState<TextFieldValue>
) {
    // 0 when the region code is invalid or missing
    val countryCallingCode = phoneNumberUtil.getCountryCodeForRegion(userCountryCode)

    // A calling code of 44 gives "+44"; an invalid region gives "+0".
    val phoneCountryPrefix = "+$countryCallingCode"

    // focused and field is empty → add prefix
    if (phoneIsFocused.value && SubscriptionCancellation.phoneTextFieldValue(phoneTextFieldValue).text.isEmpty()) {
        // The cursor goes after the prefix so typing continues from there.
        SubscriptionCancellation.setPhoneTextFieldValue(
            phoneTextFieldValue,
            TextFieldValue(text = phoneCountryPrefix, selection = TextRange(phoneCountryPrefix.length)),
        )
    }
    // if field loses focus and is empty or prefix only → clear
    else if (!phoneIsFocused.value && (SubscriptionCancellation.phoneTextFieldValue(phoneTextFieldValue).text.isEmpty() || SubscriptionCancellation.phoneTextFieldValue(
            phoneTextFieldValue
        ).text == phoneCountryPrefix)
    ) {
        // Only an empty field or the exact prefix is cleared; text with added digits stays as it
        // is.
        SubscriptionCancellation.setPhoneTextFieldValue(phoneTextFieldValue, TextFieldValue(""))
    }
}
