/*
 * Converts between hex text and byte arrays, two hex digits per byte, through two static companion
 * helpers.
 */
package com.solnoria.utility

abstract class ByteConverter {
    companion object {
        fun hexToByteArray(hex: String?): ByteArray {
            // A null or empty string gives an empty array.
            if (hex == null || hex.isEmpty()) {
                return ByteArray(0)
            }

            val len = hex.length
            val data = ByteArray(len / 2)

            var i = 0
            while (i < len) {
                // The first digit of each pair is the high nibble, so "1f" gives (1 shl 4) + 15 =
                // 31.
                data[i / 2] =
                    ((Character.digit(
                        hex[i],
                        16
                    ) shl 4) + Character.digit(hex[i + 1], 16)).toByte()
                i += 2
            }

            return data
        }

        fun byteArrayToHex(arrayBytes: ByteArray?): String {
            if (arrayBytes == null || arrayBytes.isEmpty()) {
                // An empty or null array gives "00", not an empty string.
                return "00"
            }

            val stringBuffer = StringBuilder()
            // %02x writes two lowercase digits, and a negative byte prints unsigned, so -1 gives
            // "ff".
            for (b in arrayBytes) stringBuffer.append(String.format("%02x", b))

            return stringBuffer.toString()
        }
    }
}
