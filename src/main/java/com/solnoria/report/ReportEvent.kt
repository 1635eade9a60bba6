package com.solnoria.report

import com.solnoria.communication.ReportAction
import com.solnoria.communication.ReportEventDetectionInfo
import com.solnoria.communication.ReportEventRoadInfo
import com.solnoria.communication.ReportablePoi
import com.solnoria.communication.RoadSide
import com.solnoria.communication.SlowMovingTrafficReportInfo
import kotlinx.serialization.Serializable

/**
 * ReportEvent custom data class
 *
 * @param useSavedLocation Indicate that this event has been detected at saved
 *        location and not at current location
 * @param reportablePoi Reportable POI object
 * @param reportSource [ReportSource] object
 */
data class ReportEvent(
    val reportablePoi: ReportablePoi,
    val useSavedLocation: Boolean,
    val roadSide: RoadSide = RoadSide.UNKNOWN,
    val reportAction: ReportAction = ReportAction.UNDEFINED,
    val reportSource: ReportSource = ReportSource.Unknown,
    val detectionInfo: ReportEventDetectionInfo? = null,
    val roadInfo: ReportEventRoadInfo? = null,
    val slowMovingTrafficInfo: SlowMovingTrafficReportInfo? = null,
    val speedLimitReportingInfo: ReportEventSpeedLimitErrorInfo? = null,
) {
    @Serializable
    sealed class ReportSource {
        /**
         * This label is what toReportOrigin passes to ReportOrigin. toString below gives the class
         * name instead, so logs show Phone, not phone.
         */
        abstract val name: String
        /**
         * simpleName is null for anonymous classes, hence the fallback. Device, being a data
         * class, gets a generated toString listing its fields.
         */
        override fun toString(): String = this::class.simpleName ?: "N/A"

        /**
         * Used when a ReportEvent is built without a source.
         */
        @Serializable object Unknown : ReportSource() {
            override val name: String = ""
        }

        @Serializable object Phone : ReportSource() {
            override val name: String = "phone"
        }

        @Serializable object CarRadio : ReportSource() {
            override val name: String = "carRadio"
        }

        /**
         * Dedicated device
         *
         * @param modelNumber A model number of the device
         * @param serialNumber A serial number of the device
         */
        @Serializable data class Device(
            val modelNumber: String = "",
            val serialNumber: String = "",
            val bootLoaderVersion: String = "",
            val firmwareVersion: String = ""
        ) : ReportSource() {
            /**
             * Every device shares this label. The model, serial and version strings tell devices
             * apart.
             */
            override val name: String = "device"
        }

        @Serializable object SystemGenerated : ReportSource() {
            override val name: String = "system"
        }
    }
}
