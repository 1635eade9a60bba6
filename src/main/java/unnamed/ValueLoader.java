/*
 * An abstract key-to-value loader. Subclasses implement load. loadAll is unsupported unless
 * overridden, and reload by default runs load synchronously and wraps the result in an
 * already-completed future. Static factories adapt a function or a supplier, or wrap a loader so
 * reloads run on an executor. Throughout, a bare getClass() call serves as a null check that
 * throws NullPointerException before any work starts.
 */
package unnamed;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.Executor;

public abstract class ValueLoader<K, V> {
    public static final class FunctionLoader<K, V> extends ValueLoader<K, V> implements Serializable {
        private static final long SERIAL_VERSION = 0L;
        private final LoaderFunction<K, V> function;

        public FunctionLoader(LoaderFunction<K, V> function) {
            super(0);
            // Rejects a null function at construction instead of on first load.
            function.getClass();
            this.function = function;
        }

        @Override
        public final V load(K key) {
            LoaderFunction<K, V> function = this.function;
            // A null key throws NullPointerException before the function is applied.
            key.getClass();
            return function.apply(key);
        }
    }

    public static final class InvalidLoadException extends RuntimeException {
        public InvalidLoadException(String message) {
            super(message);
        }

        public InvalidLoadException(String message, int ignored) {
            super(message);
        }
    }

    public static final class SupplierLoader<V> extends ValueLoader<Object, V> implements Serializable {
        private static final long SERIAL_VERSION = 0L;
        private final LoaderSupplier<V> supplier;

        public SupplierLoader(LoaderSupplier<V> supplier) {
            super(0);
            supplier.getClass();
            this.supplier = supplier;
        }

        @Override
        public final V load(Object key) {
            // The key must still be non-null, even though the supplier never sees it.
            key.getClass();
            return this.supplier.get();
        }
    }

    public static final class UnsupportedLoadOperationException extends UnsupportedOperationException {
        public UnsupportedLoadOperationException() {
        }

        public UnsupportedLoadOperationException(int ignored) {
        }
    }

    public ValueLoader() {
    }

    public ValueLoader(int ignored) {
    }

    /**
     * Both arguments are checked for null up front, so a bad executor fails here rather than on
     * the first reload.
     */
    public static <K, V> ValueLoader<K, V> asyncReloading(ValueLoader<K, V> valueLoader, Executor executor) {
        valueLoader.getClass();
        executor.getClass();
        return new AsyncValueLoader(valueLoader, executor);
    }

    public static <K, V> ValueLoader<K, V> fromFunction(LoaderFunction<K, V> function) {
        return new FunctionLoader<>(function);
    }

    public static <V> ValueLoader<Object, V> fromSupplier(LoaderSupplier<V> supplier) {
        return new SupplierLoader<>(supplier);
    }

    public abstract V load(K key) throws Exception;

    /**
     * Callers must expect UnsupportedLoadOperationException unless a subclass overrides this
     * method.
     */
    public Map<K, V> loadAll(Iterable<? extends K> iterable) {
        throw new UnsupportedLoadOperationException(0);
    }

    /**
     * Both the key and the old value must be non-null. The old value is only checked, never passed
     * to load, and any exception from load propagates instead of being stored in the future.
     */
    public CancellableFuture<V> reload(K key, V value) throws Exception {
        key.getClass();
        value.getClass();
        return FutureUtils.immediate(load(key));
    }
}
