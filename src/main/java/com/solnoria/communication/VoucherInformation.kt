package com.solnoria.communication

import com.solnoria.communication_types.dto.SaleDto

data class VoucherInformation(
    val voucherCode: String?,
    /**
     * Information about the voucher value.
     * This is null when the DTO carries no voucher value.
     */
    val voucherValue: PostponedBillingStartInformation?,
) {
    companion object {
        /**
         * Protobuf getters return defaults for unset fields, so the has-checks turn absent fields
         * into null instead.
         */
        internal fun fromDto(dto: SaleDto.VoucherInformation) = VoucherInformation(
            voucherCode = if (dto.hasVoucherCode()) dto.voucherCode else null,
            voucherValue = if (dto.hasVoucherValue()) PostponedBillingStartInformation.fromDto(dto = dto.voucherValue) else null,
        )
    }
}
