/*
 * Defines the byte codes that the Bluetooth characteristics in this package write to and read from
 * the peripheral. Each enum's ordinal is its wire value, so the declared order of entries is the
 * encoding itself. Encoders turn an entry into a byte through its ordinal. Decoders compare an
 * incoming byte against the encoded known entries in turn and fall back to a None entry for
 * anything unmatched. Inserting, removing or reordering an entry changes the byte sent for every
 * later entry.
 */
package com.solnoria.bluetooth.solnoria_peripherals.solnoria_one_plus.services.ra

import com.solnoria.tone.UserTones.IDeviceTone

class SolnoriaOnePlusDataTypes {
    /**
     * Wire values: Pushed 0, Pressed 1, Released 2, None 3.
     */
    enum class ButtonEvent {
        Pushed, Pressed, Released, None
    }

    /**
     * The ordinal always fits in a byte because the enum has only four entries.
     */
    fun getButtonEventBytes(buttonEvent: ButtonEvent): Byte {
        return buttonEvent.ordinal.toByte()
    }

    /**
     * Each branch condition is evaluated in order by encoding an entry, so the mapping follows the
     * enum order. Byte 3, which is None's own code, and any other unknown value such as 7 or -1
     * all fall to the else branch and return None.
     */
    fun getButtonEventFromBytes(byte: Byte): ButtonEvent {
        return when (byte) {
            getButtonEventBytes(ButtonEvent.Pushed) -> {
                ButtonEvent.Pushed
            }
            getButtonEventBytes(ButtonEvent.Pressed) -> {
                ButtonEvent.Pressed
            }
            getButtonEventBytes(ButtonEvent.Released) -> {
                ButtonEvent.Released
            }
            else -> {
                ButtonEvent.None
            }
        }
    }

    /**
     * Wire values: Red 0, Blue 1, None 2.
     */
    enum class Button {
        Red, Blue, None
    }

    fun getButtonBytes(button: Button): Byte {
        return button.ordinal.toByte()
    }

    /**
     * Byte 0 gives Red and byte 1 gives Blue. Every other value, including 2, returns None.
     */
    fun getButtonFromBytes(byte: Byte): Button {
        return when (byte) {
            this.getButtonBytes(Button.Red) -> {
                Button.Red
            }
            this.getButtonBytes(Button.Blue) -> {
                Button.Blue
            }
            else -> {
                Button.None
            }
        }
    }

    // The ordinal of each entry is its tone id
    enum class DeviceTone : IDeviceTone {
        None,
        Connect,
        ConnectClassic,
        DisconnectRev1,
        ClickRev1,
        NotificationRev1,
        SirenRev1,
        AlarmSweep1Rev1,
        AlarmSweep1,
        AlarmSweep2Rev1,
        AlarmSweep2,
        AlarmBeepShortRev1,
        AlarmBeepMediumRev1,
        AlarmBeepLongRev1,
        AlarmBeepShort,
        AlarmBeepMedium,
        AlarmBeepLong,
        Disconnect,
        Click,
        Notification,
        NotConnectedClassic,
        ToneAlarmSpeedNorm,
        ToneAlarmSpeedLow,
        FireTruckTwoTone,
        FireTruckTwoToneFast,
        Ambulance,
        AmbulanceUk,
        AmbulanceUkFast;

        override val id: Int
            get() = this.ordinal
    }

    /**
     * The 85 entries encode as 0 through 84, which stays inside the positive byte range. For
     * example, LIGHT_SEQUENCE_YELLOW_CONTINUOUS_1S is the fifth entry and encodes as 4.
     */
    enum class LightSequence {
        LIGHT_SEQUENCE_NONE,
        LIGHT_SEQUENCE_RED_CONTINUOUS_1S,
        LIGHT_SEQUENCE_GREEN_CONTINUOUS_1S,
        LIGHT_SEQUENCE_BLUE_CONTINUOUS_1S,
        LIGHT_SEQUENCE_YELLOW_CONTINUOUS_1S,
        LIGHT_SEQUENCE_RED_FLASHING_1_0P2HZ,
        LIGHT_SEQUENCE_RED_FLASHING_1_1HZ,
        LIGHT_SEQUENCE_RED_FLASHING_1_2HZ,
        LIGHT_SEQUENCE_RED_FLASHING_1_4HZ,
        LIGHT_SEQUENCE_RED_FLASHING_2_0P2HZ,
        LIGHT_SEQUENCE_RED_FLASHING_2_1HZ,
        LIGHT_SEQUENCE_RED_FLASHING_2_2HZ,
        LIGHT_SEQUENCE_RED_FLASHING_2_4HZ,
        LIGHT_SEQUENCE_GREEN_FLASHING_1_0P2HZ,
        LIGHT_SEQUENCE_GREEN_FLASHING_1_1HZ,
        LIGHT_SEQUENCE_GREEN_FLASHING_1_2HZ,
        LIGHT_SEQUENCE_GREEN_FLASHING_1_4HZ,
        LIGHT_SEQUENCE_GREEN_FLASHING_2_0P2HZ,
        LIGHT_SEQUENCE_GREEN_FLASHING_2_1HZ,
        LIGHT_SEQUENCE_GREEN_FLASHING_2_2HZ,
        LIGHT_SEQUENCE_GREEN_FLASHING_2_4HZ,
        LIGHT_SEQUENCE_BLUE_FLASHING_1_0P2HZ,
        LIGHT_SEQUENCE_BLUE_FLASHING_1_1HZ,
        LIGHT_SEQUENCE_BLUE_FLASHING_1_2HZ,
        LIGHT_SEQUENCE_BLUE_FLASHING_1_4HZ,
        LIGHT_SEQUENCE_BLUE_FLASHING_2_0P2HZ,
        LIGHT_SEQUENCE_BLUE_FLASHING_2_1HZ,
        LIGHT_SEQUENCE_BLUE_FLASHING_2_2HZ,
        LIGHT_SEQUENCE_BLUE_FLASHING_2_4HZ,
        LIGHT_SEQUENCE_YELLOW_FLASHING_1_0P2HZ,
        LIGHT_SEQUENCE_YELLOW_FLASHING_1_1HZ,
        LIGHT_SEQUENCE_YELLOW_FLASHING_1_2HZ,
        LIGHT_SEQUENCE_YELLOW_FLASHING_1_4HZ,
        LIGHT_SEQUENCE_YELLOW_FLASHING_2_0P2HZ,
        LIGHT_SEQUENCE_YELLOW_FLASHING_2_1HZ,
        LIGHT_SEQUENCE_YELLOW_FLASHING_2_2HZ,
        LIGHT_SEQUENCE_YELLOW_FLASHING_2_4HZ,
        LIGHT_SEQUENCE_RED_PULSATING_1_0P2HZ,
        LIGHT_SEQUENCE_RED_PULSATING_1_1HZ,
        LIGHT_SEQUENCE_RED_PULSATING_1_2HZ,
        LIGHT_SEQUENCE_RED_PULSATING_1_4HZ,
        LIGHT_SEQUENCE_RED_PULSATING_2_0P2HZ,
        LIGHT_SEQUENCE_RED_PULSATING_2_1HZ,
        LIGHT_SEQUENCE_RED_PULSATING_2_2HZ,
        LIGHT_SEQUENCE_RED_PULSATING_2_4HZ,
        LIGHT_SEQUENCE_GREEN_PULSATING_1_0P2HZ,
        LIGHT_SEQUENCE_GREEN_PULSATING_1_1HZ,
        LIGHT_SEQUENCE_GREEN_PULSATING_1_2HZ,
        LIGHT_SEQUENCE_GREEN_PULSATING_1_4HZ,
        LIGHT_SEQUENCE_GREEN_PULSATING_2_0P2HZ,
        LIGHT_SEQUENCE_GREEN_PULSATING_2_1HZ,
        LIGHT_SEQUENCE_GREEN_PULSATING_2_2HZ,
        LIGHT_SEQUENCE_GREEN_PULSATING_2_4HZ,
        LIGHT_SEQUENCE_BLUE_PULSATING_1_0P2HZ,
        LIGHT_SEQUENCE_BLUE_PULSATING_1_1HZ,
        LIGHT_SEQUENCE_BLUE_PULSATING_1_2HZ,
        LIGHT_SEQUENCE_BLUE_PULSATING_1_4HZ,
        LIGHT_SEQUENCE_BLUE_PULSATING_2_0P2HZ,
        LIGHT_SEQUENCE_BLUE_PULSATING_2_1HZ,
        LIGHT_SEQUENCE_BLUE_PULSATING_2_2HZ,
        LIGHT_SEQUENCE_BLUE_PULSATING_2_4HZ,
        LIGHT_SEQUENCE_YELLOW_PULSATING_1_0P2HZ,
        LIGHT_SEQUENCE_YELLOW_PULSATING_1_1HZ,
        LIGHT_SEQUENCE_YELLOW_PULSATING_1_2HZ,
        LIGHT_SEQUENCE_YELLOW_PULSATING_1_4HZ,
        LIGHT_SEQUENCE_YELLOW_PULSATING_2_0P2HZ,
        LIGHT_SEQUENCE_YELLOW_PULSATING_2_1HZ,
        LIGHT_SEQUENCE_YELLOW_PULSATING_2_2HZ,
        LIGHT_SEQUENCE_YELLOW_PULSATING_2_4HZ,
        LIGHT_SEQUENCE_RED_BLUE_FLASHING_0P5HZ,
        LIGHT_SEQUENCE_RED_BLUE_FLASHING_1HZ,
        LIGHT_SEQUENCE_RED_BLUE_FLASHING_2HZ,
        LIGHT_SEQUENCE_RED_BLUE_FLASHING_4HZ,
        LIGHT_SEQUENCE_RED_BLUE_PULSATING_0P5HZ,
        LIGHT_SEQUENCE_RED_BLUE_PULSATING_1HZ,
        LIGHT_SEQUENCE_RED_BLUE_PULSATING_2HZ,
        LIGHT_SEQUENCE_RED_BLUE_PULSATING_4HZ,
        LIGHT_SEQUENCE_RED_YELLOW_FLASHING_0P5HZ,
        LIGHT_SEQUENCE_RED_YELLOW_FLASHING_1HZ,
        LIGHT_SEQUENCE_RED_YELLOW_FLASHING_2HZ,
        LIGHT_SEQUENCE_RED_YELLOW_FLASHING_4HZ,
        LIGHT_SEQUENCE_RED_YELLOW_PULSATING_0P5HZ,
        LIGHT_SEQUENCE_RED_YELLOW_PULSATING_1HZ,
        LIGHT_SEQUENCE_RED_YELLOW_PULSATING_2HZ,
        LIGHT_SEQUENCE_RED_YELLOW_PULSATING_4HZ
    }

    /**
     * Sends the ordinal unchanged, so this must match the peripheral's own numbering of sequences.
     */
    fun getLightSequenceBytes(lightSequence: LightSequence): Byte {
        return lightSequence.ordinal.toByte()
    }

    companion object
}
