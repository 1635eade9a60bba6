/*
 * Receives values from several flows and handles each according to kind, casting target and value
 * to the types that kind expects; a mismatch throws ClassCastException. Shared state held by a
 * view model or repository is replaced through compareAndSet retry loops, so a concurrent writer's
 * value is never silently overwritten. Background refreshes, reachability checks and sheet
 * displays are launched as coroutines, each guarded by a check on the previous job or on a flag.
 * Two larger cases are split into updateConnectionState and handleUiEvent.
 */
package unnamed

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.animation.PathInterpolator
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.slidingpanelayout.widget.SlidingPaneLayout
import java.util.Objects
import java.util.concurrent.atomic.AtomicBoolean
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenView
import zendesk.messaging.android.internal.messagingscreen.MessagingActivity

/**
 * target and kind are fixed for the collector's lifetime, so one instance always routes every
 * emitted value to the same handler.
 */
class MessagingFlowCollector(
    val target: Any,
    val kind: Int,
) : FlowValueCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            // Ignores the emitted value and only acts on API level 34 and above.
            0 -> {
                val holder = target as ResourceHolder
                if (Build.VERSION.SDK_INT >= 34) {
                    Api34Compat.applyToView(holder.hostWindow(), holder.contentView as View)
                }
            }

            1 -> return handleUiEvent(value as UiEvent)

            2 -> {
                val connectionState = value as ConnectionState
                connectionState.toString()
                LogConfig.minLevel
                val viewModel = target as ConnectionViewModel
                val states = viewModel.mutableState
                var current: ViewState
                var next: ViewState
                // Copies the current state with the new connection state and retries if another
                // writer changed the value between the read and the set.
                do {
                    current = states.value as ViewState
                    next = current.copy(connectionState = connectionState)
                    connectionState.toString()
                    LogConfig.minLevel
                } while (!states.compareAndSet(current, next))
                // Status is read again after the update, from the state's source, to decide
                // whether a refresh is needed.
                val status = (viewModel.state.source.value as ViewState).status
                if (connectionState == ConnectionState.CONNECTED_REALTIME &&
                    status != ScreenStatus.LOADING &&
                    status != ScreenStatus.FAILED_ENTRY_POINT
                ) {
                    val job = viewModel.refreshJob
                    // A new refresh is launched only if none exists or the last one has completed,
                    // so this path keeps at most one refresh running.
                    if (job == null || job.isCompleted()) {
                        viewModel.refreshJob = CoroutineLauncher.launch(
                            ViewModelScopes.scopeOf(viewModel),
                            null,
                            null,
                            ConnectionRefreshTask(viewModel, null, 0),
                            3
                        )
                    }
                }
            }

            3 -> {
                val monitor = target as ConnectionMonitor
                // No refresh happens while the tracker reports an inactive state.
                if (monitor.tracker.currentState() !is InactiveState) {
                    ConnectionMonitor.refresh(monitor, true)
                }
            }

            4 -> {
                val foldFeature = value as FoldFeature
                val listener = (target as FoldStateWatcher).listener
                if (listener != null) {
                    val paneLayout = listener.paneLayout as SlidingPaneLayout
                    // The pane gets the new fold feature first, then a 300 ms bounds transition
                    // with a path-interpolated curve is begun on it, and a layout is requested.
                    paneLayout.foldingFeature = foldFeature
                    val transition: ViewTransition = BoundsTransition()
                    transition.duration = 300L
                    transition.interpolator = PathInterpolator(0.2f, 0.0f, 0.0f, 1.0f)
                    TransitionRunner.beginDelayed(paneLayout, transition)
                    paneLayout.requestLayout()
                }
            }

            5 -> {
                val event = value as ArticleEvent
                val screen = target as ArticleScreen
                // Each article event type renders a differently numbered update. ArticleIdle
                // renders nothing, and any other type ends in noMatchingBranch.
                if (event is ArticleLoaded) {
                    screen.articleViewer.render(ArticleRenderUpdate(29, screen, event))
                } else if (event is ArticleFailed) {
                    screen.articleViewer.render(ArticleRenderUpdate(28, screen, event))
                } else if (event is ArticleUpdated) {
                    screen.articleViewer.render(ArticleRenderUpdate(27, screen, event))
                } else if (event !is ArticleIdle) {
                    BranchErrors.noMatchingBranch()
                    return
                }
            }

            6 -> {
                val screenState = value as ScreenState
                val activity = target as MessagingActivity
                if (screenState is LoadingState) {
                    // 0 and 8 are Android's VISIBLE and GONE, so the retry view is hidden only if
                    // it is currently shown.
                    if (activity.retryErrorView.visibility == 0) {
                        activity.retryErrorView.visibility = 8
                    }
                    if (activity.canUpdateUi()) {
                        val indicator = activity.circularProgressIndicator
                        val showDelay = indicator.showDelay
                        val delayedShow = indicator.delayedShow
                        // The pending show is removed before it is posted again, so repeated
                        // loading states keep one delayed show rather than stacking several; a
                        // delay of zero or less shows it at once.
                        if (showDelay > 0) {
                            indicator.removeCallbacks(delayedShow)
                            indicator.postDelayed(delayedShow, showDelay.toLong())
                        } else {
                            delayedShow.run()
                        }
                    }
                } else if (screenState is ReadyState) {
                    MessagingActivity.instanceCount
                    // forceNavigate lets navigation happen even when canUpdateUi is false. The
                    // fragment tag follows the destination type.
                    if (activity.canUpdateUi() || screenState.forceNavigate) {
                        val navigator = activity.messagingNavigator
                        val destination = screenState.destination
                        val isConversation = destination is ConversationDestination
                        val tag = if (isConversation) "ConversationFragment" else "ConversationListFragment"
                        val intent = activity.intent
                        val credentials = MessagingIntentExtras.credentialsExtra.getValue(
                            intent,
                            MessagingIntentExtras.properties[0]
                        )
                        val fragment: Fragment
                        if (isConversation) {
                            val conversation = destination as ConversationDestination
                            fragment = ConversationFragmentFactory.newInstance(
                                credentials,
                                conversation.conversationId,
                                conversation.messageId,
                                conversation.showConversationList,
                                conversation.origin
                            )
                        } else {
                            // The list screen receives the same credentials as the conversation
                            // screen, but through an argument bundle instead of a factory.
                            fragment = ConversationListScreenFragment()
                            val bundle = Bundle()
                            bundle.putString("ConversationListFragment.ARG_CREDENTIALS", credentials)
                            fragment.arguments = bundle
                        }
                        MessagingNavigator.showFragment(navigator, fragment, tag)
                    }
                    // The indicator is hidden and the state cleared whether or not navigation
                    // happened, so a ready state is consumed once.
                    MessagingActivity.hideLoadingIndicator(activity)
                    activity.messagingScreenViewModel.dispatch(ClearStateAction)
                } else if (screenState is ErrorState) {
                    MessagingActivity.hideLoadingIndicator(activity)
                    if (activity.canUpdateUi()) {
                        activity.retryErrorView.visibility = 0
                        activity.retryErrorView.render(activity.retryRendering)
                    }
                }
            }

            7 -> {
                val enabled = value as Boolean
                val registry = target as KeyedListenerRegistry
                val listeners = registry.listeners
                // When enabled, a null key with an absent or empty list is passed over, any
                // element under it throws, and a non-null key fails and stops. When disabled, a
                // null first element throws after the time source is read, and any other element
                // or non-null key fails.
                if (enabled) {
                    LogConfig.minLevel
                    for (key in listeners.keys) {
                        if (key == null) {
                            val list = listeners[null] as List<*>?
                            if (list != null) {
                                val iterator = list.iterator()
                                if (iterator.hasNext()) {
                                    throw IteratorErrors.unexpectedElement(iterator)
                                }
                            }
                            continue
                        }
                        RegistryErrors.fail()
                        return
                    }
                } else {
                    LogConfig.minLevel
                    for (key in listeners.keys) {
                        if (key != null) {
                            RegistryErrors.fail()
                            return
                        }
                        val list = listeners[null] as List<*>?
                        if (list != null) {
                            val iterator = list.iterator()
                            if (!iterator.hasNext()) {
                                continue
                            }
                            if (iterator.next() == null) {
                                (registry.timeSource.invoke() as Number).toLong()
                                throw NullPointerException()
                            }
                            RegistryErrors.fail()
                            return
                        }
                    }
                }
            }

            8 -> return updateConnectionState(value as ConnectionState)

            9 -> (target as ChannelSubscriber).onNext(value)

            10 -> {
                val interaction = value as UiInteraction
                val counter = target as IntStateHolder
                // Presses and focus gains add one; releases, focus losses and cancellations
                // subtract one; other interactions leave the count alone. For example, a press and
                // then a release gives 1 and then 0.
                if (interaction !is PressStarted && interaction !is FocusGained) {
                    if (interaction is PressReleased || interaction is FocusLost || interaction is PressCancelled) {
                        counter.intValue = counter.intValue - 1
                    }
                } else {
                    counter.intValue = counter.intValue + 1
                }
            }

            else -> {
                // Any kind above 10 treats the value as a number and stores it as a float.
                val floatValue = (value as Number).toFloat()
                (target as FloatStateOwner).state.floatValue = floatValue
            }
        }
    }

    /**
     * Sets the new state unconditionally through a retry loop and then dispatches it as an event.
     * After that it runs the connected handler or, only for the first realtime connection, starts
     * the reachability check.
     */
    suspend fun updateConnectionState(state: ConnectionState) {
        val owner = target as SessionRepository

        val states = owner.connectionStates as MutableStateHolder<ConnectionState>
        Objects.toString(states.value)
        Objects.toString(state)
        LogConfig.minLevel
        var current: ConnectionState
        do {
            current = states.value
        } while (!states.compareAndSet(current, state))

        (owner.eventDispatcher as ViewDispatcher).emit(listOf(ConnectionStateEvent(state)))

        if (state == ConnectionState.CONNECTED) {
            owner.handleConnected()
        }

        if (state == ConnectionState.CONNECTED_REALTIME) {
            val started = owner.realtimeStarted as AtomicBoolean
            // The flag flips only once, so only the first CONNECTED_REALTIME launches the check;
            // later ones do nothing further.
            if (started.compareAndSet(false, true)) {
                CoroutineLauncher.launch(
                    owner.scope as CoroutineScopeHolder,
                    null,
                    null,
                    SuspendCheckReachabilityStart(owner, null, 0),
                    3
                )
            } else {
                LogConfig.minLevel
            }
        }
    }

    suspend fun handleUiEvent(event: UiEvent) {
        val owner = target as TicketOwner

        if (event is FileOpenEvent) {
            val file = event.file
            val context = owner.requireContext()

            // Opens the file through a content URI whose authority is the package name plus a
            // fixed suffix. Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app
            // read it.
            val viewIntent = Intent("android.intent.action.VIEW")
            val fileUri = FileProvider.getUriForFile(
                owner.requireContext(),
                MiscHelpers.concat(context.packageName, ".zendesk.messaging.provider"),
                file
            )
            viewIntent.setDataAndType(fileUri, event.mimeType)
            viewIntent.addFlags(1)
            viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            // If no app can view the file, the exception is caught and nothing is opened.
            try {
                owner.startActivity(viewIntent)
            } catch (e: ActivityNotFoundException) {
                Uri.fromFile(file).toString()
                LogConfig.minLevel
            }

            return
        }

        if (event is ShowSheetEvent) {
            // A new sheet is not launched while the previous sheet job is still active.
            val job = owner.sheetJob
            if (job?.isActive() == true) {
                return
            }

            owner.sheetJob = CoroutineLauncher.launch(
                LifecycleScopes.scopeOf(owner.viewLifecycleOwner),
                null,
                null,
                SuspendHandleUiEvent(owner, null, 8),
                3
            )

            return
        }

        if (event is DismissSheetEvent) {
            // With no sheet job, this does nothing.
            owner.sheetJob
                ?.cancel(null)
            return
        }

        if (event is ScrollToBottomEvent) {
            val view = owner.conversationView as? ConversationScreenView
            if (view != null) {
                val messageLog = view.messageLogView
                // An empty list gives -1 here. The scroll is done now and posted again after
                // pending work, and a delayed task follows 1500 ms later only when the view is
                // already laid out and the list is not empty; otherwise it waits for the next
                // layout.
                val lastPosition = messageLog.adapter.differ.currentList.size - 1
                messageLog.recyclerView.scrollToPosition(lastPosition)
                messageLog.post(ScrollToPositionTask(messageLog, lastPosition, 0))
                val contentView = messageLog.contentView
                if (contentView.isLaidOut && !contentView.isLayoutRequested) {
                    if (!messageLog.adapter.differ.currentList.isEmpty()) {
                        contentView.postDelayed(MessageLogTask(messageLog, 2), 1500L)
                    }
                } else {
                    contentView.addOnLayoutChangeListener(MessageLogLayoutListener(messageLog, 2))
                }
            }

            return
        }

        // Every event type other than the five handled here ends in noMatchingBranch.
        if (event !is AutoOpenEvent) {
            BranchErrors.noMatchingBranch()
            return
        }

        // Only opens the target while the event's conversation is still the current one.
        val conversationId = event.conversationId
        val tracker = owner.conversationTracker
        // With no tracker the current id stays null, so the target opens only if the event's
        // conversation id is also null.
        var currentConversationId: String? = null
        if (tracker != null) {
            currentConversationId = tracker.currentConversationId()
        }
        if (conversationId == currentConversationId) {
            TicketOwner.openTarget(
                owner,
                event.target,
                event.extras,
                ActionTrigger.AUTOMATICAL,
                event.messageId,
                event.conversationId
            )
        }
    }
}
