/*
 * Holds a ScopeProvider, rejecting null through getClass, and launches a LoadCallback in its scope
 * during construction.
 */
package unnamed;

public final class LaunchingHolder {
	public final ScopeProvider holder;

	public LaunchingHolder(ScopeProvider holder) {
		super();
		holder.getClass();
		this.holder = holder;
		LaunchScope coroutineScope = (LaunchScope) holder.scope;
		CoroutineLauncher.launch(coroutineScope, null, null, new LoadCallback(this.holder, null, 1), 3);
	}


}
