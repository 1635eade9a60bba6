/*
 * Signs a payload with a freshly generated secp256r1 key using the JDK's SHA256withECDSA. It then
 * checks that an Ecdsa built from the public key accepts the signature for exactly those bytes and
 * rejects it for any other bytes.
 */
package com.solnoria.cryptography

import android.app.Application
import java.io.ByteArrayInputStream
import java.security.KeyPairGenerator
import java.security.Signature
import java.security.spec.ECGenParameterSpec
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EcdsaTest {
    @Test
    fun verifiesOnlyTheSignedBytes() {
        val keys = KeyPairGenerator.getInstance("EC").apply { initialize(ECGenParameterSpec("secp256r1")) }.generateKeyPair()
        val payload = "firmware".toByteArray()
        val signature = Signature.getInstance("SHA256withECDSA").run {
            initSign(keys.private); update(payload); sign()
        }
        // A Java public key's encoded form is its X.509 SubjectPublicKeyInfo bytes, and Ecdsa
        // reads them from a stream.
        val ecdsa = Ecdsa(ByteArrayInputStream(keys.public.encoded))
        assertTrue(ecdsa.verify(payload, signature))
        // The payload differs only in its last byte, and that is enough to fail verification.
        assertFalse(ecdsa.verify("firmwarf".toByteArray(), signature))
    }
}
