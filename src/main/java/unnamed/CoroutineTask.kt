/*
 * Runs one of three suspend actions on owner, chosen by kind; kinds 0 and 1 finish with Unit.
 */
package unnamed

class CoroutineTask(private val owner: ii2, private val kind: Int) : suspend (Any?) -> Any? {
    override suspend fun invoke(scope: Any?): Any? {
        when (kind) {
            0 -> {
                ii2.d(owner)
                return Unit
            }
            1 -> {
                (owner.i.c as wh1).e()
                val flow = xi2.y(owner.h().c, -1)
                flow.collect(rp(owner, 3))
                return Unit
            }
            else -> {
                val state = owner.h
                // A zm3 state is returned as it is, skipping ii2.e.
                if (state.k() is zm3) {
                    return state.k()
                }
                try {
                    ii2.e(owner)
                } catch (e: Throwable) {
                    // Throwables from ii2.e come back wrapped in eh8 instead of propagating.
                    return eh8(e, -1)
                }
                return ii2.f(owner, false) as fy9
            }
        }
    }
}
