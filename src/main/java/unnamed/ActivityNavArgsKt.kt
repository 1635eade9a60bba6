/*
 * Gives any Activity a lazily resolved screen-arguments holder built by ActivityArgs.create.
 */
package unnamed

import android.app.Activity

public fun <Args : ScreenArgs> Activity.lazyNavArgs(): LazyArgs<Args> = ActivityArgs.create(this)
