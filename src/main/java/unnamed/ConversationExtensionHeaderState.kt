/*
 * Immutable header styling: colors held as Int values, back-button visibility and an optional
 * title.
 */
package unnamed

data class ConversationExtensionHeaderState(
    val backgroundColor: Int,
    val buttonBackgroundColor: Int,
    val iconColor: Int,
    val focusedBorderColor: Int,
    val showBackButton: Boolean,
    val title: String?,
    val titleColor: Int
)
