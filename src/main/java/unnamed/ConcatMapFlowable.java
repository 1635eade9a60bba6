package unnamed;

/**
 * Subscribes to the upstream source through a subscriber built from the
 * mapper, the prefetch amount and the error mode.
 *
 * @param <T> the source value type
 * @param <R> the result value type
 */
public final class ConcatMapFlowable<T, R> extends ReactiveStream<R> {
    final UpstreamSource source;
    final MapperFunction<? super T, ? extends StreamSource<? extends R>> mapper;
    final ErrorHandlingMode errorMode;
    final int             prefetch;

    public ConcatMapFlowable(UpstreamSource source, MapperFunction<? super T, ? extends StreamSource<? extends R>> mapper, ErrorHandlingMode errorMode, int prefetch) {
        super(0);
        this.source = source;
        this.mapper = mapper;
        this.errorMode = errorMode;
        this.prefetch = prefetch;
    }

    @Override public final void subscribeActual(Subscriber2 subscriber) {
        // Each subscription builds a new SourceSubscriber and subscribes to source again, so
        // subscribers share no mapping state.
        source.subscribe(new ConcatMapSupport.SourceSubscriber<>(subscriber, mapper, prefetch, errorMode));
    }

}
