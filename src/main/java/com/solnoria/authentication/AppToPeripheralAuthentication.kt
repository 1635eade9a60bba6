/*
 * Produces random challenges and checks signed responses to them with ECDSA, publishing each
 * verification result on a BehaviorSubject. A caller gets a challenge from generateAuthChallenge,
 * then feeds (context, response) pairs to the consumer from createVerifySigningConsumer.
 * Subscribers to appToPeripheralVerifiedObservable receive the latest result when they subscribe
 * and each new one after that.
 */
package com.solnoria.authentication

import com.solnoria.cryptography.Asn1Parser
import com.solnoria.cryptography.Ecdsa
import com.solnoria.logging.Logger
import com.solnoria.utility.ByteConverter
import java.security.SecureRandom
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.core.Observable

class AppToPeripheralAuthentication(private val ecdsa: Ecdsa, private val logger: Logger) : Disposable {

    private val TAG = "SolnoriaAppAppToPeripheralAuthentication"

    /**
     * A BehaviorSubject keeps the most recent result, so a late subscriber still gets the outcome
     * of the last check; nothing is emitted before the first pair arrives.
     */
    private val appToPeripheralVerifiedSubject: BehaviorSubject<Boolean> = BehaviorSubject.create<Boolean>()
    val appToPeripheralVerifiedObservable: Observable<Boolean> get() = appToPeripheralVerifiedSubject

    override fun dispose() {
        disposed = true
    }
    private var disposed: Boolean = false

    override fun isDisposed(): Boolean = disposed

    /**
     * Each call draws 16 fresh bytes from a new SecureRandom, so no challenge depends on an
     * earlier one.
     */
    fun generateAuthChallenge(): ByteArray {
        val challenge = ByteArray(16)
        val random = SecureRandom()
        random.nextBytes(challenge)
        return challenge
    }

    private fun verifySigning(context: ByteArray, signing: ByteArray): Boolean {
        logger.information(TAG, String.format("Challenge response: %s", ByteConverter.byteArrayToHex(signing)))
        val asn1Parser = Asn1Parser()
        val signatureInDerFormat: ByteArray
        // A response too short for the encoder becomes an empty array instead of an exception, so
        // ecdsa.verify still runs and a result is still emitted.
        signatureInDerFormat = try {
            asn1Parser.encode(signing)
        } catch (e: ArrayIndexOutOfBoundsException) {
            logger.error(TAG, "Challenge response was too short: ${e.message}")
            ByteArray(0)
        }
        val verified = ecdsa.verify(context, signatureInDerFormat)
        logger.information(TAG, String.format("Verified: %s", verified))
        return verified
    }

    fun createVerifySigningConsumer(): Consumer<Pair<ByteArray, ByteArray>> {
        // The first element of the pair is the signed context and the second is the raw response.
        return Consumer {
                (first, second) -> appToPeripheralVerifiedSubject.onNext(verifySigning(first, second))
        }
    }
}
