/*
 * Describes objects that can write their state into an Android Bundle on request.
 */
package unnamed;

import android.os.Bundle;

public interface BundleSource {
    Bundle toBundle();
}
