/*
 * Tagged frame that records an error for a URL, with an optional label. equals requires the exact
 * same class, compares id and url directly and label null-safely. hashCode mixes the same three
 * fields, counting a null label as 0, so equal objects hash alike. Both methods dereference id and
 * url, so these must be non-null. toString shows only id and url.
 */
package unnamed;

import java.util.Objects;

public final class UrlError extends TaggedFrame {
    public final String label;
    public final String url;

    public UrlError(String id, String label, String url) {
        super(id);
        this.label = label;
        this.url = url;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other != null && UrlError.class == other.getClass()) {
            UrlError urlError = (UrlError) other;
            return this.id.equals(urlError.id) && Objects.equals(this.label, urlError.label) && this.url.equals(urlError.url);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int idHash = HashCombiner.combine(527, 31, this.id);
        return this.url.hashCode() + ((idHash + (this.label != null ? this.label.hashCode() : 0)) * 31);
    }

    @Override
    public final String toString() {
        return this.id + ": url=" + this.url;
    }
}
