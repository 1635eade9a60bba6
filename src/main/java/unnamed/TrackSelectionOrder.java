/*
 * Orders track candidates first by the support check result, then by whether bit 0 of the format's
 * e value is set; OrderingChain decides the direction.
 */
package unnamed;

public final class TrackSelectionOrder implements Comparable {
	public final boolean isDefault;
	public final boolean isSupported;

	public TrackSelectionOrder(androidx.media3.common.b format, int i) {
		this.isDefault = (format.e & 1) != 0;
		this.isSupported = FormatSupport.isSupported(i, false);
	}

	@Override
	public final int compareTo(Object obj) {
		TrackSelectionOrder other = (TrackSelectionOrder) obj;
		return OrderingChain.start().compare(this.isSupported, other.isSupported).compare(this.isDefault, other.isDefault).result();
	}
}
