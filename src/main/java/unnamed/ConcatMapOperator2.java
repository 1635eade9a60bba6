/*
 * Parallel operator that wraps each downstream subscriber in one built by
 * FlowableSupport.createSubscriber from the mapper, prefetch and error mode, then subscribes the
 * source with those wrappers.
 */
package unnamed;

import java.util.Objects;

public final class ConcatMapOperator2<T, R> extends BaseOperator<R> {
    final ErrorMode errorMode;
    final MapperFunction<? super T, ? extends SourcePublisher> mapper;
    final int prefetch;
    final BaseOperator<T> source;

    public ConcatMapOperator2(BaseOperator<T> baseOperator, MapperFunction<? super T, ? extends SourcePublisher> mapperFunction, int i, ErrorMode errorMode) {
        super(0);
        this.source = baseOperator;
        Objects.requireNonNull(mapperFunction, "mapper");
        this.mapper = mapperFunction;
        this.prefetch = i;
        Objects.requireNonNull(errorMode, "errorMode");
        this.errorMode = errorMode;
    }

    @Override
    public final int getParallelism() {
        // The rail count comes straight from the source, which matches the one wrapper created per
        // rail.
        return this.source.getParallelism();
    }

    @Override
    public final void subscribeActual(Subscriber2[] subscriber2Arr) {
        Subscriber2[] filterSubscribers = RxJavaPlugins.filterSubscribers(this, subscriber2Arr);
        // Nothing is subscribed when validate rejects the filtered array. Otherwise the wrappers
        // keep the same order, so rail i of the source feeds subscriber i.
        if (validate(filterSubscribers)) {
            int length = filterSubscribers.length;
            Subscriber2[] subscriber2Arr2 = new Subscriber2[length];
            for (int i = 0; i < length; i++) {
                subscriber2Arr2[i] = FlowableSupport.createSubscriber(filterSubscribers[i], this.mapper, this.prefetch, this.errorMode);
            }
            this.source.subscribeActual(subscriber2Arr2);
        }
    }
}
