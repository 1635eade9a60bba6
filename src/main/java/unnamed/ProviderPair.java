/*
 * Holds one primary and one secondary provider as final fields, set once by the constructor
 * without checks.
 */
package unnamed;

public final class ProviderPair {

	public final PrimaryProvider primaryProvider;
	public final SecondaryProvider secondaryProvider;

	public ProviderPair(
			PrimaryProvider primaryProvider,
			SecondaryProvider secondaryProvider
	) {
		this.primaryProvider = primaryProvider;
		this.secondaryProvider = secondaryProvider;
	}
}
