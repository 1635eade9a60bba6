package com.solnoria.cryptography

/**
 * Encrypts and decrypts with the implementer's key.
 */
interface Encryption {
    fun encrypt(stringToEncrypt: String): ByteArray

    fun encrypt(bytesToEncrypt: ByteArray): ByteArray

    fun decrypt(bytesToDecrypt: ByteArray): ByteArray
}
