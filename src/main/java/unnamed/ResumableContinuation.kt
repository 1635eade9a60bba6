/*
 * Resumes by calling owner.load with a null argument and returning its result.
 */
package unnamed

class ResumableContinuation(private val owner: Resumable) {
    suspend fun resume(): Any? = owner.load(null)
}
