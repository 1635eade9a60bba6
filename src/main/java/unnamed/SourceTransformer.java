package unnamed;

/**
 * Maps a whole upstream Flowable to a result of any type R.
 */
@FunctionalInterface
public interface SourceTransformer<T, R> {
    R apply(Flowable<T> upstream);
}
