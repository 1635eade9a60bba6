/*
 * Maps each device family to its bundled raw DFU firmware resource and, separately, to the
 * firmware version that resource holds; the Evija family also has a reset image with no matching
 * version.
 */
package com.solnoria.bluetooth.solnoria_peripherals.common

import com.solnoria.R

object SolnoriaFirmwareInfo {

    /**
     * The resource names carry the same versions as SolnoriaFirmwareVersion below, e.g. titan 1.6.2.
     * Keep both in step.
     */
    val titanDfuFileIdentifier : Int = R.raw.solnoria_drive_mini_dfu_1_6_2
    val evijaDfuFileIdentifier : Int = R.raw.solnoria_drive_pro_dfu_1_16_55
    val lucidDfuFileIdentifier : Int = R.raw.solnoria_t_dfu_1_4_10
    val driveDfuFileIdentifier : Int = R.raw.solnoria_drive_dfu_2_4_2
    val onePlusDfuFileIdentifier : Int = R.raw.solnoria_one_plus_dfu_1_0_6
    val spiderDfuFileIdentifier : Int = R.raw.solnoria_connect_dfu_1_1_20
    val evijaResetDfuFileIdentifier : Int = R.raw.solnoria_drive_pro_reset_dfu

    /**
     * A plain three-part version with no equality or ordering of its own, so two instances with
     * equal parts are not equal by ==.
     */
    class SolnoriaFirmwareVersion(val major: Int, val minor: Int, val revision: Int) {

        companion object {
            val titan = SolnoriaFirmwareVersion(1, 6, 2)
            val evija = SolnoriaFirmwareVersion(1, 16, 55)
            val drive = SolnoriaFirmwareVersion(2, 4, 2)
            val onePlus = SolnoriaFirmwareVersion(1, 0, 6)
            val spider = SolnoriaFirmwareVersion(1, 1, 20)
            val lucid = SolnoriaFirmwareVersion(1, 4, 10)
        }

        /**
         * Formats as dotted major.minor.revision: SolnoriaFirmwareVersion(1, 16, 55) gives
         * 1.16.55.
         */
        override fun toString(): String {
            return "$major.$minor.$revision"
        }
    }
}
