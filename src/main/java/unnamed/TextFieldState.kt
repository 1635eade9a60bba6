/*
 * Immutable state for a text input field that holds content, length bounds, a placeholder, and the
 * label and colour values BaseInputField declares.
 */
package unnamed

data class TextFieldState(
    val text: String? = null,
    val minLength: Int = 0,
    val maxLength: Int = Int.MAX_VALUE,
    val placeholder: String? = null,
    override val label: String? = null,
    override val onErrorColor: Int = 0,
    override val borderColor: Int = 0,
    override val focusedBorderColor: Int = 0,
    override val inputTextColor: Int = 0,
    override val labelTextColor: Int = 0,
    override val inputFieldBackgroundColor: Int = 0,
) : BaseInputField() {

    /**
     * Prints with the prefix Text instead of the class name, replacing the data class default.
     */
    override fun toString(): String {
        return "Text(text=$text, minLength=$minLength, maxLength=$maxLength, placeholder=$placeholder, label=$label, onErrorColor=$onErrorColor, borderColor=$borderColor, focusedBorderColor=$focusedBorderColor, inputTextColor=$inputTextColor, labelTextColor=$labelTextColor, inputFieldBackgroundColor=$inputFieldBackgroundColor)"
    }
}
