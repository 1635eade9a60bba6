/*
 * Handles a conversations-list callback whose behaviour is chosen by kind: 0 reports an event and
 * opens the tapped conversation, and any other value reports two events in a fixed order.
 */
package unnamed

internal class ConversationsListLambda(private val screen: ConversationsListScreen, private val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // A p1 of the wrong type for its kind throws ClassCastException before any event
                // is sent.
                val param = p1 as CallbackParam
                screen.conversationsListScreenViewModel.onEvent(CallbackParamEvent)
                ConversationsListScreen.openConversation(screen, param.conversationId)
            }
            else -> {
                p1 as CallbackArg
                screen.conversationsListScreenViewModel.onEvent(CallbackArgEvent)
                screen.conversationsListScreenViewModel.onEvent(CallbackArgFollowUpEvent)
            }
        }
    }
}
