/*
 * Identity mapper, used by Observable.toFlowableFromObservable, that returns each Completable as a
 * CompletableSource.
 */
package unnamed

internal object FlowableUpcastMapper : MapperFunction<Completable, CompletableSource> {

    fun upcast(t: Completable): CompletableSource {
        return t
    }

    override fun apply(t: Completable): CompletableSource {
        return t
    }
}
