/*
 * Every instance equals every other instance of this class, and all share hash 1.
 */
package unnamed;

public final class UniversalEqual {

	@Override
	public final boolean equals(Object obj) {
		if (obj instanceof UniversalEqual) {
			return true;
		}
		return false;
	}

	@Override
	public final int hashCode() {
		return Integer.hashCode(1);
	}
}
