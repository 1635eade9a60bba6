/*
 * Runs one of several fragment coroutine steps chosen by caseIndex, and some cases chain to
 * others. Case 6 runs case 5 on a background dispatcher. Case 5 waits for the child job, then for
 * up to two seconds of case 4's polling, and then launches work in the picker's scope. The default
 * case reruns case 7's connection-monitor flow collection whenever the view is started.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

class FragmentLifecycleLambda(
    private val owner: ConversationFragment,
    private val caseIndex: Int
) {
    suspend operator fun invoke() {
        when (caseIndex) {
            0 -> owner.setup()
            1 -> owner.attachmentPicker?.let { picker -> picker.collectAttachments(picker.session) }
            2 -> owner.viewModel?.let { vm -> vm.title?.collect(MessagingFlowCollector(owner, 1)) }
            3 -> owner.apply {
                // repeatOnLifecycle starts the block each time the view lifecycle reaches CREATED
                // and cancels it when the lifecycle falls below that state.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                    MultiStepSuspendLambda(owner, 18).invoke()
                }
            }
            4 -> {
                // Polls until the attachment picker has been created
                while (true) {
                    if (owner.attachmentPicker != null) {
                        return
                    }
                    // Checks every 10 ms, and the loop only ends by return or cancellation, so
                    // callers bound it with a timeout, as case 5 does.
                    delay(10)
                }
            }
            5 -> {
                owner.childJob?.awaitCompletion()
                // On timeout this yields null and execution goes on, so the picker can still be
                // null in the let below, which then skips the launch.
                withTimeoutOrNull(2000L) {
                    FragmentLifecycleLambda(owner, 4).invoke()
                }
                owner.attachmentPicker?.let { picker ->
                    picker.scope.launch { HandlerTaskCoroutine(picker, 4).invoke() }
                }
            }
            6 -> withContext(Dispatchers.Default) { FragmentLifecycleLambda(owner, 5).invoke() }
            7 -> owner.viewModel?.let { vm ->
                FlowMerger(
                    0,
                    ScopedFlow(
                        MergedFlow(
                            FlowMerger(1, DerivedStateFlow(RetryLoopCoroutine(vm.connectionMonitor, 4), 2), ErrorCollector(vm.connectionMonitor)),
                            StatusSink(vm.connectionMonitor, 11)
                        ),
                        MonitorStepLambda(vm.connectionMonitor, 1)
                    ),
                    TrailingStepLambda(3, 0)
                ).collect(CollectorHolder.collector)
            }
            else -> owner.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Collection is cancelled when the view drops below STARTED and restarts when it
                // reaches STARTED again.
                FragmentLifecycleLambda(owner, 7).invoke()
            }
        }
    }
}
