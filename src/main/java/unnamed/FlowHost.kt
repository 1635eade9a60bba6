/*
 * Hosts one component at a time. show wraps the component in a HostEntry and runs the block built
 * from it through the mutation queue at default priority inside a coroutine scope. ShowHost
 * composes the content lambda with the current entry and its component, and composes nothing while
 * that state is null.
 */
package unnamed

import androidx.compose.runtime.mutableStateOf

class FlowHost(
    val content: ComposableLambda
) : ComponentHost {

    val queue = MutationQueue()
    val state = mutableStateOf<HostEntry?>(null)

    override suspend fun show(component: HostedComponent) {
        val entry = HostEntry(component)
        val block = HostBlocks(this, entry, null, 2)
        val priority = ExecuteMode.Default
        val mutex = queue
        CoroutineScopes.coroutineScope(MutateBlock(priority, mutex, block, null))
    }

    fun ShowHost(end: () -> Unit, composer: Composer, changed: Int) {
        val ho = composer as ComposerImpl
        ho.startRestartGroup(723898654)
        val dirty = (if (ho.changed(this)) 32 else 16) or changed
        if (ho.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
            val value = state.value
            // With no entry the group closes early and registers a restart, so the host can
            // recompose once state holds an entry.
            if (value == null) {
                val scope = ho.endRestartGroup()
                if (scope != null) {
                    scope.block = HostRestarts(this, end, changed, 0)
                }
                return
            }
            val component = value.component
            content.invoke(value, component, end, ho, 384)
        } else {
            ho.skipToGroupEnd()
        }
        val scope = ho.endRestartGroup()
        if (scope != null) {
            scope.block = HostRestarts(this, end, changed, 1)
        }
    }

}
