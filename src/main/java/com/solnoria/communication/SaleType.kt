/*
 * Classifies the kind of sale and maps the DTO's sale types onto this enum.
 */
package com.solnoria.communication

import com.solnoria.communication_types.dto.SaleDto

enum class SaleType {
    UNKNOWN,

    RETAIL,

    WEBSHOP,

    BUSINESS;

    companion object {
        /**
         * Every DTO value other than these three falls back to UNKNOWN.
         */
        internal fun fromDto(dto: SaleDto.SaleType) = when(dto) {
            SaleDto.SaleType.SaleTypeRetail -> RETAIL
            SaleDto.SaleType.SaleTypeWebshop -> WEBSHOP
            SaleDto.SaleType.SaleTypeBusiness -> BUSINESS
            else -> UNKNOWN
        }
    }
}
