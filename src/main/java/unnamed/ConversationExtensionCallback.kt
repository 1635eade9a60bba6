/*
 * Adapts one of three callbacks to a plain function object chosen by kind: 0 and 1 forward a title
 * or a clicked URL to the owner's view model as actions, and any other kind maps an incoming
 * rendering to a new one wired to the owner's handlers.
 */
package unnamed

class ConversationExtensionCallback(
    private val owner: ConversationExtensionHost,
    private val kind: Int,
) : Function1<Any?, Any?> {

    override fun invoke(viewState: Any?): Any? {
        when (kind) {
            0 -> {
                val title = viewState as String?
                owner.conversationExtensionViewModel.dispatch(TitleReceivedAction(title))
                return Unit
            }
            1 -> {
                // Unlike kind 0, the value is cast to a non-null String, so a null here throws.
                val url = viewState as String
                owner.conversationExtensionViewModel.dispatch(UrlClickedAction(url))
                return Unit
            }
            else -> {
                val rendering = viewState as ExtensionRendering
                val builder = ExtensionRenderingBuilder(1)
                val inputState = rendering.state
                builder.state = inputState
                // Replaces the state just assigned with a copy of it whose loading status is IDLE.
                builder.state = ExtensionState.copyWith(
                    inputState, LoadingStatus.IDLE, 0, 0, 0, 0, 0, 0, 0, null, null, false, 5888
                )
                builder.onTitleReceived = owner.onTitleReceived
                builder.onCloseClicked = owner.onCloseClicked
                // HTTP errors and general load errors both go to the same owner handler.
                builder.onReceivedHttpError = owner.onLoadingError
                builder.onReceivedError = owner.onLoadingError
                builder.onBackClicked = owner.onBackClicked
                builder.onUrlClicked = owner.onUrlClicked
                builder.onPageLoaded = owner.onPageLoaded
                builder.onRetryClicked = owner.onRetryClicked
                return ExtensionRendering(builder)
            }
        }
    }
}
