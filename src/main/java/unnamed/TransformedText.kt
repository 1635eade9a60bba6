/*
 * Holds styled text together with its CodepointMapping as one value with data-class equality.
 */
package unnamed

public data class TransformedText(
	val text: StyledText,
	val offsetMapping: CodepointMapping
)
