package com.solnoria.bluetooth

import java.util.Locale

/**
 * Returns the given address with its last byte incremented by one (wrapping from FF to 00).
 */
internal fun calculateDfuAddress(address: String): String
{
    val addressAsList = ArrayList(listOf(*address.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()))
    val lastByte = Integer.parseInt(addressAsList[addressAsList.size - 1], 16).toByte()
    // Example: "…:0A" becomes "…:0B". "…:FF" parses to byte -1 and wraps to "00".
    val incrementedByte = if (lastByte == (-1).toByte()) 0.toByte() else (lastByte + 1).toByte()
    addressAsList.removeAt(addressAsList.size - 1)
    // %02X prints a Byte as two unsigned hex digits. Locale.ENGLISH keeps them ASCII.
    addressAsList.add(String.format(Locale.ENGLISH, "%02X", incrementedByte))

    val builder = StringBuilder()
    for (i in 0 until addressAsList.size)
    {
        builder.append(addressAsList[i])
        if (i < addressAsList.size - 1)
        {
            builder.append(":")
        }
    }
    return builder.toString()
}
