/*
 * Identity mapper, used by Flowable.toFlowableFromPublisher, that returns each Completable as a
 * CompletableSource.
 */
package unnamed

internal object FlowableUpcastMapperUnbounded : MapperFunction<Completable, CompletableSource> {

    fun upcast(t: Completable): CompletableSource {
        return t
    }

    override fun apply(t: Completable): CompletableSource {
        return t
    }
}
