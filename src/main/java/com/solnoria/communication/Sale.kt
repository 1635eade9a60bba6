/*
 * Converts a protobuf sale DTO into a domain sale and maps its sale type.
 */
package com.solnoria.communication

import com.solnoria.communication_types.dto.SaleDto

data class Sale(
    val saleType: SaleType,
    val voucherInformation: VoucherInformation?,
) {
    companion object {
        internal fun fromDto(dto: SaleDto.Sale) = Sale(
            SaleType.fromDto(dto.saleType),
            if(dto.hasVoucherInformation()) VoucherInformation.fromDto(dto.voucherInformation) else null
        )
    }
}
