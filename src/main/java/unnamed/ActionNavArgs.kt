/*
 * Pairs a navigation action id with its Bundle of arguments.
 */
package unnamed

import android.os.Bundle

interface ActionNavArgs {
    val actionId: Int

    val arguments: Bundle
}
