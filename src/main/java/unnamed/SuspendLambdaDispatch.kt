/*
 * Packs thirteen coroutine bodies into one SuspendLambda subclass. The constructor stores two
 * captured values in owner and input and a caseIndex; create copies them into a fresh instance,
 * and invokeSuspend picks the body by caseIndex. Each body is a state machine on resumeLabel:
 * before a suspending call it stores the label to resume at, and any local it still needs in
 * owner. If the callee suspends it returns COROUTINE_SUSPENDED, and on re-entry it reads the
 * callee's value or exception from result. invoke always goes through create, so every run starts
 * from label 0 on a new object, and the file-level suppressions permit extending the internal
 * SuspendLambda and the unchecked casts.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package unnamed

import android.os.Environment
import android.view.View
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Objects
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Several coroutine bodies in one class; [caseIndex] selects the body that runs
 * and [resumeLabel] is the suspension point it resumes from.
 */
class SuspendLambdaDispatch(@JvmField var owner: Any?,
                            @JvmField val input: Any?,
                            completion: Continuation<Any?>?,
                            @JvmField val caseIndex: Int) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * A fresh instance starts at 0. Each body sets this right before a suspending call, so the
     * next invokeSuspend jumps to the branch that continues after that call. A label a body does
     * not list goes to its else branch, which passes the message to Failures.illegalState and
     * returns null.
     */
    @JvmField
    var resumeLabel = 0

    /**
     * Leaves owner null for the cases that supply it later. Cases 1 and 7 fill it from the create
     * argument. Cases 0 and 4 use it during the run, for the iterator and the handler
     * respectively.
     */
    constructor(input: Any?, completion: Continuation<Any?>?, caseIndex: Int) : this(null, input, completion, caseIndex)

    /**
     * Builds a new instance with the same caseIndex and the captured values cast to the type that
     * case's body reads, so one run's label and owner are never reused by the next. A captured
     * value of the wrong type makes the cast throw here, before any body runs. Only cases 1 and 7
     * use value; the rest ignore it.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<kotlin.Unit> {
        val continuation = completion as Continuation<Any?>
        return when (caseIndex) {
            0 -> {
                // Only the repository is carried; invokeSuspend stores the channel iterator in
                // owner once it exists.
                SuspendLambdaDispatch(input as SessionRepository, continuation, 0)
            }
            1 -> {
                val copy = SuspendLambdaDispatch(input as ListenerRegistry, continuation, 1)
                // The argument given to create becomes owner, which invokeSuspend later reads as
                // the emitter scope.
                copy.owner = value
                copy
            }
            2 -> {
                SuspendLambdaDispatch(owner as ScrollRequest, input as ScrollableNode, continuation, 2)
            }
            3 -> {
                SuspendLambdaDispatch(owner as StateHolder, input as StateObserver, continuation, 3)
            }
            4 -> {
                SuspendLambdaDispatch(input as ChannelWorker, continuation, 4)
            }
            5 -> {
                SuspendLambdaDispatch(owner as AnimationHolder, input as MotionSpec, continuation, 5)
            }
            6 -> {
                SuspendLambdaDispatch(owner as StartupTask, input as LoadingController, continuation, 6)
            }
            7 -> {
                val copy = SuspendLambdaDispatch(input as ValueCollector, continuation, 7)
                // The value handed to create is the item case 7 emits, kept in owner until
                // invokeSuspend reads it.
                copy.owner = value
                copy
            }
            8 -> {
                SuspendLambdaDispatch(owner as ChatAction, input as SessionRepository, continuation, 8)
            }
            9 -> {
                SuspendLambdaDispatch(owner as ViewScope, input as View, continuation, 9)
            }
            10 -> {
                SuspendLambdaDispatch(owner as StateStream, input as StreamObserver, continuation, 10)
            }
            11 -> {
                SuspendLambdaDispatch(owner as AuthResult, input as AuthCoordinator, continuation, 11)
            }
            else -> {
                // Any caseIndex outside 0 to 11 lands here and is rebuilt as 12. invokeSuspend's
                // else branch runs the same body for every such index.
                SuspendLambdaDispatch(owner as AuthCoordinator, input as SessionEvent, continuation, 12)
            }
        } as Continuation<kotlin.Unit>
    }

    /**
     * p2 must be the continuation and p1 becomes the create value. The new instance's first step
     * receives a successful Unit result, which each label-0 branch unwraps with getOrThrow before
     * doing any work.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as SuspendLambdaDispatch).invokeSuspend(kotlin.Result.success(Unit))
    }

    /**
     * Returns COROUTINE_SUSPENDED whenever a callee suspended; otherwise it returns the body's
     * final value, which is Unit for most cases and an ActionResult or marker for case 8. On
     * resume, getOrThrow rethrows a callee's exception at the point where that callee was called.
     */
    override fun invokeSuspend(result: kotlin.Result<Any?>): Any? {
        when (caseIndex) {
            0 -> {
                // Drains connection events from the hub's channel and calls refresh for each
                // connected or disconnected event. The loop ends only when hasNext answers false.
                val repository = input as SessionRepository
                val iterator: EventChannelIterator
                var hasNext: Any?
                when (resumeLabel) {
                    0 -> {
                        result.getOrThrow()
                        val channel = (repository.eventBus as EventHub).channel
                        iterator = EventChannelIterator(channel)
                        // The iterator goes into owner so it survives a suspension; the label-1
                        // branch reads it back from there.
                        owner = iterator
                        resumeLabel = 1
                        // hasNext may suspend until an event arrives or the channel closes. Its
                        // Boolean then arrives as result in the label-1 branch instead of being
                        // returned here.
                        hasNext = iterator.hasNext(this)
                        if (hasNext === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> {
                        iterator = owner as EventChannelIterator
                        // Resumed from hasNext: result carries the Boolean it produced, and the
                        // loop below continues with it.
                        hasNext = result.getOrThrow()
                    }
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }

                while (true) {
                    // False means the channel has no more elements, so the body completes with
                    // Unit.
                    if (!(hasNext as Boolean)) {
                        return Unit
                    }
                    val event = iterator.next() as ConnectionEvent
                    Objects.toString(event)
                    val logLevel = Logging.level
                    // Connected and disconnected events both lead to the same refresh call. Any
                    // other event type is passed to BranchErrors.noMatch, and the body returns
                    // null, ending the loop.
                    if (event is ConnectedEvent) {
                        repository.refresh()
                    } else {
                        if (event !is DisconnectedEvent) {
                            BranchErrors.noMatch()
                            return null
                        }
                        repository.refresh()
                    }
                    // Before each hasNext the iterator and label are stored again, as in the
                    // label-0 branch, so a suspension here also resumes into the label-1 branch.
                    owner = iterator
                    resumeLabel = 1
                    hasNext = iterator.hasNext(this)
                    if (hasNext === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
            }
            // Registers a listener built from the emitter scope and a shared reference, then
            // suspends in ScopeClosing.awaitClosed with a release action over that same reference.
            // The body returns Unit only after that wait returns or resumes.
            1 -> {
                when (resumeLabel) {
                    0 -> {
                        result.getOrThrow()
                        val scope = owner as EmitterScope
                        // The one AtomicReference is handed to both the listener and the
                        // ReferenceAction; that shared object is the only link between them.
                        val latestHolder = AtomicReference<Any?>()
                        val listener = ScopeForwardingListener(scope, latestHolder)
                        (input as ListenerRegistry).addListener(listener)
                        val release = ReferenceAction(latestHolder, 4)
                        resumeLabel = 1
                        if (ScopeClosing.awaitClosed(scope, release, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    // Resumed after awaitClosed: only the result is checked before completing.
                    1 -> result.getOrThrow()
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }

                return Unit
            }
            // Scrolls the node's scroller once by an offset taken from the request, then
            // completes.
            2 -> {
                when (resumeLabel) {
                    0 -> {
                        result.getOrThrow()
                        val request = owner as ScrollRequest
                        // A reversed request uses -1.0 and any other uses 1.0. For example, a
                        // reversed request passes (-1.0, request.amount) to OffsetMath.scaled.
                        val direction = if (request.reversed) -1.0f else 1.0f
                        val scroller = (input as ScrollableNode).scroller
                        val offset = OffsetMath.scaled(direction, request.amount)
                        resumeLabel = 1
                        // Label 1 is set before the call, so if scrollBy suspends, the resume only
                        // unwraps its result and returns Unit.
                        if (scroller.scrollBy(offset, false, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }

                return Unit
            }
            // Collects the holder's state into a CallbackAdapter that wraps the observer. The body
            // returns Unit only when collectInto returns.
            3 -> {
                when (resumeLabel) {
                    0 -> {
                        result.getOrThrow()
                        // create types owner as StateHolder, but this cast needs StateHolderImpl,
                        // so any other StateHolder implementation throws here.
                        val state = (owner as StateHolderImpl).state
                        val collector = CallbackAdapter(input as StateObserver, 10)
                        resumeLabel = 1
                        if (SharedState.collectInto(state, collector, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }

                return Unit
            }
            // Receives items from the worker's channel, passes each one to the handler, and
            // decrements the pending counter after each. The body returns Unit when a decrement
            // reaches zero. For example, a count of 2 handles two items: the first decrement gives
            // 1 and the loop continues, the second gives 0 and the body ends.
            4 -> {
                val worker = input as ChannelWorker
                when (resumeLabel) {
                    0 -> {
                        result.getOrThrow()
                        // Precondition: the pending count must be positive at start. Otherwise the
                        // body passes "Check failed." to Failures.illegalState and returns null
                        // without receiving.
                        if ((worker.pending.count as AtomicInteger).get() <= 0) {
                            Failures.illegalState("Check failed.")
                            return null
                        }
                    }
                    1 -> {
                        // Resumed from receive: the handler was parked in owner before suspending,
                        // and result holds the received item.
                        val handler = owner as Function2<Any?, Any?, Any?>
                        val received = result.getOrThrow()
                        // owner is cleared before the handler runs, so the coroutine keeps no
                        // reference to the handler during the call or any later suspension.
                        owner = null
                        resumeLabel = 2
                        if (handler.invoke(received, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        // If the handler did not suspend, the decrement happens here. If it
                        // reaches zero the body ends; otherwise control falls into the loop for
                        // the next item.
                        if ((worker.pending.count as AtomicInteger).decrementAndGet() == 0) {
                            return Unit
                        }
                    }
                    // Resumed after the handler suspended: only that item's decrement remains
                    // before the loop continues.
                    2 -> {
                        result.getOrThrow()
                        if ((worker.pending.count as AtomicInteger).decrementAndGet() == 0) {
                            return Unit
                        }
                    }
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }

                // Handle received items until the pending count drops to zero.
                while (true) {
                    // Cancellation is checked against the worker scope's context before every
                    // receive, so a cancelled scope stops the loop between items.
                    ContextChecks.throwIfCancelled(worker.scope.coroutineContext)
                    // Handler and channel are read from the worker again on every pass, so a
                    // replaced handler or channel applies from the next item.
                    val handler = worker.handler
                    val channel = worker.channel
                    // The handler is stored in owner before receive, because receive may suspend
                    // and the label-1 branch needs it afterwards.
                    owner = handler
                    resumeLabel = 1
                    // receive may suspend until an item is available; the item then arrives as
                    // result in the label-1 branch.
                    val received = EventChannel.receive(channel, this)
                    if (received === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                    owner = null
                    resumeLabel = 2
                    if (handler.invoke(received, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                    if ((worker.pending.count as AtomicInteger).decrementAndGet() == 0) {
                        return Unit
                    }
                }
            }
            // Animates the holder's value toward 0.0 using the given spec, and completes with Unit
            // once that call returns or resumes.
            5 -> {
                when (resumeLabel) {
                    0 -> {
                        result.getOrThrow()
                        // Both casts must hold: the holder's animatable must be an AnimatedValue
                        // or this throws.
                        val animated = (owner as AnimationHolder).animatable as AnimatedValue
                        val spec = input as MotionSpec
                        resumeLabel = 1
                        if (AnimatedValue.animateWithDefaults(animated, 0.0f, spec, null, this, 12) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }

                return Unit
            }
            // Runs two steps in a fixed order: first the startup task, then finish on the loading
            // controller. finish is never reached before run has returned or resumed without
            // error.
            6 -> {
                when (resumeLabel) {
                    0 -> {
                        result.getOrThrow()
                        val task = owner as StartupTask
                        resumeLabel = 1
                        if (task.run(this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    // Resumed after run: control falls through to the finish step below instead of
                    // returning.
                    1 -> result.getOrThrow()
                    // Resumed after finish: both steps are done, so the body completes.
                    2 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }

                val controller = input as LoadingController
                resumeLabel = 2
                // Label 2 makes a suspended finish resume into the branch that only completes.
                if (controller.finish(this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                return Unit
            }
            // Emits the single value held in owner to the collector, then completes.
            7 -> {
                when (resumeLabel) {
                    0 -> {
                        result.getOrThrow()
                        val value = owner
                        val collector = input as ValueCollector
                        resumeLabel = 1
                        if (collector.emit(value, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }

                return Unit
            }
            8 -> {
                // Maps one chat action to a repository call and returns its ActionResult. Each
                // suspending branch has its own label, so a resume knows how to treat the value:
                // label 1 returns handled, and labels 2 to 34 return the callee's value.
                val repository = input as SessionRepository
                // delegate serves only the reload and refresh branches; every other branch uses
                // the repository's static helpers or one of its uploader, handler, selector or
                // exporter fields.
                val delegate = repository.delegate as SessionRepository
                // The marker returned by actions that finish without an ActionResult of their own.
                val handled: Any? = ActionHandled.instance
                when (resumeLabel) {
                    0 -> {
                        result.getOrThrow()
                        val action = owner as ChatAction
                        return when (action) {
                            is ReloadAction -> {
                                resumeLabel = 1
                                // Reload's own return value is dropped: the branch answers
                                // handled, either now or after resuming at label 1.
                                if (delegate.reload(this) !== COROUTINE_SUSPENDED) handled else COROUTINE_SUSPENDED
                            }
                            is RefreshAction -> {
                                // refresh is a plain call, so this branch never suspends and
                                // leaves the label untouched.
                                delegate.refresh()
                                handled
                            }
                            is ReconnectAction -> {
                                resumeLabel = 2
                                val outcome = SessionRepository.reconnect(repository, this)
                                if (outcome !== COROUTINE_SUSPENDED) outcome as ActionResult else COROUTINE_SUSPENDED
                            }
                            is UnavailableAction -> {
                                // Never reaches the repository; answers a generic failure at once.
                                ActionFailure(ErrorMessage(ErrorKind.generic), null)
                            }
                            is SendMessageAction -> {
                                resumeLabel = 3
                                val outcome = SessionRepository.sendMessage(repository, action, this)
                                if (outcome !== COROUTINE_SUSPENDED) outcome as ActionResult else COROUTINE_SUSPENDED
                            }
                            is RetryAction -> {
                                resumeLabel = 4
                                val outcome = SessionRepository.retry(repository, this)
                                if (outcome !== COROUTINE_SUSPENDED) outcome as ActionResult else COROUTINE_SUSPENDED
                            }
                            is UploadFileAction -> {
                                // The uploader is read from the repository here, at dispatch time,
                                // rather than through a repository helper.
                                val uploader = repository.uploader as AttachmentUploader
                                resumeLabel = 5
                                val outcome = uploader.upload(action, this)
                                if (outcome !== COROUTINE_SUSPENDED) outcome as ActionResult else COROUTINE_SUSPENDED
                            }
                            is UpdateDraftAction -> {
                                resumeLabel = 6
                                val outcome = SessionRepository.updateDraft(repository, action, this)
                                if (outcome !== COROUTINE_SUSPENDED) outcome as ActionResult else COROUTINE_SUSPENDED
                            }
                            is OpenConversationAction -> {
                                val conversationId = action.conversationId
                                resumeLabel = 7
                                val outcome = SessionRepository.openConversation(repository, conversationId, this)
                                if (outcome !== COROUTINE_SUSPENDED) outcome as ActionResult else COROUTINE_SUSPENDED
                            }
                            is CloseConversationAction -> {
                                val conversationId = action.conversationId
                                resumeLabel = 8
                                val outcome = SessionRepository.closeConversation(repository, conversationId, this)
                                if (outcome !== COROUTINE_SUSPENDED) outcome as ActionResult else COROUTINE_SUSPENDED
                            }
                            is RateConversationAction -> {
                                resumeLabel = 9
                                val outcome = SessionRepository.rateConversation(repository, action, this)
                                if (outcome !== COROUTINE_SUSPENDED) outcome as ActionResult else COROUTINE_SUSPENDED
                            }
                            is CopyMessageAction -> {
                                resumeLabel = 10
                                val outcome = SessionRepository.copyMessage(repository, action, this)
                                if (outcome !== COROUTINE_SUSPENDED) outcome as ActionResult else COROUTINE_SUSPENDED
                            }
                            is DeleteMessageAction -> {
                                resumeLabel = 11
                                val outcome = SessionRepository.deleteMessage(repository, action, this)
                                if (outcome !== COROUTINE_SUSPENDED) outcome as ActionResult else COROUTINE_SUSPENDED
                            }
                            is ReportMessageAction -> {
                                // Report and reaction both go through a FeedbackHandler, but each
                                // reads its own repository field.
                                val reportHandler = repository.reportHandler as FeedbackHandler
                                resumeLabel = 12
                                val outcome = reportHandler.report(action, this)
                                if (outcome !== COROUTINE_SUSPENDED) outcome as ActionResult else COROUTINE_SUSPENDED
                            }
                            is EditMessageAction -> {
                                resumeLabel = 13
                                val outcome = SessionRepository.editMessage(repository, action, this)
                                if (outcome !== COROUTINE_SUSPENDED) outcome as ActionResult else COROUTINE_SUSPENDED
                            }
                            is SearchAction -> {
                                resumeLabel = 14
                                val outcome = SessionRepository.search(repository, action, this)
                                if (outcome !== COROUTINE_SUSPENDED) outcome as ActionResult else COROUTINE_SUSPENDED
                            }
                            is LoadHistoryAction -> {
                                resumeLabel = 15
                                val outcome = SessionRepository.loadHistory(repository, action, this)
                                if (outcome !== COROUTINE_SUSPENDED) outcome as ActionResult else COROUTINE_SUSPENDED
                            }
                            is SelectOptionAction -> {
                                val optionSelector = repository.optionSelector as OptionSelector
                                resumeLabel = 16
                                val outcome = optionSelector.select(action, this)
                                if (outcome !== COROUTINE_SUSPENDED) outcome as ActionResult else COROUTINE_SUSPENDED
                            }
                            is ReactToMessageAction -> {
                                val reactionHandler = repository.reactionHandler as FeedbackHandler
                                resumeLabel = 17
                                val outcome = reactionHandler.react(action, this)
                                if (outcome !== COROUTINE_SUSPENDED) outcome as ActionResult else COROUTINE_SUSPENDED
                            }
                            is SubmitFormAction -> {
                                resumeLabel = 18
                                val outcome = SessionRepository.submitForm(repository, action, this)
                                if (outcome !== COROUTINE_SUSPENDED) outcome as ActionResult else COROUTINE_SUSPENDED
                            }
                            is AcceptTermsAction -> {
                                resumeLabel = 19
                                val outcome = SessionRepository.acceptTerms(repository, action, this)
                                if (outcome !== COROUTINE_SUSPENDED) outcome as ActionResult else COROUTINE_SUSPENDED
                            }
                            is MarkAsReadAction -> {
                                resumeLabel = 20
                                val outcome = SessionRepository.markAsRead(repository, this)
                                if (outcome !== COROUTINE_SUSPENDED) outcome as ActionResult else COROUTINE_SUSPENDED
                            }
                            is SetLanguageAction -> {
                                resumeLabel = 21
                                val outcome = SessionRepository.setLanguage(repository, action, this)
                                if (outcome !== COROUTINE_SUSPENDED) outcome as ActionResult else COROUTINE_SUSPENDED
                            }
                            is AddParticipantAction -> {
                                resumeLabel = 22
                                val outcome = SessionRepository.addParticipant(repository, action, this)
                                if (outcome !== COROUTINE_SUSPENDED) outcome as ActionResult else COROUTINE_SUSPENDED
                            }
                            is LoadMoreAction -> {
                                resumeLabel = 23
                                val outcome = SessionRepository.loadMore(repository, action, this)
                                if (outcome !== COROUTINE_SUSPENDED) outcome as ActionResult else COROUTINE_SUSPENDED
                            }
                            is ShareAction -> {
                                resumeLabel = 24
                                val outcome = SessionRepository.share(repository, action, this)
                                if (outcome !== COROUTINE_SUSPENDED) outcome as ActionResult else COROUTINE_SUSPENDED
                            }
                            is CancelUploadAction -> {
                                resumeLabel = 25
                                val outcome = SessionRepository.cancelUpload(repository, action, this)
                                if (outcome !== COROUTINE_SUSPENDED) outcome as ActionResult else COROUTINE_SUSPENDED
                            }
                            is AttachImageAction -> {
                                resumeLabel = 26
                                val outcome = SessionRepository.attachImage(repository, action, this)
                                if (outcome !== COROUTINE_SUSPENDED) outcome as ActionResult else COROUTINE_SUSPENDED
                            }
                            is ClearHistoryAction -> {
                                resumeLabel = 28
                                val outcome = SessionRepository.clearHistory(repository, this)
                                if (outcome !== COROUTINE_SUSPENDED) outcome as ActionResult else COROUTINE_SUSPENDED
                            }
                            is ClearDraftAction -> {
                                resumeLabel = 29
                                val outcome = SessionRepository.clearDraft(repository, this)
                                if (outcome !== COROUTINE_SUSPENDED) outcome as ActionResult else COROUTINE_SUSPENDED
                            }
                            is SetTypingAction -> {
                                resumeLabel = 30
                                val outcome = SessionRepository.setTyping(repository, action, this)
                                if (outcome !== COROUTINE_SUSPENDED) outcome as ActionResult else COROUTINE_SUSPENDED
                            }
                            is OpenLinkAction -> {
                                resumeLabel = 31
                                val outcome = SessionRepository.openLink(repository, action, this)
                                if (outcome !== COROUTINE_SUSPENDED) outcome as ActionResult else COROUTINE_SUSPENDED
                            }
                            is UpdateProfileAction -> {
                                resumeLabel = 32
                                val outcome = SessionRepository.updateProfile(repository, action, this)
                                if (outcome !== COROUTINE_SUSPENDED) outcome as ActionResult else COROUTINE_SUSPENDED
                            }
                            is DownloadTranscriptAction -> {
                                // Builds a transcript download: a file name stamped with the
                                // current time, a URL for the conversation, and a download
                                // enqueued and then watched by a job on the downloader's scope.
                                // Label 33 is set, but no call here is checked for suspension, so
                                // the branch answers handled at once.
                                val exporter = repository.transcriptExporter as TranscriptExporter
                                resumeLabel = 33
                                val config = exporter.config as DownloadConfig
                                val downloader = config.downloader as FileDownloader
                                val conversationId = action.conversationId
                                val authToken = action.authToken
                                val fileLabel = action.fileLabel
                                val date = Date(System.currentTimeMillis())
                                val locale = Locale.US
                                val sharedFormat = DateFormats.standard
                                // yyyyMMdd-HHmm gives a 13-character stamp: eight date digits, a
                                // dash, then hour and minute in 24-hour form. Locale.US keeps the
                                // digits in ASCII whatever the device locale is.
                                val timestamp = SimpleDateFormat("yyyyMMdd-HHmm", locale).format(date)
                                // For a fileLabel of abc the name is Message-history_abc_ followed
                                // by the stamp and .txt.
                                val fileName = StringConcat.concat("Message-history_", fileLabel, "_", timestamp, ".txt")
                                // The conversation id sits between the connector path and the
                                // transcript path, and the query sets message_count to 500.
                                val url = UrlConcat.concat(config.baseUrl as String,
                                        "/api/services/end_user_connector/conversations/", conversationId,
                                        "/transcript/download?message_count=500")
                                // The header value is the action's authToken exactly as held, with
                                // nothing prepended here.
                                val headers = mapOf("Authorization" to authToken)
                                val location = StorageLocation.PUBLIC_EXTERNAL_STORAGE
                                val directory = Environment.DIRECTORY_DOWNLOADS
                                // The download goes to the public external Downloads directory.
                                // The returned id is what ties the watcher below to this download.
                                val downloadId = DownloadRequests.enqueue(downloader, url, fileName, 1, location, directory, null, headers, 160)
                                val block = SuspendBlock(2, null, 5)
                                // The watcher is a separate job on the downloader's scope, so this
                                // branch does not wait for the download to finish.
                                Coroutines.startJob(downloader.scope as WorkScope, null, null,
                                        DownloadWatcher(downloader, downloadId, block, fileName, null), 3)
                                if (handled !== COROUTINE_SUSPENDED) handled as ActionResult else COROUTINE_SUSPENDED
                            }
                            is EndSessionAction -> {
                                resumeLabel = 34
                                val outcome = SessionRepository.endSession(repository, action, this)
                                if (outcome !== COROUTINE_SUSPENDED) outcome as ActionResult else COROUTINE_SUSPENDED
                            }
                            else -> {
                                Objects.toString(action)
                                val logLevel = Logging.level
                                // Any action type not listed above is not handled: the branch
                                // answers ActionIgnored.instance without touching the repository.
                                ActionIgnored.instance
                            }
                        }
                    }
                    1 -> {
                        // Resumed from reload: a failure is rethrown, otherwise the value is
                        // dropped and handled returned.
                        result.getOrThrow()
                        return handled
                    }
                    in 2..34 -> {
                        // Every label from 2 to 34 resumes a call whose value is itself the
                        // ActionResult; the cast throws if it is not one.
                        return result.getOrThrow() as ActionResult
                    }
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
            9 -> {
                // Runs a block in the scope's dispatch context. Whether it ends normally or with
                // an exception, the view's tag is cleared if it still points at this scope;
                // exceptions are rethrown after that.
                val scope = owner as ViewScope
                val view = input as View
                when (resumeLabel) {
                    0 -> {
                        result.getOrThrow()
                        try {
                            resumeLabel = 1
                            val outcome = ContextRunner.runIn(scope.dispatchContext, SuspendBlock(2, null, 3), this)
                            // Any non-suspended outcome is treated as Unit; only the suspension
                            // marker makes the body return early.
                            if ((if (outcome !== COROUTINE_SUSPENDED) Unit else outcome) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        } catch (e: Throwable) {
                            // The identity check leaves the tag alone if a different scope has
                            // since been attached to the view.
                            if (ViewScopes.attachedTo(view) === scope) {
                                view.setTag(2131361895, null)
                            }
                            throw e
                        }
                    }
                    1 -> {
                        try {
                            // A failure inside the block surfaces here when result is unwrapped,
                            // and the catch below runs the same cleanup before rethrowing.
                            result.getOrThrow()
                        } catch (e: Throwable) {
                            if (ViewScopes.attachedTo(view) === scope) {
                                view.setTag(2131361895, null)
                            }
                            throw e
                        }
                    }
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }

                // Detach the scope from the view once the work has ended.
                if (ViewScopes.attachedTo(view) === scope) {
                    view.setTag(2131361895, null)
                }
                return Unit
            }
            // Collects the stream into a CallbackAdapter that wraps the observer. The code treats
            // a normal return from collect as an error, passing it to
            // FlowErrors.completedUnexpectedly and returning null.
            10 -> {
                when (resumeLabel) {
                    0 -> {
                        result.getOrThrow()
                        // create types owner as StateStream; the local is declared as ValueFlow,
                        // so collect is called through that type.
                        val stream: ValueFlow = owner as StateStream
                        val collector = CallbackAdapter(input as StreamObserver, 11)
                        resumeLabel = 1
                        if (stream.collect(collector, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }

                FlowErrors.completedUnexpectedly()
                return null
            }
            // Turns an auth failure into a session error event sent to the coordinator's sink. An
            // expired token becomes a fixed AuthError message; any other error is wrapped as it
            // is.
            11 -> {
                val authResult = owner as AuthResult
                when (resumeLabel) {
                    0 -> {
                        result.getOrThrow()
                        // owner must be an AuthFailure; any other AuthResult makes this cast
                        // throw.
                        val failure = authResult as AuthFailure
                        val expired = failure.error is TokenExpiredError
                        val coordinator = input as AuthCoordinator
                        if (expired) {
                            // The sink is fetched from the lazy provider at send time, not when
                            // the lambda was created.
                            val sink = (coordinator.eventSinkProvider as LazyProvider).get() as EventSink
                            val event = SessionErrorEvent(AuthError("The JWT has expired", 10))
                            resumeLabel = 1
                            if (sink.send(event, this) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        } else {
                            val sink = (coordinator.eventSinkProvider as LazyProvider).get() as EventSink
                            val event = SessionErrorEvent(failure.error)
                            // The two sends use labels 1 and 2, but both resume in the same way:
                            // the result is unwrapped and the body returns Unit.
                            resumeLabel = 2
                            if (sink.send(event, this) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        }
                    }
                    1, 2 -> result.getOrThrow()
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }

                return Unit
            }
            else -> {
                // Fallback for caseIndex 12 and any other index not listed above: sends the
                // captured session event once to the coordinator's sink.
                when (resumeLabel) {
                    0 -> {
                        result.getOrThrow()
                        // The coordinator arrives in owner here, and its lazily provided sink is
                        // obtained only when this step runs.
                        val sink = ((owner as AuthCoordinator).eventSinkProvider as LazyProvider).get() as EventSink
                        val event = input as SessionEvent
                        resumeLabel = 1
                        // Label 1 lets a suspended send resume into the branch that unwraps its
                        // result and completes with Unit.
                        if (sink.send(event, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }

                return Unit
            }
        }
    }
}
