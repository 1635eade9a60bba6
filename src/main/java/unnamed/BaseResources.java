/*
 * Abstract Resources subclass whose constructor passes one null argument to the superclass.
 */
package unnamed;

import android.content.res.Resources;

public abstract class BaseResources extends Resources {

	protected BaseResources() {
		super(null);
	}
}
