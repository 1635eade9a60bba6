/*
 * Converts a string to a Uri by delegating to UriParser.parse.
 */
package unnamed

import android.net.Uri

fun parseUri(uriString: String): Uri = UriParser.parse(uriString)
