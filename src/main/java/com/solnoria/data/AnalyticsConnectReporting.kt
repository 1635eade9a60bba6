/*
 * Turns the results of one OBD-II connection into a single analytics report. reportConnect reduces
 * the two feature maps to dash-separated lists of enabled keys and merges the three trouble-code
 * maps into one tagged string. It puts these next to the scalar vehicle fields in a string map
 * under fixed keys. It logs that map as readable text and then sends the same map as a
 * ConnectReport event. Each call builds its strings and map from scratch, so calls share nothing
 * except the logger, and they can be made in any order.
 */
package com.solnoria.data

import com.solnoria.logging.AnalyticsTopic
import com.solnoria.logging.Logger

/**
 * The injected logger is the only collaborator. reportConnect writes to it twice per call: once as
 * a text line and once as a structured event.
 */
class AnalyticsConnectReporting(private val logger: Logger) {
    private val service1AppAnalyticDescription = mapOf(
        0 to "0__pIDsSupported_01_20",
        1 to "1__monitorStatusSinceDTCsCleared",
        2 to "2__freezeDTC",
        3 to "3__fuelSystemStatus",
        4 to "4__calculatedEngineLoad",
        5 to "5__engineCoolantTemperature",
        6 to "6__shortTermFuelTrim_bank_1",
        7 to "7__longTermFuelTrim_bank_1",
        8 to "8__shortTermFuelTrim_bank_2",
        9 to "9__longTermFuelTrim_bank_2",
        10 to "10_fuelPressureGaugePressure",
        11 to "11_intakeManifoldAbsolutePressure",
        12 to "12_engineSpeed",
        13 to "13_vehicleSpeed",
        14 to "14_timingAdvance",
        15 to "15_intakeAirTemperature",
        16 to "16_massAirFlowSensorAirFlowRate",
        17 to "17_throttlePosition",
        18 to "18_commandedSecondaryAirStatus",
        19 to "19_oxygenSensorsPresent_2_banks",
        20 to "20_oxygenSensor_1_voltage",
        21 to "21_oxygenSensor_2_voltage",
        22 to "22_oxygenSensor_3_voltage",
        23 to "23_oxygenSensor_4_voltage",
        24 to "24_oxygenSensor_5_voltage",
        25 to "25_oxygenSensor_6_voltage",
        26 to "26_oxygenSensor_7_voltage",
        27 to "27_oxygenSensor_8_voltage",
        28 to "28_oBDStandardsTheVehicleConformsTo",
        29 to "29_oxygenSensorsPresent_4_banks",
        30 to "30_auxiliaryInputStatus",
        31 to "31_runTimeSinceEngineStart",
        32 to "32_pIDsSupported_21_40",
        33 to "33_distanceTraveledWithMilOn",
        34 to "34_fuelRailPres_manifold_vacuum",
        35 to "35_fuelRailGaugePres_diesel_gas_inject",
        36 to "36_oxygenSensor_1_air_fuel_equiv_ratio",
        37 to "37_oxygenSensor_2_air_fuel_equiv_ratio",
        38 to "38_oxygenSensor_3_air_fuel_equiv_ratio",
        39 to "39_oxygenSensor_4_air_fuel_equiv_ratio",
        40 to "40_oxygenSensor_5_air_fuel_equiv_ratio",
        41 to "41_oxygenSensor_6_air_fuel_equiv_ratio",
        42 to "42_oxygenSensor_7_air_fuel_equiv_ratio",
        43 to "43_oxygenSensor_8_air_fuel_equiv_ratio",
        44 to "44_commandedEGR",
        45 to "45_eGRError",
        46 to "46_commandedEvaporativePurge",
        47 to "47_fuelTankLevelInput",
        48 to "48_warmupsSinceDtcsCleared",
        49 to "49_distanceTraveledSinceDtcsCleared",
        50 to "50_evapSystemVaporPressure",
        51 to "51_absoluteBarometricPressure",
        52 to "52_oxygenSensor2_1_air_fuel_equiv_ratio",
        53 to "53_oxygenSensor2_2_air_fuel_equiv_ratio",
        54 to "54_oxygenSensor2_3_air_fuel_equiv_ratio",
        55 to "55_oxygenSensor2_4_air_fuel_equiv_ratio",
        56 to "56_oxygenSensor2_5_air_fuel_equiv_ratio",
        57 to "57_oxygenSensor2_6_air_fuel_equiv_ratio",
        58 to "58_oxygenSensor2_7_air_fuel_equiv_ratio",
        59 to "59_oxygenSensor2_8_air_fuel_equiv_ratio",
        60 to "60_catalystTemperature_bank_1_sensor_1",
        61 to "61_catalystTemperature_bank_2_sensor_1",
        62 to "62_catalystTemperature_bank_1_sensor_2",
        63 to "63_catalystTemperature_bank_2_sensor_1",
        64 to "64_pIDsSupported_41_60",
        65 to "65_monitorStatusThisDriveCycle",
        66 to "66_controlModuleVoltage",
        67 to "67_absoluteLoadValue",
        68 to "68_commanded_air_fuel_equiv_ratio",
        69 to "69_relativeThrottlePosition",
        70 to "70_ambientAirTemperature",
        71 to "71_absoluteThrottlePositionB",
        72 to "72_absoluteThrottlePositionC",
        73 to "73_acceleratorPedalPositionD",
        74 to "74_acceleratorPedalPositionE",
        75 to "75_acceleratorPedalPositionF",
        76 to "76_commandedThrottleActuator",
        77 to "77_timeRunWithMILon",
        78 to "78_timeSinceDTCsCleared",
        79 to "79_MaxFuel_air_equiv_ratio",
        80 to "80_MaxAirFlowRateFromMAFsensor",
        81 to "81_fuelType",
        82 to "82_ethanolFuelPercentage",
        83 to "83_absoluteEvapSystemVaporPressure",
        84 to "84_evapSystemVaporPressure",
        85 to "85_shortTermSec_oxygen_trim_bank_1",
        86 to "86_longTermSec_oxygen_trim_bank_1",
        87 to "87_shortTermSec_oxygen_trim_bank_2",
        88 to "88_longTermSec_oxygen_trim_bank_2",
        89 to "89_fuelRailAbsolutePressure",
        90 to "90_relativeAcceleratorPedalPosition",
        91 to "91_hybridBatteryPackRemainingLife",
        92 to "92_engineOilTemperature",
        93 to "93_fuelInjectionTiming",
        94 to "94_engineFuelRate",
        95 to "95_emissionRequirements",
        96 to "96_pIDsSupported_61_80",
        97 to "97_demandedEnginePercentTorque",
        98 to "98_actualEnginePercentTorque",
        99 to "99_engineReferenceTorque",
        100 to "100_enginePct_torque_idle",
        101 to "101_auxiliaryInputOutputSupported",
        102 to "102_massAirFlowSensor_A",
        103 to "103_engineCoolantTemperature_sensor_1",
        104 to "104_intakeAirTemperature_sensor_1",
        105 to "105_commanded_EGR_and_EGR_error",
        106 to "106_comDieselIntakeAirFlow_ctr_position",
        107 to "107_exhaustGasRecirculationTemperature",
        108 to "108_comThrottleActuator_ctrPosition",
        109 to "109_fuelPressureControlSystem",
        110 to "110_injectionPressureControlSystem",
        111 to "111_turbochargerCompressorInletPres",
        112 to "112_boostPressureControl",
        113 to "113_variableGeometryTurboControl",
        114 to "114_wastegateControl",
        115 to "115_exhaustPressure",
        116 to "116_turbochargerRPM",
        117 to "117_turbocharger1Temperature",
        118 to "118_turbocharger2Temperature",
        119 to "119_chargeAirCoolerTemperature",
        120 to "120_EGT_bank_1",
        121 to "121_EGT_bank_2",
        122 to "122_dieselParticulateFilter_diff_pressure",
        123 to "123_dieselParticulateFilter",
        124 to "124_dieselParticulateFilterTemperature",
        125 to "125_NOxNTE_controlAreaStatus",
        126 to "126_PM_NTE_controlAreaStatus",
        127 to "127_engineRunTime",
        128 to "128_PIDssupported_81_A0",
        129 to "129_engineRunTime1ForAECD",
        130 to "130_engineRunTime2ForAECD",
        131 to "13_1nOxSensor",
        132 to "132_manifoldSurfaceTemperature",
        133 to "133_nOxReagentSystem",
        134 to "134_particulateMatterSensor",
        135 to "135_intakeManifoldAbsolutePressure",
        136 to "136_sCRInduceSystem",
        137 to "137_runTimeForAECD_11_15",
        138 to "138_runTimeForAECD_16_20",
        139 to "139_dieselAftertreatment",
        140 to "140_o2Sensor_wide_range",
        141 to "141_throttlePositionG",
        142 to "142_engineFrictionPercentTorque",
        143 to "143_particulateMatterSensor_bank_1_2",
        144 to "144_WWH_OBD_vehicleOBD_systemInfo1",
        145 to "145_WWH_OBD_vehicleOBD_systemInfo2",
        146 to "146_fuelSystemControl",
        147 to "147_WWH_OBD_countersSupport",
        148 to "148_NOxWarningAndInducementSystem",
        152 to "152_EGT_sensor1",
        153 to "153_EGT_sensor2",
        154 to "154_hybridEV_sysDataBatteryVoltage",
        155 to "155_dieselExhaustFluidSensorData",
        156 to "156_02SensorData",
        157 to "157_engineFuelRate",
        158 to "158_engineExhaustFlowRate",
        159 to "159_fuelSystemPercentageUse",
        160 to "160_PIDsSupported_A1_C0",
        161 to "161_NOxSensorCorrectedData",
        162 to "162_cylinderFuelRate",
        163 to "163_evapSystemVaporPressure",
        164 to "164_transmissionActualGear",
        165 to "165_cmdDieselExhaustFluidDosing",
        166 to "166_odometer",
        167 to "167_NOxConcentration_3_4",
        168 to "168_NOxCorrectedConcentration_3_4",
        0xC0 to "192_PIDsSupported_C1_E0"
    )

    private val service9AppAnalyticDesription = mapOf(
        0 to "9_0_PIDsSupported_01_20",
        1 to "9_1_VIN_MessageCount",
        2 to "9_2_VehicleIdentificationNumber",
        3 to "9_3_Calibration_IDMessageCountForPID04",
        4 to "9_4_CalibrationID",
        5 to "9_5_CalibrationVerificationMessageCount",
        6 to "9_6_CalibrationVerificationNumbers",
        7 to "9_7_InUsePerformanceTrackingMessageCount",
        8 to "9_8_InusePerformanceTrackingForSparkIgnitionVehicles",
        9 to "9_9_ECU_nameMessageCount",
        10 to "9_10_ECU_name",
        11 to "9_11_InUsePerformanceTrackingForCompressionIgnitionVehicles",
        12 to "9_12_EngineSpeed"
    )
    private val dataAppAnalyticDescription = mapOf(
        1 to "D_001_VIN",
        2 to "D_002_TripMeter",
        3 to "D_003_OdoMeter",
        4 to "D_004_Protocol",
        5 to "D_005_OBDStatus",
        6 to "D_006_DTCCodes",
        7 to "D_007_MilMeter",
    )

    /**
     * Feature maps add only the keys whose value is true. The trouble-code maps add only their
     * values, and each value is prefixed by a tag that shows which map it came from. Scalar
     * strings pass through unchanged, so an empty string arrives in the event as an empty value
     * and is not dropped. An empty map produces an empty string under its key.
     */
    fun reportConnect(mode1Features: Map<Int, Boolean>,
                      mode9Features: Map<Int, Boolean>,
                      dTCStoredList: Map<Int, String>,
                      dTCPendingList: Map<Int, String>,
                      dTCPermanentList: Map<Int, String>,
                      vinNum: String,
                      distCleared: String,
                      distMIL: String,
                      obdProtocol: String,
                      obdStatusError: String,
                      carVoltage: String,
                      carTemperature:String,
                      ecuName:String,
                      statusMIL:String) {

        // Every appended piece ends with a dash, so each of these strings is either empty or ends
        // with a trailing dash. For example, mode1Features {4=true, 12=false, 13=true} gives
        // "4-13-".
        var strService1Features = ""
        var strService9Features = ""
        var strDTC = ""

        // Entries are read in the iteration order of the caller's map, so the order of the numbers
        // in the string depends on which map implementation the caller passes.
        for (item in mode1Features) {
            // A false entry leaves no trace, so the resulting string cannot tell a feature marked
            // false apart from one that was never checked.
            if (true == item.value) {
                strService1Features += String.format("${item.key}-")
            }
        }
        // The same filtering applies to the mode 9 features, which produce their own separate
        // string.
        for (item in mode9Features) {
            if (true == item.value) {
                strService9Features += String.format("${item.key}-")
            }
        }
        // Keys of the trouble-code maps are ignored and only the values are used. All three maps
        // go into one shared string: stored first, then pending, then permanent. For example,
        // stored {1="P0300"}, pending {} and permanent {5="P0420"} give
        // "[0x03]P0300-[0x0A]P0420-".
        for (item in dTCStoredList) {
            strDTC += String.format("[0x03]" + "${item.value}-")
        }
        // Pending codes are appended after every stored code and carry their own tag, so a code in
        // both maps appears twice.
        for (item in dTCPendingList) {
            strDTC += String.format("[0x07]" + "${item.value}-")
        }
        // Permanent codes come last. If all three maps are empty, the D_006_DTCCodes value is an
        // empty string.
        for (item in dTCPermanentList) {
            strDTC += String.format("[0x0A]" + "${item.value}-")
        }


        // mutableMapOf keeps insertion order, so the joined log text lists the fields in the order
        // they are assigned below. The keys are fixed literals, so renaming one changes the name
        // under which that value is sent in the event.
        val appDataDataList: MutableMap<String, String> = mutableMapOf()
        appDataDataList["Mode_1"] = strService1Features
        appDataDataList["Mode_9"] = strService9Features
        appDataDataList["D_001_VIN"] = vinNum
        // distCleared is stored under the TripMeter key and distMIL under the MilMeter key. The
        // MIL status string is kept separately under MilStatus.
        appDataDataList["D_002_TripMeter"] = distCleared
        appDataDataList["D_007_MilMeter"] = distMIL
        appDataDataList["MilStatus"] = statusMIL
        // The protocol and the OBD status error text are copied as given, with no check that they
        // are non-empty.
        appDataDataList["D_004_Protocol"] = obdProtocol
        appDataDataList["D_005_OBDStatus"] = obdStatusError
        // The merged trouble-code string built above becomes one field. A consumer has to split it
        // on dashes and read the bracketed tags to recover the separate lists.
        appDataDataList["D_006_DTCCodes"] = strDTC
        // Voltage, temperature and ECU name arrive as preformatted strings and are stored without
        // any parsing or unit conversion.
        appDataDataList["CarVoltage"] = carVoltage
        appDataDataList["CarTemperature"] = carTemperature
        appDataDataList["ECUName"] = ecuName

        // joinToString on the entries renders each pair as key=value, separated by a comma and a
        // space, for example "Mode_1=4-13-, Mode_9=, D_001_VIN=...". This text line is written
        // before the event is sent.
        logger.information(TAG, "OBDII car data:\n" + appDataDataList.entries.joinToString())
        // The same mutable map object is handed over, not a copy. This method does not change the
        // map after this point.
        logger.logEventWithAppData(AnalyticsTopic.ConnectReport, appDataDataList)

    }
    /**
     * TAG lives in the companion object, so all instances share one value and it is built only
     * once.
     */
    companion object {
        /**
         * For this class the tag is "SolnoriaAppAnalyticsConnectReporting". simpleName is nullable in
         * Kotlin but is non-null for a named class like this one.
         */
        private val TAG = "SolnoriaApp" + AnalyticsConnectReporting::class.simpleName
    }
}
