package com.solnoria.bluetooth.solnoria_peripherals.common.services.admin.characteristics

/**
 * Commands written, two bytes little-endian, to the admin service's object-transfer command
 * characteristic. The data requests use the data source numbers of the debug header (see
 * ObjectTransferDataCharacteristic.SolnoriaDebugHeader).
 */
enum class ObjectTransferCommand(val code: Short) {
    READ_DATA_BUFFER(1),
    READ_NEXT_DATA(2),
    REQ_CAN_11_500_DATA(8),
    REQ_CAN_11_250_DATA(9),
    REQ_CAN_29_500_DATA(10),
    REQ_CAN_29_250_DATA(11),
    REQ_ISO_ALL_DATA(12),
    REQ_ISO_REQ_LAST_BUFFER(13)
}
