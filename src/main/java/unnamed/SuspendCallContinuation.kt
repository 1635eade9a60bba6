/*
 * Resumes by calling owner.sign with four null arguments and returning its result.
 */
package unnamed

class SuspendCallContinuation(private val owner: SignatureSource) {
    suspend fun resume(): Any? = owner.sign(null, null, null, null)
}
