/*
 * Holds a key alias and a user-authentication timeout, and checks at construction that the timeout
 * is not negative. The alias is the identifier and the timeout is the size. Equality, hashing and
 * the text form all use both fields.
 */
package unnamed

/** Key under [keyAlias] that accepts either a strong biometric or the device credential. */
class BiometricStrongOrDeviceCredential(
    val userAuthenticationTimeout: Int,
    val keyAlias: String
) : IdentifierSource, Sized {

    init {
        // Zero is accepted, and only a negative timeout is passed to ErrorReporter2.fail.
        if (userAuthenticationTimeout < 0) {
            ErrorReporter2.fail("userAuthenticationTimeout must be >= 0")
        }
    }

    override fun identifier(): String {
        return this.keyAlias
    }

    override fun size(): Int {
        return this.userAuthenticationTimeout
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BiometricStrongOrDeviceCredential) return false

        if (this.userAuthenticationTimeout != other.userAuthenticationTimeout) return false
        if (this.keyAlias != other.keyAlias) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines both fields with the usual 31 multiplier, so a timeout of 30 gives 930 plus the
        // alias hash, wrapping on Int overflow.
        var result = userAuthenticationTimeout
        result = 31 * result + keyAlias.hashCode()
        return result
    }

    override fun toString(): String {
        return "BiometricStrongOrDeviceCredential(userAuthenticationTimeout=" +
                "$userAuthenticationTimeout, " + "keyAlias=" + "$keyAlias)"
    }
}
