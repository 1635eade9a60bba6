/*
 * Contract for a map that holds several values per key. get and removeAll work on all values of
 * one key, and entries yields one key-value pair per stored value. The putAll methods add many
 * pairs in one call. equals, hashCode and the size and view methods belong to the same contract.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public interface MultiValueMap<K, V> {

    Map<K, Collection<V>> asMap();

    boolean containsKey(Object key);

    boolean containsValue(Object value);

    Collection<Map.Entry<K, V>> entries();

    @Override
    boolean equals(Object other);

    Collection<V> get(K key);

    @Override
    int hashCode();

    boolean isEmpty();

    Set<K> keySet();

    boolean put(K key, V value);

    com.google.common.collect.z3<K> keys();

    boolean putAllMultimap(MultiValueMap<? extends K, ? extends V> multimap);

    boolean putAllValues(K key, Iterable<? extends V> values);

    boolean remove(Object key, Object value);

    Collection<V> removeAll(Object key);

    boolean removeEntry(Object key, Object value);

    Collection<V> replaceValues(K key, Iterable<? extends V> values);

    void clear();

    int size();

    Collection<V> values();
}
