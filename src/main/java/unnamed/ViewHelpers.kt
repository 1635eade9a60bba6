/*
 * Finds this view's ViewOwner through ViewOwnerResolver.find.
 */
package unnamed

import android.view.View

internal fun View.requireOwner(): ViewOwner {
    return ViewOwnerResolver.find(this)
}
