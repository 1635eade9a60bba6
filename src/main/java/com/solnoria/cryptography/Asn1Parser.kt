/*
 * Converts a 64-byte raw ECDSA signature, r followed by s, into a DER SEQUENCE of two INTEGERs,
 * adding a zero byte before a half whose top bit is set.
 */
package com.solnoria.cryptography

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.IOException
import kotlin.experimental.and

class Asn1Parser {

    @Throws(IOException::class)
    fun encode(signatureBytes: ByteArray): ByteArray {
        // A clear top bit means the half needs no padding; s begins at SIGNATURE_SIZE / 2 = 32.
        val rEncodePositive = signatureBytes[0].and((0x80).toByte()) == (0.toByte())
        val sEncodePositive = signatureBytes[SIGNATURE_SIZE / 2].and((0x80).toByte()) == (0.toByte())
        val aSN1Encoded = ByteArrayOutputStream()
        val tmp = DataOutputStream(aSN1Encoded)
        tmp.write(0x30)
        // The sequence length counts both INTEGER headers plus their contents; for example, r
        // starting 0x80 and s starting 0x12 gives 2 + 33 + 2 + 32 = 69.
        if (rEncodePositive && sEncodePositive) {
            tmp.write(2 + 32 + 2 + 32) // 68
        } else if (rEncodePositive || sEncodePositive) {
            tmp.write(2 + 33 + 2 + 32) // 69
        } else {
            tmp.write(2 + 33 + 2 + 33) // 70
        }
        tmp.write(2) // Type "Integer"
        if (rEncodePositive) {
            tmp.write(32) // length r
        } else {
            tmp.write(33) // length r
            // The leading zero keeps DER from reading the integer as negative.
            tmp.write(0)
        }
        for (i in 0..31) {
            tmp.write(signatureBytes[i].toInt())
        }
        tmp.write(2) // Type "Integer"
        if (sEncodePositive) {
            tmp.write(32) // length s
        } else {
            tmp.write(33) // length s
            tmp.write(0)
        }
        for (i in 32..63) {
            tmp.write(signatureBytes[i].toInt())
        }
        return aSN1Encoded.toByteArray()
    }

    companion object {

        private val SIGNATURE_SIZE = 64
    }
}
