/*
 * Holds text, background and border colors with a list of per-field response states.
 */
package unnamed

internal data class FormResponseState(
    val textColor: Int,
    val backgroundColor: Int,
    val borderColor: Int,
    val fieldResponses: List<FormFieldResponseState>,
)
