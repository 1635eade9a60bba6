/*
 * Maps each user-facing tone of every device family to the device tone a peripheral plays, how
 * often it repeats, the string resource that labels it and whether users may pick it. Each tone
 * enum holds one metadata object built by a companion helper, and its getters read that object to
 * produce the tone byte, the play count and, for most families, the light flashing values. The
 * Drive enum keeps two device tones per entry, and getToneBytes chooses between them by device
 * revision. The original devices send a stored byte, while every other family sends the device
 * tone's id cut to a byte.
 */
package com.solnoria.tone

import com.solnoria.R
import com.solnoria.bluetooth.solnoria_peripherals.common.DeviceType
import com.solnoria.bluetooth.solnoria_peripherals.lucid.services.rad.LucidDataTypes
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_drive.services.radd.SolnoriaDriveDataTypes
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_evija.services.rad.SolnoriaEvijaDataTypes
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_one_plus.services.ra.SolnoriaOnePlusDataTypes
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_titan.services.rad.SolnoriaTitanDataTypes

/**
 * Has no state of its own and serves only as a namespace: every type and helper is nested inside
 * it or sits in the companion.
 */
class UserTones {


    /**
     * bytes is what SolnoriaOriginalTone.toneBytes sends, and None has no byte. id comes from the
     * position in the enum, not from bytes, so Warning has id 4 while its byte is 120. Reordering
     * or inserting entries changes every id after that point.
     */
    enum class SolnoriaOriginalDeviceTone(val bytes: Byte?) : IDeviceTone {
        None(null),
        Siren(0x01),
        Notification(0x03),
        SchoolRoad(121),
        Warning(120),

        ;

        /** Returns a unique id based on ordinal */
        override val id: Int
            get() = ordinal
    }

    /**
     * Common type for the device tone enums of all families, so one metadata field can hold a tone
     * from any of them.
     */
    interface IDeviceTone {

        /**
         * Sent with Int.toByte(), which keeps only the low 8 bits, so an id of 200 would go out as
         * -56, and ids that differ by 256 would collide.
         */
        val id: Int

    }

    /**
     * Implemented by every user tone enum, so callers can label a tone from any family through
     * this one property.
     */
    interface IUserTone {

        /** The string resource id to show a correct user string */
        val stringResourceIdentifier: Int

    }


    /**
     * Each subclass redeclares these as its own constructor properties and passes the same values
     * up, so reading through the base type gives the same values as reading through the subclass.
     */
    sealed class UserToneMetaDataBase(
        open val deviceType: DeviceType,
        open val deviceTone: IDeviceTone,
        open val tonePlayCount: Int,
        open val isSelectable: Boolean,
    )

    /**
     * Metadata for families that have one device tone per user tone, built through meta().
     */
    data class UserToneMetaData(
        override val deviceType: DeviceType,
        override val deviceTone: IDeviceTone,
        override val tonePlayCount: Int,
        val stringResource: Int,
        override val isSelectable: Boolean,
    ) : UserToneMetaDataBase(deviceType, deviceTone, tonePlayCount, isSelectable) {

        /**
         * Checks the same five fields a data class would, so two entries are equal only when
         * device type, tone, play count, label and selectability all match.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // UserToneMetaDataCorrectedDevice is not a subtype of this class, so it never equals
            // one of these, even with identical shared fields.
            if (other !is UserToneMetaData) return false

            if (deviceType != other.deviceType) return false
            if (deviceTone != other.deviceTone) return false
            if (tonePlayCount != other.tonePlayCount) return false
            if (isSelectable != other.isSelectable) return false
            if (stringResource != other.stringResource) return false

            return true
        }

        /**
         * Mixes every field that equals compares, using the usual 31 multiplier, so equal objects
         * hash alike; Int overflow just wraps.
         */
        override fun hashCode(): Int {
            var result = deviceType.hashCode()
            result = 31 * result + deviceTone.hashCode()
            result = 31 * result + tonePlayCount
            result = 31 * result + stringResource
            result = 31 * result + isSelectable.hashCode()
            return result
        }
    }


    /**
     * deviceTone holds the tone for devices that are not corrected, and correctedDeviceTone holds
     * the tone for corrected ones; getToneBytes picks one of the two.
     */
    data class UserToneMetaDataCorrectedDevice(
        override val deviceType: DeviceType,
        override val deviceTone: IDeviceTone,
        override val tonePlayCount: Int,
        val stringResource: Int,
        override val isSelectable: Boolean,
        val correctedDeviceTone: SolnoriaDriveDataTypes.DeviceTone,
    ) : UserToneMetaDataBase(deviceType, deviceTone, tonePlayCount, isSelectable) {

        /**
         * Same checks as UserToneMetaData plus the corrected tone, so two entries whose Rev1 tones
         * match but whose corrected tones differ are not equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UserToneMetaDataCorrectedDevice) return false

            if (deviceType != other.deviceType) return false
            if (deviceTone != other.deviceTone) return false
            if (tonePlayCount != other.tonePlayCount) return false
            if (stringResource != other.stringResource) return false
            if (isSelectable != other.isSelectable) return false
            return correctedDeviceTone == other.correctedDeviceTone

        }

        /**
         * On an Int, hashCode() returns the Int itself, so this hashes like the sibling class,
         * with the corrected tone mixed in last.
         */
        override fun hashCode(): Int {
            var result = deviceType.hashCode()
            result = 31 * result + deviceTone.hashCode()
            result = 31 * result + tonePlayCount
            result = 31 * result + stringResource.hashCode()
            result = 31 * result + isSelectable.hashCode()
            result = 31 * result + correctedDeviceTone.hashCode()
            return result

        }
    }

    /**
     * Carries no string resource; SolnoriaOriginalTone stores the label next to this object
     * instead.
     */
    data class UserToneMetaDataLegacy(
        override val deviceType: DeviceType,
        override val deviceTone: IDeviceTone,
        override val tonePlayCount: Int,
        override val isSelectable: Boolean,
    ) : UserToneMetaDataBase(deviceType, deviceTone, tonePlayCount, isSelectable)

    /**
     * The tones of the original devices; toneBytes is the byte the device plays, null for None.
     */
    enum class SolnoriaOriginalTone(
        val userToneMetaData: UserToneMetaDataLegacy,
        override val stringResourceIdentifier: Int,
    ) : IUserTone {
        /**
         * Every original tone plays once except None, which plays zero times, and all are
         * selectable because legacy() sets that flag to true.
         */
        None(legacy(SolnoriaOriginalDeviceTone.None, 0), R.string.none),
        Siren(legacy(SolnoriaOriginalDeviceTone.Siren, 1), R.string.siren),
        Notification(legacy(SolnoriaOriginalDeviceTone.Notification, 1), R.string.notification),
        SchoolRoad(legacy(SolnoriaOriginalDeviceTone.SchoolRoad, 1), R.string.school_road),
        Warning(legacy(SolnoriaOriginalDeviceTone.Warning, 1), R.string.warning_1),
        ;

        /**
         * The cast holds because legacy() accepts only SolnoriaOriginalDeviceTone; any other
         * IDeviceTone here would throw ClassCastException. It returns the stored byte, so None
         * yields null.
         */
        val toneBytes: Byte?
            get() = (userToneMetaData.deviceTone as SolnoriaOriginalDeviceTone).bytes

        val playCount: Int
            get() = userToneMetaData.tonePlayCount
    }

    /**
     * The tones a user can choose for a Solnoria Drive. The first hardware revisions play the Rev1
     * device tones; later revisions (the corrected devices) play the corrected ones.
     */
    enum class SolnoriaDriveTone(val userToneMetaData: UserToneMetaDataCorrectedDevice) : IUserTone {
        /**
         * The first argument is the tone for devices that are not corrected, and the second is for
         * corrected ones. For example, Siren sends AlarmSweep1Rev1 or AlarmSweep1 and plays it 6
         * times.
         */
        None(drive(SolnoriaDriveDataTypes.DeviceTone.None, SolnoriaDriveDataTypes.DeviceTone.None, 0, R.string.none)),
        Siren(drive(SolnoriaDriveDataTypes.DeviceTone.AlarmSweep1Rev1, SolnoriaDriveDataTypes.DeviceTone.AlarmSweep1, 6, R.string.siren)),
        Siren2(drive(SolnoriaDriveDataTypes.DeviceTone.AlarmSweep2Rev1, SolnoriaDriveDataTypes.DeviceTone.AlarmSweep2, 10, R.string.siren_2)),
        Danger(drive(SolnoriaDriveDataTypes.DeviceTone.AlarmBeepShortRev1, SolnoriaDriveDataTypes.DeviceTone.AlarmBeepShort, 6, R.string.danger)),
        Danger2(drive(SolnoriaDriveDataTypes.DeviceTone.AlarmBeepMediumRev1, SolnoriaDriveDataTypes.DeviceTone.AlarmBeepMedium, 4, R.string.danger_2)),
        Danger3(drive(SolnoriaDriveDataTypes.DeviceTone.AlarmBeepLongRev1, SolnoriaDriveDataTypes.DeviceTone.AlarmBeepLong, 4, R.string.danger_3)),
        Notification(drive(SolnoriaDriveDataTypes.DeviceTone.NotificationRev1, SolnoriaDriveDataTypes.DeviceTone.Notification, 1, R.string.notification)),
        /**
         * Uses the same device tones as Notification; only the play count (2 instead of 1) and the
         * label tell the two apart.
         */
        Notification2(drive(SolnoriaDriveDataTypes.DeviceTone.NotificationRev1, SolnoriaDriveDataTypes.DeviceTone.Notification, 2, R.string.notification_2)),
        Notification3(drive(SolnoriaDriveDataTypes.DeviceTone.ClickRev1, SolnoriaDriveDataTypes.DeviceTone.Click, 2, R.string.notification_3)),
        /**
         * Both warning entries use one tone for both revisions, so getToneBytes returns the same
         * byte either way.
         */
        NotificationWarning(drive(SolnoriaDriveDataTypes.DeviceTone.AlarmSpeedNorm, SolnoriaDriveDataTypes.DeviceTone.AlarmSpeedNorm, 1, R.string.warning_1)),
        NotificationWarning2(drive(SolnoriaDriveDataTypes.DeviceTone.AlarmSpeedLow, SolnoriaDriveDataTypes.DeviceTone.AlarmSpeedLow, 1, R.string.warning_2)),
        /**
         * The trailing false makes this the only Drive tone that users cannot select.
         */
        BabuFireTruck(drive(SolnoriaDriveDataTypes.DeviceTone.BabuFireTruck, SolnoriaDriveDataTypes.DeviceTone.BabuFireTruck, 1, R.string.emergency_vehicle, false)),
        ;

        override val stringResourceIdentifier: Int
            get() = userToneMetaData.stringResource

        val playCount: Int
            get() = userToneMetaData.tonePlayCount

        /**
         * None gets 0 for count, period and on-time; every other entry gets 3, 350 and 175 from
         * the companion helpers.
         */
        val lightFlashingCount: Int
            get() = lightFlashingCount(this == None)

        val lightFlashingPeriod: Int
            get() = lightFlashingPeriod(this == None)

        val lightFlashingOnTime: Int
            get() = lightFlashingOnTime(this == None)

        /**
         * The caller must supply the revision, because the metadata holds both tones; for None
         * both branches give the same tone.
         */
        fun getToneBytes(isCorrectedDevice: Boolean): Byte {
            val deviceTone = if (isCorrectedDevice) userToneMetaData.correctedDeviceTone else userToneMetaData.deviceTone
            // Uses the tone's id cut to 8 bits, not a stored byte as SolnoriaOriginalTone does.
            return deviceTone.id.toByte()
        }
    }

    /**
     * Has the same entry names, play counts, labels and selectability as SolnoriaDriveTone, but
     * with one Titan device tone per entry, so toneBytes needs no revision.
     */
    enum class SolnoriaTitanTone(val userToneMetaData: UserToneMetaData) : IUserTone {
        None(meta(DeviceType.SolnoriaTitan, SolnoriaTitanDataTypes.DeviceTone.None, 0, R.string.none)),
        Siren(meta(DeviceType.SolnoriaTitan, SolnoriaTitanDataTypes.DeviceTone.AlarmSweep1, 6, R.string.siren)),
        Siren2(meta(DeviceType.SolnoriaTitan, SolnoriaTitanDataTypes.DeviceTone.AlarmSweep2, 10, R.string.siren_2)),
        Danger(meta(DeviceType.SolnoriaTitan, SolnoriaTitanDataTypes.DeviceTone.AlarmBeepShort, 6, R.string.danger)),
        Danger2(meta(DeviceType.SolnoriaTitan, SolnoriaTitanDataTypes.DeviceTone.AlarmBeepMedium, 4, R.string.danger_2)),
        Danger3(meta(DeviceType.SolnoriaTitan, SolnoriaTitanDataTypes.DeviceTone.AlarmBeepLong, 4, R.string.danger_3)),
        Notification(meta(DeviceType.SolnoriaTitan, SolnoriaTitanDataTypes.DeviceTone.Notification, 1, R.string.notification)),
        Notification2(meta(DeviceType.SolnoriaTitan, SolnoriaTitanDataTypes.DeviceTone.Notification, 2, R.string.notification_2)),
        Notification3(meta(DeviceType.SolnoriaTitan, SolnoriaTitanDataTypes.DeviceTone.Click, 2, R.string.notification_3)),
        NotificationWarning(meta(DeviceType.SolnoriaTitan, SolnoriaTitanDataTypes.DeviceTone.AlarmSpeedNorm, 1, R.string.warning_1)),
        NotificationWarning2(meta(DeviceType.SolnoriaTitan, SolnoriaTitanDataTypes.DeviceTone.AlarmSpeedLow, 1, R.string.warning_2)),
        BabuFireTruck(meta(DeviceType.SolnoriaTitan, SolnoriaTitanDataTypes.DeviceTone.BabuFireTruck, 1, R.string.emergency_vehicle, false)),
        ;

        override val stringResourceIdentifier: Int
            get() = userToneMetaData.stringResource

        val toneBytes: Byte
            get() = userToneMetaData.deviceTone.id.toByte()

        val playCount: Int
            get() = userToneMetaData.tonePlayCount

        /**
         * Uses the same helpers as Drive, so Titan, Evija and Lucid tones all flash alike.
         */
        val lightFlashingCount: Int
            get() = lightFlashingCount(this == None)

        val lightFlashingPeriod: Int
            get() = lightFlashingPeriod(this == None)

        val lightFlashingOnTime: Int
            get() = lightFlashingOnTime(this == None)
    }

    /**
     * Mirrors SolnoriaTitanTone entry for entry, differing only in DeviceType.SolnoriaEvija and
     * the Evija device tone enum.
     */
    enum class SolnoriaEvijaTone(val userToneMetaData: UserToneMetaData) : IUserTone {
        None(meta(DeviceType.SolnoriaEvija, SolnoriaEvijaDataTypes.DeviceTone.None, 0, R.string.none)),
        Siren(meta(DeviceType.SolnoriaEvija, SolnoriaEvijaDataTypes.DeviceTone.AlarmSweep1, 6, R.string.siren)),
        Siren2(meta(DeviceType.SolnoriaEvija, SolnoriaEvijaDataTypes.DeviceTone.AlarmSweep2, 10, R.string.siren_2)),
        Danger(meta(DeviceType.SolnoriaEvija, SolnoriaEvijaDataTypes.DeviceTone.AlarmBeepShort, 6, R.string.danger)),
        Danger2(meta(DeviceType.SolnoriaEvija, SolnoriaEvijaDataTypes.DeviceTone.AlarmBeepMedium, 4, R.string.danger_2)),
        Danger3(meta(DeviceType.SolnoriaEvija, SolnoriaEvijaDataTypes.DeviceTone.AlarmBeepLong, 4, R.string.danger_3)),
        Notification(meta(DeviceType.SolnoriaEvija, SolnoriaEvijaDataTypes.DeviceTone.Notification, 1, R.string.notification)),
        Notification2(meta(DeviceType.SolnoriaEvija, SolnoriaEvijaDataTypes.DeviceTone.Notification, 2, R.string.notification_2)),
        Notification3(meta(DeviceType.SolnoriaEvija, SolnoriaEvijaDataTypes.DeviceTone.Click, 2, R.string.notification_3)),
        NotificationWarning(meta(DeviceType.SolnoriaEvija, SolnoriaEvijaDataTypes.DeviceTone.AlarmSpeedNorm, 1, R.string.warning_1)),
        NotificationWarning2(meta(DeviceType.SolnoriaEvija, SolnoriaEvijaDataTypes.DeviceTone.AlarmSpeedLow, 1, R.string.warning_2)),
        BabuFireTruck(meta(DeviceType.SolnoriaEvija, SolnoriaEvijaDataTypes.DeviceTone.BabuFireTruck, 1, R.string.emergency_vehicle, false)),
        ;

        override val stringResourceIdentifier: Int
            get() = userToneMetaData.stringResource

        val toneBytes: Byte
            get() = userToneMetaData.deviceTone.id.toByte()

        val playCount: Int
            get() = userToneMetaData.tonePlayCount

        val lightFlashingCount: Int
            get() = lightFlashingCount(this == None)

        val lightFlashingPeriod: Int
            get() = lightFlashingPeriod(this == None)

        val lightFlashingOnTime: Int
            get() = lightFlashingOnTime(this == None)
    }

    /**
     * Also mirrors SolnoriaTitanTone, using DeviceType.SolnoriaLucid and LucidDataTypes device
     * tones.
     */
    enum class SolnoriaLucidTone(val userToneMetaData: UserToneMetaData) : IUserTone {
        None(meta(DeviceType.SolnoriaLucid, LucidDataTypes.DeviceTone.None, 0, R.string.none)),
        Siren(meta(DeviceType.SolnoriaLucid, LucidDataTypes.DeviceTone.AlarmSweep1, 6, R.string.siren)),
        Siren2(meta(DeviceType.SolnoriaLucid, LucidDataTypes.DeviceTone.AlarmSweep2, 10, R.string.siren_2)),
        Danger(meta(DeviceType.SolnoriaLucid, LucidDataTypes.DeviceTone.AlarmBeepShort, 6, R.string.danger)),
        Danger2(meta(DeviceType.SolnoriaLucid, LucidDataTypes.DeviceTone.AlarmBeepMedium, 4, R.string.danger_2)),
        Danger3(meta(DeviceType.SolnoriaLucid, LucidDataTypes.DeviceTone.AlarmBeepLong, 4, R.string.danger_3)),
        Notification(meta(DeviceType.SolnoriaLucid, LucidDataTypes.DeviceTone.Notification, 1, R.string.notification)),
        Notification2(meta(DeviceType.SolnoriaLucid, LucidDataTypes.DeviceTone.Notification, 2, R.string.notification_2)),
        Notification3(meta(DeviceType.SolnoriaLucid, LucidDataTypes.DeviceTone.Click, 2, R.string.notification_3)),
        NotificationWarning(meta(DeviceType.SolnoriaLucid, LucidDataTypes.DeviceTone.AlarmSpeedNorm, 1, R.string.warning_1)),
        NotificationWarning2(meta(DeviceType.SolnoriaLucid, LucidDataTypes.DeviceTone.AlarmSpeedLow, 1, R.string.warning_2)),
        BabuFireTruck(meta(DeviceType.SolnoriaLucid, LucidDataTypes.DeviceTone.BabuFireTruck, 1, R.string.emergency_vehicle, false)),
        ;

        override val stringResourceIdentifier: Int
            get() = userToneMetaData.stringResource

        val toneBytes: Byte
            get() = userToneMetaData.deviceTone.id.toByte()

        val playCount: Int
            get() = userToneMetaData.tonePlayCount

        val lightFlashingCount: Int
            get() = lightFlashingCount(this == None)

        val lightFlashingPeriod: Int
            get() = lightFlashingPeriod(this == None)

        val lightFlashingOnTime: Int
            get() = lightFlashingOnTime(this == None)
    }

    /**
     * The One Plus shows light sequences instead of flashing, so its tones carry no flashing values.
     */
    enum class SolnoriaOnePlusTone(val userToneMetaData: UserToneMetaData) : IUserTone {
        /**
         * Lacks the two NotificationWarning entries and adds ConnectionTestTone, so ordinals after
         * Notification3 differ from the Titan, Evija and Lucid enums: BabuFireTruck is 9 here but
         * 11 there.
         */
        None(meta(DeviceType.SolnoriaOnePlus, SolnoriaOnePlusDataTypes.DeviceTone.None, 0, R.string.none)),
        Siren(meta(DeviceType.SolnoriaOnePlus, SolnoriaOnePlusDataTypes.DeviceTone.AlarmSweep1, 6, R.string.siren)),
        Siren2(meta(DeviceType.SolnoriaOnePlus, SolnoriaOnePlusDataTypes.DeviceTone.AlarmSweep2, 10, R.string.siren_2)),
        Danger(meta(DeviceType.SolnoriaOnePlus, SolnoriaOnePlusDataTypes.DeviceTone.AlarmBeepShort, 6, R.string.danger)),
        Danger2(meta(DeviceType.SolnoriaOnePlus, SolnoriaOnePlusDataTypes.DeviceTone.AlarmBeepMedium, 4, R.string.danger_2)),
        Danger3(meta(DeviceType.SolnoriaOnePlus, SolnoriaOnePlusDataTypes.DeviceTone.AlarmBeepLong, 4, R.string.danger_3)),
        Notification(meta(DeviceType.SolnoriaOnePlus, SolnoriaOnePlusDataTypes.DeviceTone.Notification, 1, R.string.notification)),
        Notification2(meta(DeviceType.SolnoriaOnePlus, SolnoriaOnePlusDataTypes.DeviceTone.Notification, 2, R.string.notification_2)),
        Notification3(meta(DeviceType.SolnoriaOnePlus, SolnoriaOnePlusDataTypes.DeviceTone.Click, 2, R.string.notification_3)),
        /**
         * Maps to FireTruckTwoTone rather than a BabuFireTruck device tone and, as in the other
         * families, cannot be selected.
         */
        BabuFireTruck(meta(DeviceType.SolnoriaOnePlus, SolnoriaOnePlusDataTypes.DeviceTone.FireTruckTwoTone, 1, R.string.emergency_vehicle, false)),
        /**
         * Reuses the Notification label, so its string does not tell it apart from Notification;
         * only the Connect tone and the false selectability flag do.
         */
        ConnectionTestTone(meta(DeviceType.SolnoriaOnePlus, SolnoriaOnePlusDataTypes.DeviceTone.Connect, 1, R.string.notification, false)),
        ;

        override val stringResourceIdentifier: Int
            get() = userToneMetaData.stringResource

        val toneBytes: Byte
            get() = userToneMetaData.deviceTone.id.toByte()

        val playCount: Int
            get() = userToneMetaData.tonePlayCount
    }

    /**
     * Factories for the enum entries above; they fill the fixed fields so that each entry lists
     * only what varies.
     */
    companion object {

        /**
         * Fixes the device type to SolnoriaOne and makes every legacy tone selectable.
         */
        private fun legacy(deviceTone: SolnoriaOriginalDeviceTone, tonePlayCount: Int) =
            UserToneMetaDataLegacy(DeviceType.SolnoriaOne, deviceTone, tonePlayCount, true)

        /**
         * Takes the non-corrected tone first and reorders the arguments into the constructor's
         * order: stringResource, isSelectable, then correctedDeviceTone.
         */
        private fun drive(
            deviceTone: SolnoriaDriveDataTypes.DeviceTone,
            correctedDeviceTone: SolnoriaDriveDataTypes.DeviceTone,
            tonePlayCount: Int,
            stringResource: Int,
            isSelectable: Boolean = true,
        ) = UserToneMetaDataCorrectedDevice(
            DeviceType.SolnoriaDrive, deviceTone, tonePlayCount, stringResource, isSelectable, correctedDeviceTone
        )

        /**
         * Takes the device type separately from the tone, so nothing checks that the tone belongs
         * to the named family; each entry must keep the two consistent.
         */
        private fun meta(
            deviceType: DeviceType,
            deviceTone: IDeviceTone,
            tonePlayCount: Int,
            stringResource: Int,
            isSelectable: Boolean = true,
        ) = UserToneMetaData(deviceType, deviceTone, tonePlayCount, stringResource, isSelectable)

        /** No tone never flashes; every other tone flashes 3 times with a period of 350 ms, 175 ms on. */
        private fun lightFlashingCount(isNone: Boolean) = if (isNone) 0 else 3

        /**
         * For any tone other than None, the light stays on for 175 of each 350, half of every
         * cycle.
         */
        private fun lightFlashingPeriod(isNone: Boolean) = if (isNone) 0 else 350

        private fun lightFlashingOnTime(isNone: Boolean) = if (isNone) 0 else 175
    }

}
