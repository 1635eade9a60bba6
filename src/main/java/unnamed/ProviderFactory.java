/*
 * Firebase Provider whose get calls ComponentDiscovery.a on a String source for kind 0, or
 * FirebaseInstallations.e on a FirebaseApp source for any other kind, making the call again on
 * each get.
 */
package unnamed;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.ComponentDiscovery;
import com.google.firebase.inject.Provider;
import com.google.firebase.installations.FirebaseInstallations;

public final class ProviderFactory implements Provider {
    public final int kind;
    public final Object source;

    public ProviderFactory(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object get() {
        int kind = this.kind;
        Object source = this.source;

        switch(kind){
            case 0:
                return ComponentDiscovery.a((String)source);
            default:
                return FirebaseInstallations.e((FirebaseApp)source);
        }
    }

}
