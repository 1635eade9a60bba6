package com.solnoria.communication

import com.solnoria.communication.utility.BuilderUtility
import com.solnoria.communication_types.dto.DeviceDtoOuterClass.DeviceDto
import com.solnoria.communication_types.dto.ReportDtoOuterClass.PoiRoadSideValue
import com.solnoria.communication_types.dto.ReportDtoOuterClass.ReportDto

/**
 * The fields are passed to buildDeviceDto by position as firmware, bootloader, model and serial,
 * so this order must follow its parameter list.
 */
internal fun DeviceInfo.toDeviceDto(): DeviceDto? =
    BuilderUtility.buildDeviceDto(firmwareVersion, bootLoaderVersion, modelNumber, serialNumber)

/**
 * Wraps a PoiRoadSide value into a [PoiRoadSideValue] message.
 *
 * @return the wrapped roadside DTO
 */
fun ReportDto.PoiRoadSide.toValue(): PoiRoadSideValue = PoiRoadSideValue.newBuilder().setValue(this).build()
