/*
 * Describes a navigation target by id, with optional options and default arguments. equals
 * compares the id and the options. It then treats the argument bundles as equal when both are null
 * or when Key2.bundlesEqual agrees. hashCode mixes in the bundle hash only when arguments exist.
 */
package unnamed

import android.os.Bundle

class NavDestinationRequest @JvmOverloads constructor(
    val destinationId: Int,
    var navOptions: NavigationOptions? = null,
    var defaultArguments: Bundle? = null,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NavDestinationRequest) return false
        if (destinationId != other.destinationId) return false
        if (navOptions != other.navOptions) return false
        val args = defaultArguments
        val otherArgs = other.defaultArguments
        if (args == otherArgs) return true
        return args != null && otherArgs != null && Key2.bundlesEqual(args, otherArgs)
    }

    override fun hashCode(): Int {
        var result = destinationId
        result = 31 * result + (navOptions?.hashCode() ?: 0)
        val args = defaultArguments
        if (args != null) {
             result = 31 * result + Key2.bundleHash(args)
        }
        return result
    }

    override fun toString() = buildString {
        append(NavDestinationRequest::class.java.simpleName)
        // Prints the id in hex, so 255 shows as (0xff), and leaves the arguments out.
        append("(0x")
        append(Integer.toHexString(destinationId))
        append(")")
        if (navOptions != null) {
            append(" navOptions=")
            append(navOptions)
        }
    }
}
