/*
 * Loads an RSA public key from X.509-encoded stream bytes once, at construction, and uses it for
 * every encrypt and decrypt call through the Encryption interface. The stream is read and closed
 * in the initializer, so the key stays fixed for the object's lifetime. Each operation builds its
 * own Cipher with PKCS#1 v1.5 padding, so calls share no cipher state.
 */
package com.solnoria.cryptography

import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

class RsaEncryption @Throws(IOException::class, NoSuchAlgorithmException::class, InvalidKeySpecException::class)
constructor(inputStream: InputStream) : Encryption {

    private val publicKey: PublicKey

    init {
        // The buffer is sized from available(), so the key is taken to be exactly the bytes the
        // stream reports as readable without blocking.
        val keyBytes = ByteArray(inputStream.available())

        try {
            inputStream.read(keyBytes, 0, keyBytes.size)
            inputStream.close()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // The bytes must be a DER SubjectPublicKeyInfo structure; otherwise generatePublic throws
        // the declared InvalidKeySpecException.
        val spec = X509EncodedKeySpec(keyBytes)

        val kf = KeyFactory.getInstance("RSA")

        publicKey = kf.generatePublic(spec)
    }

    override fun encrypt(stringToEncrypt: String): ByteArray {
        val cipher = Cipher.getInstance("RSA/NONE/PKCS1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, publicKey)
        // Kotlin's toByteArray encodes as UTF-8. One PKCS#1 v1.5 block holds at most the key
        // length minus 11 bytes, for example 245 bytes with a 2048-bit key.
        return cipher.doFinal(stringToEncrypt.toByteArray())
    }

    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    override fun encrypt(bytesToEncrypt: ByteArray): ByteArray {
        val cipher = Cipher.getInstance("RSA/NONE/PKCS1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, publicKey)
        return cipher.doFinal(bytesToEncrypt)
    }

    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    override fun decrypt(bytesToDecrypt: ByteArray): ByteArray {
        val cipher = Cipher.getInstance("RSA/NONE/PKCS1Padding")
        cipher.init(Cipher.DECRYPT_MODE, publicKey)
        return cipher.doFinal(bytesToDecrypt)
    }
}
