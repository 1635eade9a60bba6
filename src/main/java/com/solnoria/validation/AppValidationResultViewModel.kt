/*
 * Maps each app validation result to the string resources and button flags of the alert shown for
 * it; results that need no alert get the empty subclass.
 */
package com.solnoria.validation

import com.solnoria.R
import com.solnoria.communication.AppValidationResult
import com.solnoria.communication.AppValidationResult.APP_NOT_SUPPORTED
import com.solnoria.communication.AppValidationResult.DEPRECATED
import com.solnoria.communication.AppValidationResult.UNKNOWN
import com.solnoria.communication.AppValidationResult.VALID
import com.solnoria.communication.AppValidationResult.VERSION_NOT_SUPPORTED

/**
 * The -1 defaults are what the empty subclass keeps, since it sets no resource; canUpdate defaults
 * to true.
 */
open class AppValidationResultViewModel(
    val title: Int = -1,
    val message: Int = -1,
    val actionText: Int = -1,
    val hasLaterButton: Boolean = false,
    val canUpdate: Boolean = true
) {
    companion object {
        fun createAlertViewModel(validationResult: AppValidationResult): AppValidationResultViewModel {
            // VALID and UNKNOWN produce no alert content, only DEPRECATED offers a later button,
            // and only APP_NOT_SUPPORTED sets canUpdate to false.
            return when (validationResult) {
                VALID -> EmptyAppValidationResultViewModel()
                APP_NOT_SUPPORTED -> AppValidationResultViewModel(
                    title = R.string.app_not_supported_title,
                    message = R.string.app_not_supported_body,
                    actionText = R.string.app_not_supported_action_button_title,
                    hasLaterButton = false,
                    canUpdate = false
                )

                // This uses the same update action as DEPRECATED, but with hasLaterButton set to
                // false.
                VERSION_NOT_SUPPORTED -> AppValidationResultViewModel(
                    title = R.string.solnoria_link_requires_an_update,
                    message = R.string.version_not_supported_message,
                    actionText = R.string.update,
                    hasLaterButton = false
                )

                UNKNOWN -> EmptyAppValidationResultViewModel()
                DEPRECATED -> AppValidationResultViewModel(
                    title = R.string.new_version_available,
                    message = R.string.new_version_available_update,
                    actionText = R.string.update,
                    hasLaterButton = true
                )
            }
        }
    }
}
