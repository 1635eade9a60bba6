/*
 * Function reference whose invoke branches on selector. With 0, the receiver ComposableContent
 * renders with the composer and changed flags. Any other selector launches a ViewModelLaunchBlock
 * with the packed value in the receiver ScopedViewModel's scope.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendFunction
import kotlin.jvm.internal.AdaptedFunctionReference

class DispatchingFunctionReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int,
    @JvmField val selector: Int
) : AdaptedFunctionReference(arity, receiver, owner, name, signature, flags), (Any?, Any?) -> Any?, SuspendFunction {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (selector) {
            0 -> {
                val composer = p1 as UiComposer
                val changed = (p2 as Number).toInt()
                (this.receiver as ComposableContent).render(composer, changed)
                return Unit
            }
            else -> {
                val packed = (p1 as PackedValue).packed
                // The continuation is only cast, never used: the launch starts work and the call
                // returns Unit at once without suspending.
                p2 as Continuation<*>?
                val viewModel = this.receiver as ScopedViewModel
                Launchers.launch(viewModel.scopeHolder.scope(), null, null, ViewModelLaunchBlock(viewModel, packed, null, 1), 3)
                return Unit
            }
        }
    }
}
