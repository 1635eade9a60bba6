package com.solnoria.bluetooth.solnoria_peripherals.solnoria_spider.services.ra

/**
 *
 * Classes and data related to processing obdII messages.
 *
 */
class SolnoriaSpiderDataTypes {


    enum class ObdStatus {
        not_initailsed, failed, initialsing, initialised,
    }


    /**
     * A command starts queued. status is var so it can advance through CmdStatus while service and
     * PID stay fixed. note is private and defaults to empty, but it still counts in equals and
     * hashCode.
     */
    data class ObdIICmd(
        val service: Byte,
        val PID: Byte,
        var status: CmdStatus = CmdStatus.queued,
        private val note: String = ""
    )


    /**
     * Literals above 0x7F need toByte() because Kotlin Byte is signed; 0xA6 is stored as -90.
     */
    enum class Pid(val byte: Byte) {
        PIDssupported_01_20(0x00),
        DTCStatus(0x01),
        FreezeDTCs(0x02),
        FuelSystemStatus(0x03),
        EngineLoad(0x04),
        CoolantTemp(0x05),
        FuelTrimS13(0x06),
        FuelTrimL13(0x07),
        FuelTrimS24(0x08),
        FuelTrimL24(0x09),
        FuelRailPress(0x0A),
        IntakePressure(0x0B),
        EngineSpeedRPM(0x0C),
        VehicleSpeedKMh(0x0D),
        TimingAdvance(0x0E),
        IntakeAirTemp(0x0F),
        MassAirFlowSensor(0x10),
        ThrottlePosition(0x11),
        CommandedSecondaryAirStatus(0x12),
        OxygenSensorsPresentA0A3(0x13),
        OxygenSensor1(0x14),
        OxygenSensor2(0x15),
        OxygenSensor3(0x16),
        OxygenSensor4(0x17),
        OxygenSensor5(0x18),
        OxygenSensor6(0x19),
        OxygenSensor7(0x1A),
        OxygenSensor8(0x1B),
        OBDStandardVehicle(0x1C),
        OxygenSensorsPresentA0A7(0x1D),
        AuxiliaryInputStatus(0x1E),
        RuntimeSinceEngineStart(0x1F),
        //Secondary pids
        PIDssupported_21_40(0x20.toByte()),
        DistanceTraveledWithMalfunctionIndicatorLamp(0x21),
        DistanceTraveledSinceCodesCleared(0x31),
        PIDssupported_41_60(0x40.toByte()),
        ControlModuleVoltage(0x42),
        PIDssupported_61_80(0x60.toByte()),
        PIDssupported_81_A0(0x80.toByte()),
        PIDssupported_A1_C0(0xA0.toByte()),
        Odometer(0xA6.toByte()),
        PIDssupported_C1_E0(0xC0.toByte()),

    }
    // 0x09, 0x02: Vehicle Identification number
    // 0x09, 0x09: Ecu name length
    // 0x09, 0x0A: Ecu name

    enum class CmdStatus{
        queued,sent,failed,passed,
    }

    /**
     * These PID bytes are used under service 0x09, matching the notes above.
     */
    enum class Pid_S9(val byte: Byte) {
        PIDssupported_01_20(0x00),
        VINnum(0x02),
        ECUnameLen(0x09),
        ECUname(0x0A),

    }
}
