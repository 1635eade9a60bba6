/*
 * Splits a byte array into consecutive chunks of chunkSize bytes, where only the final chunk may
 * be shorter.
 */
package com.solnoria.communication.utility

import kotlin.math.ceil
import kotlin.math.min

object ArrayDivider {

    @JvmStatic
    fun divideByteArray(byteArray: ByteArray, chunkSize: Int): Array<ByteArray?> {
        // Rounds up: 10 bytes at size 4 give chunks of 4, 4 and 2, and an empty array gives none.
        val numberOfNeededArrays = ceil(byteArray.size / chunkSize.toDouble()).toInt()
        var offset = 0
        return Array(numberOfNeededArrays) { currentArrayIndex ->
            val size = min(chunkSize, byteArray.lastIndex - offset + 1)
            offset += size
            ByteArray(size).also {
                System.arraycopy(byteArray, offset - size, it, 0, size)
            }
        }
    }
}
