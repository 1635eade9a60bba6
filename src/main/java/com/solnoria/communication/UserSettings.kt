/*
 * Builds app-facing user settings from the protobuf DTO, carrying only its info-center marketing
 * flag over as marketingAccepted.
 */
package com.solnoria.communication

import androidx.annotation.Keep
import com.solnoria.communication_types.dto.UserSettingsDtoOuterClass.UserSettingsDto

@Keep
public data class UserSettings(val marketingAccepted: Boolean) {
    internal companion object {
        internal fun fromDto(dto: UserSettingsDto) = with(dto) {
            UserSettings(marketingAccepted = infoCenterMarketingEnabled)
        }
    }
}
