package com.solnoria.communication

import com.solnoria.communication_types.dto.SaleDto
import kotlinx.serialization.Serializable

/**
 * Date related to the start of the billing process
 *
 * @property durationDays     Duration in days of the subscription alteration
 * @property durationMonths   Duration in months of the subscription alteration
 */
@Serializable
data class PostponedBillingStartInformation(
    /**
     * Duration in days of the subscription alteration
     */
    val durationDays: Int,

    /**
     * Duration in months of the subscription alteration
     */
    val durationMonths: Int,
) {
    internal companion object {
        /**
         * Both durations are copied unchanged. There is no range check, so zero or negative values
         * pass through as the DTO holds them.
         */
        fun fromDto(
            dto: SaleDto.PostponedBillingStartInformation,
        ): PostponedBillingStartInformation =
            PostponedBillingStartInformation(
                durationDays = dto.durationDays,
                durationMonths = dto.durationMonths,
            )
    }
}
