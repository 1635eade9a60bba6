/*
 * An access failure that carries its cause; equality, hash code and string form all depend on that
 * cause alone.
 */
package unnamed

class UserAccessRevoked(@JvmField val cause: Throwable) : AccessFailure() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserAccessRevoked) return false
        if (cause != other.cause) return false
        return true
    }

    override fun hashCode(): Int = cause.hashCode()

    override fun toString(): String = "UserAccessRevoked(cause=${cause})"
}
