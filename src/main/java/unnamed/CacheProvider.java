/*
 * Each get returns a value chosen by kind. Kinds 0 and 2 read the value field of the holder's
 * instance, as a ValueModule or a ProviderModule. Kind 1 and every other kind build a new File
 * under the holder's Context cache directory, each with its own subdirectory name.
 */
package unnamed;

import android.content.Context;

import java.io.File;

public final class CacheProvider implements Provider2 {
    public final int kind;
    public final ModuleHolder owner;

    public CacheProvider(Object obj, ModuleHolder owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object get() {
        int i = this.kind;
        final ModuleHolder holder = this.owner;
        switch (i) {
            case 0:
                ValueModule valueModule = (ValueModule) holder.instance;
                // getClass throws a NullPointerException on a null module before value is read.
                valueModule.getClass();
                return valueModule.value;
            case 1:
                return new File(((Context) holder.instance).getCacheDir(), "zendesk.analyticskit.android");
            case 2:
                ProviderModule providerModule = (ProviderModule) holder.instance;
                providerModule.getClass();
                return providerModule.value;
            default:
                return new File(((Context) holder.instance).getCacheDir(), "zendesk.guidekit.android");
        }
    }
}
