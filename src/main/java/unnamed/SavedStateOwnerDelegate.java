/*
 * Gives a backing state store a lazily created saved-state registry and lifecycle. StateStore
 * calls forward to the owner. The constructor restores the registry at once only when the owner
 * already holds a Bundle under the registry key, and it always registers a callable under that
 * key.
 */
package unnamed;

import android.os.Bundle;

import java.util.Map;

import kotlin.jvm.functions.Function0;

public final class SavedStateOwnerDelegate implements StateStore, LifecycleOwnerHolder {
    public final BackingStateStore owner;
    public RegistryController savedStateRegistry;
    public OwnerLifecycle lifecycleRegistry;

    public SavedStateOwnerDelegate(BackingStateStore owner) {
        this.owner = owner;
        Object saved = owner.get("androidx.savedstate.SavedStateRegistry");
        // A missing value or one of another type counts as no saved state, so the registry stays
        // unbuilt until first needed.
        Bundle bundle = saved instanceof Bundle ? (Bundle) saved : null;
        if (bundle != null) {
            initSavedStateRegistry(bundle);
        }
        owner.register("androidx.savedstate.SavedStateRegistry", new SwitchingCallable(this, 10));
    }

    @Override // unnamed.StateStore
    public final StateEntry register(String str, Function0 function0) {
        return this.owner.register(str, function0);
    }

    /**
     * The bundle is used only when the registry is first created. Later calls return the existing
     * controller and ignore their argument.
     */
    public final RegistryController initSavedStateRegistry(Bundle bundle) {
        RegistryController controller = this.savedStateRegistry;
        if (controller == null) {
            RegistryImpl registryImpl = new RegistryImpl(this, new SwitchingCallable(this, 12));
            RegistryController newController = new RegistryController(registryImpl);
            this.savedStateRegistry = newController;
            newController.restore(bundle);
            return newController;
        }
        return controller;
    }

    @Override // unnamed.StateStore
    public final boolean contains(Object obj) {
        return this.owner.contains(obj);
    }

    @Override // unnamed.StateStore
    public final Map entries() {
        return this.owner.entries();
    }

    @Override // unnamed.StateStore
    public final Object get(String str) {
        return this.owner.get(str);
    }

    @Override // unnamed.LifecycleOwnerHolder
    public final Lifecycle getLifecycle() {
        OwnerLifecycle lifecycle = this.lifecycleRegistry;
        if (lifecycle == null) {
            // Created on first request and reused after that.
            OwnerLifecycle newLifecycle = new OwnerLifecycle(this, false);
            this.lifecycleRegistry = newLifecycle;
            return newLifecycle;
        }
        return lifecycle;
    }

    @Override
    public final StateRegistry getSavedStateRegistry() {
        // Passing null means a registry first built here restores from no saved state.
        return initSavedStateRegistry(null).registry;
    }
}
