/*
 * Holds an email input field's value, placeholder and label together with the colors that
 * BaseInputField requires.
 */
package unnamed

data class Email(
    val email: String?,
    val placeholder: String?,
    override val label: String?,
    override val onErrorColor: Int,
    override val borderColor: Int,
    override val focusedBorderColor: Int,
    override val inputTextColor: Int,
    override val labelTextColor: Int,
    override val inputFieldBackgroundColor: Int,
) : BaseInputField()
