package com.solnoria.cryptography

import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.SignatureException

/**
 * Signs and checks raw bytes. To verify, pass the same bytes that went to sign, plus the signature
 * it returned.
 */
interface Signing {
    /**
     * Returns the signature of [byteArray].
     */
    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        NoSuchProviderException::class,
        SignatureException::class
    )
    fun sign(byteArray: ByteArray): ByteArray

    /**
     * Returns true if [signed] is a valid signature of [bytesToSign].
     */
    @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class, NoSuchProviderException::class)
    fun verify(bytesToSign: ByteArray, signed: ByteArray): Boolean
}
