/*
 * Keeps the signup form's values in LiveData that the setters write and the read-only getters
 * expose. setEmail validates first, storing a string resource id in _emailError and keeping the
 * address only when no error was found. registerUser then checks the stored values. It either
 * requests a verification code from LoginManager, or it logs, sets a generic email error and
 * returns an UNKNOWN_ERROR result, so the setters must run before it.
 */
package com.solnoria.login

import android.util.Patterns
import com.solnoria.R
import com.solnoria.logging.Logger
import io.reactivex.rxjava3.core.Observable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Locale
import java.util.Objects

class SignupViewModel(
    private val loginManager: LoginManager,
    private val logger: Logger
) : ViewModel() {

    private val locale = Locale.getDefault()
    private val defaultCountryCode: String = locale.country
    val countries = Country.entries
    /**
     * Starts at the entry whose code equals the locale's country; with no match it stays null and
     * registerUser fails until setCountry is called.
     */
    private val _country: MutableLiveData<Country?> =
        MutableLiveData(countries.find { it.code == defaultCountryCode })
    private val _firstName = MutableLiveData<String?>()
    private val _lastName = MutableLiveData<String?>()
    private val _email = MutableLiveData<String?>()
    /**
     * String resource id of the current email problem, or null; written by validateEmail and by
     * registerUser's failure path.
     */
    private val _emailError = MutableLiveData<Int?>()
    private val _marketingOptOut = MutableLiveData(true)

    val country: LiveData<Country?>
        get() = _country
    val firstName: LiveData<String?>
        get() = _firstName
    val lastName: LiveData<String?>
        get() = _lastName
    val email: LiveData<String?>
        get() = _email
    val marketingOptOut: LiveData<Boolean>
        get() = _marketingOptOut

    private fun emailValidationString(email: String): Int {
        if (!email.contains("@")) {
            return R.string.email_validation_email_no_at_sign
        }
        val emailSegments = email.split("@")
        if (emailSegments.size != 2) {
            return R.string.email_validation_email_more_than_one_at_sign
        }
        val localPart = emailSegments[0]
        val domainPart = emailSegments[1]
        if (localPart.isEmpty()) {
            return R.string.email_validation_email_local_part_empty
        }
        if (domainPart.isEmpty()) {
            return R.string.email_validation_email_domain_part_empty
        }

        if (!domainPart.contains(".")) {
            return R.string.email_validation_email_domain_part_no_dot
        }
        if (domainPart.startsWith(".")) {
            return R.string.email_validation_email_domain_part_starts_with_dot
        }
        // A trailing or doubled dot leaves an empty part: john@ex..com splits into ex, an empty
        // part and com.
        val domainParts = domainPart.split(".")
        for (part in domainParts) {
            if (part.isEmpty()) {
                return R.string.email_validation_email_domain_part_consecutive_dots
            }
        }

        Regex("^[A-Za-z0-9+_.-]+@[A-Za-z0-9.-]+$").let {
            if (!it.matches(email)) {
                return R.string.email_validation_email_invalid_characters
            }
        }

        return R.string.invalid_email_format
    }

    private fun validateEmail(email: String) {
        _emailError.value = when {
            // Checked in this order, so a blank value never reaches the pattern or the detailed
            // checks.
            email.isBlank() -> R.string.email_validation_email_empty
            email.startsWith(".") -> R.string.email_validation_email_first_character_invalid
            !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> emailValidationString(email)
            else -> null
        }
    }

    fun registerUser(): Observable<LoginManager.VerificationResult> {
        // Blank values become null, but non-blank ones are passed on untrimmed.
        val email = email.value.takeUnless { it.isNullOrBlank() }
        val firstName = firstName.value.takeUnless { it.isNullOrBlank() }
        val lastName = lastName.value.takeUnless { it.isNullOrBlank() }
        val countryCode = country.value?.code.takeUnless { it.isNullOrBlank() }
        val optOut = marketingOptOut.value ?: true
        if (email != null && firstName != null && lastName != null && countryCode != null) {
            return loginManager.requestVerificationCode(
                email,
                LoginManager.SignupInfo(
                    firstName,
                    lastName,
                    countryCode,
                    Objects.requireNonNull(Locale.getDefault().language),
                    optOut
                )
            ).subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()
            ).doOnError {
                // Only logs; the error still reaches the subscriber.
                logger.error(TAG, "Error on user registration: $it")
            }
        } else {
            logger.error(
                TAG,
                "Invalid input on sign up. A value is null: Email: $email, firstName: $firstName," +
                        " lastName: $lastName, country: $countryCode"
            )
            // The generic email error is set even when a different field is missing.
            _emailError.value = R.string.email_validation_unknown_error
            // Emits one UNKNOWN_ERROR result and completes, so callers see this failure through
            // onNext rather than onError.
            return Observable.just(
                LoginManager.VerificationResult(
                    LoginManager.VerificationCodeRequestErrors.UNKNOWN_ERROR
                )
            )
        }
    }

    fun setCountry(country: Country) {
        _country.value = country
    }

    /**
     * validateEmail must run first, since the branch below reads the _emailError value it has just
     * set.
     */
    fun setEmail(email: String) {
        // A rejected address clears _email, so no earlier accepted value stays stored.
        validateEmail(email)
        // Only store the email when it passed validation
        if (_emailError.value == null) {
            _email.value = email
        } else {
            _email.value = null
        }
    }

    fun setFirstName(firstName: String) {
        _firstName.value = firstName
    }

    fun setLastName(lastName: String) {
        _lastName.value = lastName
    }

    fun setMarketingOptOut(marketingOptOut: Boolean) {
        _marketingOptOut.value = marketingOptOut
    }

    companion object {
        private val TAG = "SolnoriaApp:" + SignupViewModel::class.simpleName
    }
}
