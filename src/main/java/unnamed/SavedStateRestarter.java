/*
 * Supplies a Bundle in one of two modes set by the constructor. Type 0 wraps a DelegatingActivity
 * and yields an empty Bundle. Type 1 keeps a LinkedHashSet and registers itself with the
 * ProviderRegistry under the restarter key.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public final class SavedStateRestarter implements BundleSource {
    public final int type;
    public final Object value;

    public SavedStateRestarter(DelegatingActivity activity) {
        this.type = 0;
        this.value = activity;
    }

    public SavedStateRestarter(ProviderRegistry registry) {
        this.type = 1;
        this.value = new LinkedHashSet();
        registry.registerProvider("androidx.savedstate.Restarter", this);
    }

    @Override // unnamed.BundleSource
    public final Bundle toBundle() {
        int type = this.type;
        Object value = this.value;
        switch (type) {
            case 0:
                Bundle bundle = new Bundle();
                ((DelegatingActivity) value).getDelegate().getClass();
                return bundle;
            default:
                Map map = MapsKt.emptyMap();
                Pair[] pairArr;
                // The map is always empty here, so the pair array is empty and the Bundle starts
                // with no entries.
                if (map.isEmpty()) {
                    pairArr = new Pair[0];
                } else {
                    ArrayList list = new ArrayList(map.size());
                    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                        HashCombiner.addPair(entry, (String) entry.getKey(), list);
                    }
                    pairArr = (Pair[]) list.toArray(new Pair[0]);
                }
                Bundle restoreBundle = BundleFactory.bundleOf((Pair[]) Arrays.copyOf(pairArr, pairArr.length));
                // The set's contents are stored as a list, in insertion order, under
                // classes_to_restore.
                DimensionUtils.putList(restoreBundle, "classes_to_restore", CollectionsKt.toList((LinkedHashSet) value));
                return restoreBundle;
        }
    }
}
