/*
 * Callback interface that delivers a result as a LifecycleListener2 through onResult.
 */
package unnamed;

public interface ResultListener extends Callbacks
{
	public void onResult(LifecycleListener2 lifecycleListener);

}
