package com.solnoria.tone

import com.solnoria.bluetooth.solnoria_peripherals.common.DeviceType
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_drive.services.radd.SolnoriaDriveDataTypes

class UserTones {


    /**
     * Only None has a null bytes. The id follows declaration order, so inserting or reordering
     * entries shifts later ids.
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

    interface IDeviceTone {

        val id: Int

    }

    interface IUserTone {

        /** The string resource id to show a correct user string */
        val stringResourceIdentifier: Int

    }


    /**
     * Sealed, so a when over this type can cover every subclass without an else branch.
     */
    sealed class UserToneMetaDataBase(
        open val deviceType: DeviceType,
        open val deviceTone: IDeviceTone,
        open val tonePlayCount: Int,
        open val isSelectable: Boolean,
    )

    data class UserToneMetaData(
        override val deviceType: DeviceType,
        override val deviceTone: IDeviceTone,
        override val tonePlayCount: Int,
        val stringResource: Int,
        override val isSelectable: Boolean,
    ) : UserToneMetaDataBase(deviceType, deviceTone, tonePlayCount, isSelectable) {

        /**
         * Matches only another UserToneMetaData equal on all five fields; an instance of another
         * subclass with the same shared fields is never equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UserToneMetaData) return false

            if (deviceType != other.deviceType) return false
            if (deviceTone != other.deviceTone) return false
            if (tonePlayCount != other.tonePlayCount) return false
            if (isSelectable != other.isSelectable) return false
            if (stringResource != other.stringResource) return false

            return true
        }

        /**
         * Hashes the same fields that equals compares, so equal instances hash alike; overflow in
         * 31 * result wraps.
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


    data class UserToneMetaDataCorrectedDevice(
        override val deviceType: DeviceType,
        override val deviceTone: IDeviceTone,
        override val tonePlayCount: Int,
        val stringResource: Int,
        override val isSelectable: Boolean,
        val correctedDeviceTone: SolnoriaDriveDataTypes.DeviceTone,
    ) : UserToneMetaDataBase(deviceType, deviceTone, tonePlayCount, isSelectable) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UserToneMetaDataCorrectedDevice) return false

            if (deviceType != other.deviceType) return false
            if (deviceTone != other.deviceTone) return false
            if (tonePlayCount != other.tonePlayCount) return false
            if (stringResource != other.stringResource) return false
            if (isSelectable != other.isSelectable) return false
            // correctedDeviceTone also counts, so two instances that differ only in it are
            // unequal.
            return correctedDeviceTone == other.correctedDeviceTone

        }

        override fun hashCode(): Int {
            var result = deviceType.hashCode()
            result = 31 * result + deviceTone.hashCode()
            result = 31 * result + tonePlayCount
            // Int.hashCode() is the value itself, so this matches how stringResource is hashed in
            // UserToneMetaData.
            result = 31 * result + stringResource.hashCode()
            result = 31 * result + isSelectable.hashCode()
            result = 31 * result + correctedDeviceTone.hashCode()
            return result

        }
    }

    data class UserToneMetaDataLegacy(
        override val deviceType: DeviceType,
        override val deviceTone: IDeviceTone,
        override val tonePlayCount: Int,
        override val isSelectable: Boolean,
    ) : UserToneMetaDataBase(deviceType, deviceTone, tonePlayCount, isSelectable)


}
