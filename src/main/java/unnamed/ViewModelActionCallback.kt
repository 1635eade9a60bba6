/*
 * A no-argument callback that sends one fixed event to the host's conversation extension view
 * model each time it runs, the event being chosen by the index given at construction.
 */
package unnamed

/** Sends the event selected by [index] to the host's conversation extension view model. */
class ViewModelActionCallback(
    @JvmField val owner: ConversationExtensionHost,
    @JvmField val index: Int
) : () -> Unit {

    override fun invoke() {
        // Indexes 0 to 3 pick a fixed event; any other value, negatives included, sends the
        // request, so index 7 acts like index 4.
        when (index) {
            0 -> {
                // The view model is read from the host on each call instead of being captured at
                // construction.
                val viewModel = owner.conversationExtensionViewModel
                viewModel.onEvent(ExtensionEvents.event)
            }

            1 -> {
                val viewModel = owner.conversationExtensionViewModel
                viewModel.onEvent(ExtensionEventPair.secondEvent)
            }

            2 -> {
                val viewModel = owner.conversationExtensionViewModel
                viewModel.onEvent(ExtensionCommands.command)
            }

            3 -> {
                val viewModel = owner.conversationExtensionViewModel
                viewModel.onEvent(ExtensionEventPair.firstEvent)
            }

            else -> {
                val viewModel = owner.conversationExtensionViewModel
                viewModel.onEvent(ExtensionRequests.request)
            }
        }
    }
}
