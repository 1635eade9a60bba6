/*
 * Both helpers build a SavedStateDecoder over a saved-state handle or Bundle plus its argument
 * type map, then decode with this Codec.
 */
package unnamed

import android.os.Bundle

internal fun <T> Codec.decodeFromHandle(
    handle: SavedStateHandleWrapper,
    typeMap: Map<String, NavType<*>>,
): T = SavedStateDecoder(handle, typeMap).decodeValue(this)

internal fun <T> Codec.decodeFromBundle(
    bundle: Bundle,
    typeMap: Map<String, NavType<*>>,
): T = SavedStateDecoder(bundle, typeMap).decodeValue(this)
