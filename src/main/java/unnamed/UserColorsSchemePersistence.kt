/*
 * Pairs optional light and dark color sets; either may be null.
 */
package unnamed

@gd9
data class UserColorsSchemePersistence(
    val light: UserColorSet?,
    val dark: UserColorSet?
) {
    companion object
}
