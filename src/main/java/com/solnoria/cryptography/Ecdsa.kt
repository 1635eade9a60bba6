/*
 * Loads an X.509-encoded EC public key from a stream once, at construction, and then checks
 * SHA256withECDSA signatures against that key through the BouncyCastle provider.
 */
package com.solnoria.cryptography

import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.PublicKey
import java.security.Security
import java.security.Signature
import java.security.SignatureException
import java.security.spec.X509EncodedKeySpec

import org.bouncycastle.jce.provider.BouncyCastleProvider

class Ecdsa(publicKeyInputStream: InputStream) {

    private val publicKey: PublicKey

    init {
        // addProvider does nothing if a provider named BC is already installed, so the old one is
        // removed first and a new instance is registered.
        Security.removeProvider("BC")
        Security.addProvider(BouncyCastleProvider())
        val keyBytes = loadBytes(publicKeyInputStream)
        val pubKeySpec = X509EncodedKeySpec(keyBytes)
        val kf = KeyFactory.getInstance("ECDSA", "BC")
        publicKey = kf.generatePublic(pubKeySpec)
    }

    private fun loadBytes(inputStream: InputStream): ByteArray {
        // The buffer size comes from available(), and a single read call fills it.
        val bytes = ByteArray(inputStream.available())
        try {
            inputStream.read(bytes, 0, bytes.size)
            inputStream.close()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return bytes
    }

    @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class, NoSuchProviderException::class)
    fun verify(bytesToSign: ByteArray, signed: ByteArray): Boolean {
        try {
            val sig = Signature.getInstance("SHA256withECDSA", "BC")
            sig.initVerify(publicKey)
            sig.update(bytesToSign)
            // A malformed signature throws SignatureException, which is returned as false instead
            // of being passed on.
            return sig.verify(signed)
        } catch (e: SignatureException) {
            return false
        }

    }
}
