/*
 * Maps each Poi constant to a fixed two-byte code and back. The nested enum stores the code on
 * every constant. getPoiByteArrayFromPoi reads that code out for encoding. getPoiFromByteArray
 * matches an incoming array against each constant's code by content and returns the matching
 * constant. Both directions share the same arrays, so changing a constant's code changes encoding
 * and decoding together. Bytes with no match decode to None, which DeviceReportingFlowsHandler
 * also uses as its empty device POI.
 */
package com.solnoria.bluetooth.solnoria_peripherals.common

/**
 * Has no abstract members and no state. The two lookup functions are instance methods, so callers
 * need an instance of some subclass, while Poi itself is reached statically as
 * NewSolnoriaDriveFamilyDataTypes.Poi.
 */
abstract class NewSolnoriaDriveFamilyDataTypes {


    /**
     * Every one of the 38 constants carries a two-byte array, and no two arrays are equal, so
     * decoding is one-to-one. The array sits behind a val, which fixes the reference but not the
     * array's contents.
     */
    enum class Poi(val byteArray: ByteArray) {
        /**
         * getPoiFromByteArray also returns None for any array it cannot match, so a None result
         * does not tell whether this code or an unmatched array arrived.
         */
        None(byteArrayOf(0x00, 0x00)),
        /**
         * 0xFF is an Int literal of 255, outside Byte's range of -128 to 127, so it needs
         * toByte(), which stores it as -1; 0x1F fits and needs no conversion.
         */
        DeviceFlowExit(byteArrayOf(0xFF.toByte(), 0x1F)),
        CameraSpeedMobile(byteArrayOf(0x01, 0x02)),
        CameraSpeedFixed(byteArrayOf(0x02, 0x02)),
        // Inferred: no family spells out these codes. The second byte is the kind (0x02 the speed cameras), the first
        // the variant within it; the variants go on from mobile 1 and fixed 2 in the order (and by the ordinals) the
        // older SolnoriaDriveDataTypes.Poi lists them (SpotCheck 7), the end of an average zone after them.
        CameraSpeedAverage(byteArrayOf(0x03, 0x02)),
        CameraSpeedAndRedLight(byteArrayOf(0x04, 0x02)),
        CameraRedLight(byteArrayOf(0x05, 0x02)),
        HelicopterSpeedCamera(byteArrayOf(0x06, 0x02)),
        SpotCheck(byteArrayOf(0x07, 0x02)),
        DistanceControlCamera(byteArrayOf(0x08, 0x02)),
        CameraSpeedAverageEnd(byteArrayOf(0x09, 0x02)),
        DangerOnTheRoad(byteArrayOf(0x00, 0x03)),
        Congestion(byteArrayOf(0x00, 0x04)),
        WrongWayDriverSelf(byteArrayOf(0x01, 0x07)),
        EmergencyVehicleAmbulanceFromFront(byteArrayOf(0x01, 0x08)),
        EmergencyVehicleAmbulanceFromBack(byteArrayOf(0x02, 0x08)),
        EmergencyVehicleAmbulanceFromLeft(byteArrayOf(0x03, 0x08)),
        EmergencyVehicleAmbulanceFromRight(byteArrayOf(0x04, 0x08)),
        /**
         * Declared after its ambulance variants. Declaration order only sets ordinal and values()
         * order, because getPoiFromByteArray matches by code, not by position.
         */
        EmergencyVehicle(byteArrayOf(0x00, 0x08)),
        Accident(byteArrayOf(0x01, 0x09)),
        ShoulderCar(byteArrayOf(0x01, 0x0A)),
        RoadWork(byteArrayOf(0x00, 0x0B)),
        RoadWorkBlocked(byteArrayOf(0x01, 0x0B)),
        LevelCrossingTrainApproaching(byteArrayOf(0x01, 0x0C)),
        AnimalOnRoad(byteArrayOf(0x01, 0x0D)),
        SchoolRoad(byteArrayOf(0x01, 0x0E)),
        SpeedingVehicle(byteArrayOf(0x01, 0x04)),
        SideQuery(byteArrayOf(0x00, 0x11)),
        SideQueryRight(byteArrayOf(0x01, 0x11)),
        SideQueryLeft(byteArrayOf(0x02, 0x11)),
        SideQueryBoth(byteArrayOf(0x03, 0x11)),
        SpeedLimitError(byteArrayOf(0x00, 0x12)),
        SpeedLimitErrorOngoing(byteArrayOf(0x01, 0x12)),
        /**
         * Holds the same two byte values as CameraSpeedAndRedLight in swapped order.
         * byteArrayOf(0x02, 0x04) decodes here, while byteArrayOf(0x04, 0x02) decodes to
         * CameraSpeedAndRedLight, so byte order matters.
         */
        UpcomingSpeedLimit(byteArrayOf(0x02, 0x04)),
        Padlock(byteArrayOf(0x06, 0x08)),
        // Inferred: the emergency drive's start and stop follow Padlock (0x06) in the emergency vehicle kind (0x08).
        EmergencyDriveStart(byteArrayOf(0x07, 0x08)),
        EmergencyDriveStop(byteArrayOf(0x08, 0x08)),
        /**
         * A constant added here also needs its own branch in getPoiFromByteArray; otherwise its
         * code still encodes but decodes to None.
         */
        RoadPricing(byteArrayOf(0x01, 0x0F));

        override fun toString(): String {
            return super.toString() + "" + byteArray.joinToString(
                separator = "",
                prefix = "",
                postfix = ""
            ) { String.format("", it) } + ""
        }


    }

    /**
     * Returns the very array the constant holds rather than a copy. Every caller therefore shares
     * it with getPoiFromByteArray's comparisons, and writing into it changes what that constant's
     * code matches.
     */
    fun getPoiByteArrayFromPoi(poi: Poi) = poi.byteArray

    /**
     * Arrays are compared with contentEquals because == on arrays compares references and would
     * never match a freshly received array. Length counts too: byteArrayOf(0x01) matches nothing
     * and yields None, while byteArrayOf(0x01, 0x02) yields CameraSpeedMobile.
     */
    fun getPoiFromByteArray(poiByteArray: ByteArray): Poi {
        // Branches are tried top to bottom and the first match wins. Since all codes are distinct,
        // at most one can match, and reordering the branches changes no result.
        return when {
            (poiByteArray.contentEquals(getPoiByteArrayFromPoi(Poi.None))) -> {
                // Reached only for exactly two zero bytes; the result is the same as the else
                // branch below.
                Poi.None
            }

            (poiByteArray.contentEquals(getPoiByteArrayFromPoi(Poi.DeviceFlowExit))) -> {
                Poi.DeviceFlowExit
            }

            (poiByteArray.contentEquals(getPoiByteArrayFromPoi(Poi.CameraSpeedMobile))) -> {
                Poi.CameraSpeedMobile
            }

            (poiByteArray.contentEquals(getPoiByteArrayFromPoi(Poi.CameraSpeedFixed))) -> {
                Poi.CameraSpeedFixed
            }

            (poiByteArray.contentEquals(getPoiByteArrayFromPoi(Poi.CameraSpeedAverage))) -> {
                Poi.CameraSpeedAverage
            }

            (poiByteArray.contentEquals(getPoiByteArrayFromPoi(Poi.CameraSpeedAndRedLight))) -> {
                Poi.CameraSpeedAndRedLight
            }

            (poiByteArray.contentEquals(getPoiByteArrayFromPoi(Poi.CameraRedLight))) -> {
                Poi.CameraRedLight
            }

            (poiByteArray.contentEquals(getPoiByteArrayFromPoi(Poi.HelicopterSpeedCamera))) -> {
                Poi.HelicopterSpeedCamera
            }

            (poiByteArray.contentEquals(getPoiByteArrayFromPoi(Poi.SpotCheck))) -> {
                Poi.SpotCheck
            }

            (poiByteArray.contentEquals(getPoiByteArrayFromPoi(Poi.DangerOnTheRoad))) -> {
                Poi.DangerOnTheRoad
            }

            (poiByteArray.contentEquals(getPoiByteArrayFromPoi(Poi.Congestion))) -> {
                Poi.Congestion
            }

            (poiByteArray.contentEquals(getPoiByteArrayFromPoi(Poi.WrongWayDriverSelf))) -> {
                Poi.WrongWayDriverSelf
            }

            (poiByteArray.contentEquals(getPoiByteArrayFromPoi(Poi.EmergencyVehicleAmbulanceFromFront))) -> {
                Poi.EmergencyVehicleAmbulanceFromFront
            }

            (poiByteArray.contentEquals(getPoiByteArrayFromPoi(Poi.EmergencyVehicleAmbulanceFromBack))) -> {
                Poi.EmergencyVehicleAmbulanceFromBack
            }

            (poiByteArray.contentEquals(getPoiByteArrayFromPoi(Poi.EmergencyVehicleAmbulanceFromLeft))) -> {
                Poi.EmergencyVehicleAmbulanceFromLeft
            }

            (poiByteArray.contentEquals(getPoiByteArrayFromPoi(Poi.EmergencyVehicleAmbulanceFromRight))) -> {
                Poi.EmergencyVehicleAmbulanceFromRight
            }

            (poiByteArray.contentEquals(getPoiByteArrayFromPoi(Poi.EmergencyVehicle))) -> {
                Poi.EmergencyVehicle
            }

            (poiByteArray.contentEquals(getPoiByteArrayFromPoi(Poi.Accident))) -> {
                Poi.Accident
            }

            (poiByteArray.contentEquals(getPoiByteArrayFromPoi(Poi.ShoulderCar))) -> {
                Poi.ShoulderCar
            }

            (poiByteArray.contentEquals(getPoiByteArrayFromPoi(Poi.RoadWork))) -> {
                Poi.RoadWork
            }

            (poiByteArray.contentEquals(getPoiByteArrayFromPoi(Poi.RoadWorkBlocked))) -> {
                Poi.RoadWorkBlocked
            }

            (poiByteArray.contentEquals(getPoiByteArrayFromPoi(Poi.LevelCrossingTrainApproaching))) -> {
                Poi.LevelCrossingTrainApproaching
            }

            (poiByteArray.contentEquals(getPoiByteArrayFromPoi(Poi.AnimalOnRoad))) -> {
                Poi.AnimalOnRoad
            }

            (poiByteArray.contentEquals(getPoiByteArrayFromPoi(Poi.SchoolRoad))) -> {
                Poi.SchoolRoad
            }

            (poiByteArray.contentEquals(getPoiByteArrayFromPoi(Poi.DistanceControlCamera))) -> {
                Poi.DistanceControlCamera
            }

            (poiByteArray.contentEquals(getPoiByteArrayFromPoi(Poi.CameraSpeedAverageEnd))) -> {
                Poi.CameraSpeedAverageEnd
            }

            (poiByteArray.contentEquals(getPoiByteArrayFromPoi(Poi.SpeedingVehicle))) -> {
                Poi.SpeedingVehicle
            }

            (poiByteArray.contentEquals(getPoiByteArrayFromPoi(Poi.SideQuery))) -> {
                Poi.SideQuery
            }

            (poiByteArray.contentEquals(getPoiByteArrayFromPoi(Poi.SideQueryRight))) -> {
                Poi.SideQueryRight
            }

            (poiByteArray.contentEquals(getPoiByteArrayFromPoi(Poi.SideQueryLeft))) -> {
                Poi.SideQueryLeft
            }

            (poiByteArray.contentEquals(getPoiByteArrayFromPoi(Poi.SideQueryBoth))) -> {
                Poi.SideQueryBoth
            }

            (poiByteArray.contentEquals(getPoiByteArrayFromPoi(Poi.SpeedLimitError))) -> {
                Poi.SpeedLimitError
            }

            (poiByteArray.contentEquals(getPoiByteArrayFromPoi(Poi.SpeedLimitErrorOngoing))) -> {
                Poi.SpeedLimitErrorOngoing
            }

            (poiByteArray.contentEquals(getPoiByteArrayFromPoi(Poi.UpcomingSpeedLimit)))-> {
                Poi.UpcomingSpeedLimit
            }

            (poiByteArray.contentEquals(getPoiByteArrayFromPoi(Poi.EmergencyDriveStart))) -> {
                // EmergencyDriveStart and Stop are checked before Padlock, the reverse of their
                // declaration order. This is harmless because the codes never overlap.
                Poi.EmergencyDriveStart
            }

            (poiByteArray.contentEquals(getPoiByteArrayFromPoi(Poi.EmergencyDriveStop))) -> {
                Poi.EmergencyDriveStop
            }

            (poiByteArray.contentEquals(getPoiByteArrayFromPoi(Poi.Padlock))) -> {
                Poi.Padlock
            }

            (poiByteArray.contentEquals(getPoiByteArrayFromPoi(Poi.RoadPricing))) -> {
                Poi.RoadPricing
            }


            else -> {
                // Catches empty, shorter, longer and unlisted arrays alike, so malformed input
                // never throws here and simply reads as None.
                Poi.None
            }
        }

    }
}
