/*
 * Helpers over the m56, es3 and jb7 stream types: cast and ofType pass the reified class of R,
 * mergeAll hands the iterable to m56.w, and the flatten helpers map each element through an
 * identity cast.
 */
package unnamed

@h39("none")
@u91
public inline fun <reified R> m56<*>.cast(): m56<R> {
    return this.q1(R::class.java)
}

@h39("none")
@u91
@vf0(sf0.FULL)
public fun <T> Iterable<e86<T>>.mergeAll(): es3<T> {
    return m56.w(this)
}

@h39("none")
@u91
@vf0(sf0.UNBOUNDED_IN)
@Suppress("UNCHECKED_CAST")
public fun <T : Any> es3<m56<T>>.flattenFlowable(): es3<T> {
    return this.Y2(IdentityFlowableMapper) as es3<T>
}

@h39("none")
@u91
@Suppress("UNCHECKED_CAST")
public fun <T : Any> jb7<m56<T>>.flattenSingle(): jb7<T> {
    return this.P2(IdentityObservableMapper, false) as jb7<T>
}

@h39("none")
@u91
public inline fun <reified R> m56<*>.ofType(): m56<R> {
    return this.p(R::class.java)
}
