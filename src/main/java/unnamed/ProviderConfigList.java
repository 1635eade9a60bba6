/*
 * Serializable holder of ProviderEntry items that converts them into ProviderConfiguration
 * objects, building an auth record from each entry's overrides and the globally set default
 * AuthConfig.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.CollectionsKt;

@DelegatesTo
public final class ProviderConfigList {

    public static final ProviderConfigListCompanion Companion = new ProviderConfigListCompanion();

    public final List items;

    /**
     * Lazily built serializer array with one entry; PUBLICATION mode lets several threads run the
     * factory at once but publishes a single result.
     */
    public static final Lazy[] childSerializers = {LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new LazyFactory(21))};

    public ProviderConfigList(ArrayList items) {
        this.items = items;
    }

    /**
     * Deserialization constructor in which bit 0 of i marks that items was present. Without that
     * bit, throwMissingFields reports the missing field and throw null keeps construction from
     * completing.
     */
    public ProviderConfigList(int i, List list) {
        if (1 == (i & 1)) {
            this.items = list;
        } else {
            Repository.throwMissingFields(ProviderConfigListSerializer.INSTANCE.getDescriptor(), i, 1);
            throw null;
        }
    }

    public final List toConfigurations() {
        Iterable iterable = this.items;
        int capacity = CollectionsKt.l(iterable);
        ArrayList arrayList = new ArrayList(capacity);
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            ProviderEntry entry = (ProviderEntry) it.next();
            String name = entry.name;
            ResponseHeaders overrides = entry.overrides;
            ResponseRecord responseRecord = null;
            // An entry without overrides gets a null record. With overrides,
            // AuthConfig.defaultConfig must already be set, or an illegal-state error is raised
            // and no list is returned.
            if (overrides != null) {
                AuthConfig.Companion.getClass();
                AuthConfig authConfig = AuthConfig.defaultConfig;
                if (authConfig == null) {
                    ThrowHelper2.throwIllegalState("Attempted to use OidcConfiguration.default without setting it");
                    return null;
                }
                // getClass() throws NullPointerException on a null name before the record is
                // built.
                name.getClass();
                responseRecord = new ResponseRecord(name, overrides.clientId, overrides.flags, overrides.issuer, overrides.redirectUri, overrides.scope, overrides.audience, overrides.endpoint, overrides.prompt, authConfig);
            }
            arrayList.add(new ProviderConfiguration(name, responseRecord, (Map) entry.metadata));
        }
        // Returns a mutable list in item order; empty items give an empty list.
        return CollectionsKt.toMutableList((Collection) arrayList);
    }

}
