/*
 * Runs many unrelated small jobs through one Runnable type: each instance pairs a payload object
 * with a taskType number, and run() switches on that number, casts the payload to the type that
 * case expects and acts on it. Most cases hand the payload to a single method. Case 10 loads an
 * emoji font and reports the result to a callback, case 24 keeps a message log scrolled and
 * announces its newest entry for accessibility, and case 7 delivers a message to its target. A
 * payload whose type does not match its case fails with ClassCastException when run.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Trace;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.car.app.navigation.NavigationManager;
import androidx.car.app.navigation.NavigationManagerCallback;

import com.braze.ui.inappmessage.views.InAppMessageHtmlBaseView;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.installations.FirebaseInstallations;
import com.mapbox.maps.NativeMapImpl;
import com.mapbox.maps.plugin.gestures.GesturesPluginImpl;
import com.mapbox.maps.renderer.FpsManager;
import com.mapbox.search.record.LocalDataProviderImpl;
import com.solnoria.auto.map.MapboxErrorListener;
import com.solnoria.bluetooth.firmwareupdate.bletransport.BleTransportFirmwareUpdateHandler$startDfuInternal$dfuCallback$1;
import com.solnoria.moving_poi.EmergencyDrive;
import com.solnoria.ui.devices.FragmentDevices;

import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Future;

import kotlin.collections.CollectionsKt;

import zendesk.messaging.android.internal.conversationscreen.messagelog.MessageLogView;
import zendesk.ui.android.conversation.receipt.MessageReceiptView;

public final class ActionRunnable
implements Runnable {
    /**
     * The object the selected case works on; its runtime type must match what the case for
     * taskType casts it to, and only case 18 accepts null.
     */
    public final Object payload;
    /**
     * Selects the switch case in run(); any value outside 0 to 28 takes the default branch.
     */
    public final int taskType;

    /**
     * Builds a case-7 task; only the message is stored, and run() later delivers it to its target.
     */
    public ActionRunnable(PlayerCore player, TargetMessage message) {
        this.taskType = 7;
        this.payload = message;
    }

    /**
     * General form: the caller picks the case and must supply a payload of the type that case
     * casts to.
     */
    public ActionRunnable(Object payload, int taskType) {
        this.taskType = taskType;
        this.payload = payload;
    }

    /**
     * Always builds a case-6 task with the player as payload, whatever int is passed.
     */
    public ActionRunnable(PlayerCore player, int taskType) {
        this.taskType = 6;
        this.payload = player;
    }

    /**
     * Loads the emoji font described by the Subscriber payload, turns it into a Typeface plus
     * metadata, and passes the result to the loader's callback; every failure, including those
     * thrown here, goes to onFailed instead, and cleanUp runs after either outcome.
     */
    private final void loadEmojiFont() {
        Subscriber loader = (Subscriber) this.payload;
        // Returns at once when no callback is registered, since nothing could receive the result;
        // the check is made under the loader's lock.
        synchronized (loader.lock) {
            if (loader.callback == null) {
                return;
            }
        }
        try {
            FontEntry font = loader.retrieveFontInfo();
            int resultCode = font.resultCode;
            if (resultCode == 2) {
                // only waits until the lock is free
                synchronized (loader.lock) {}
            }
            // Any code other than 0 is a failure, so code 2 also ends here after the wait; for
            // example code 1 throws with the text ending in (1).
            if (resultCode != 0) {
                throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
            }
            TransformDelegate metadata;
            try {
                // Trace sections nest: this outer one closes in the finally further down and the
                // inner ones close in their own finally blocks, so begin and end calls stay paired
                // even when a step throws.
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                Context context = loader.context;
                loader.fontHelper.getClass();
                FontEntry[] fonts = new FontEntry[]{font};
                Trace.beginSection(Repository.sectionName("TypefaceCompat.createFromFontInfo"));
                Typeface typeface;
                try {
                    typeface = TypefaceFactory.impl.createFromFontInfo(context, fonts, 0);
                } finally {
                    Trace.endSection();
                }
                // Both the memory-mapped file and the typeface are needed; either one being null
                // aborts with an exception that reaches onFailed.
                MappedByteBuffer buffer = Repository.mapFile(loader.context, font.uri);
                if (buffer == null || typeface == null) {
                    throw new RuntimeException("Unable to open file.");
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create");
                    metadata = new TransformDelegate(typeface, ReflectionUtils2.readMetadata(buffer));
                } finally {
                    Trace.endSection();
                }
            } finally {
                Trace.endSection();
            }
            // The callback is read again under the lock and null-checked, so it gets the result
            // only if it is still registered at this point.
            synchronized (loader.lock) {
                Lock2 callback = loader.callback;
                if (callback != null) {
                    callback.onLoaded(metadata);
                }
            }
            loader.cleanUp();
        }
        catch (Throwable throwable) {
            synchronized (loader.lock) {
                Lock2 callback = loader.callback;
                if (callback != null) {
                    callback.onFailed(throwable);
                }
            }
            loader.cleanUp();
        }
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            // Reached for any taskType not listed below, such as 29 or -1; the payload must then
            // be a NavigationManager.
            default: {
                NavigationManager.c((NavigationManager) this.payload);
                break;
            }
            case 28: {
                ((NavigationManagerCallback) this.payload).onAutoDriveEnabled();
                break;
            }
            case 27: {
                NativeMapImpl.a((NativeMapImpl) this.payload);
                break;
            }
            case 26: {
                View textView = (TextView) this.payload;
                int receiptState = MessageReceiptView.e;
                // 0 is View.VISIBLE, so this only makes the text view visible.
                textView.setVisibility(0);
                break;
            }
            case 25: {
                View imageView = (ImageView) this.payload;
                int receiptState = MessageReceiptView.e;
                // Fades the image to full opacity: it waits 100 ms, then animates linearly for 200
                // ms.
                imageView.animate().alpha(1.0f).setStartDelay(100L).setDuration(200L)
                        .setInterpolator(new LinearInterpolator()).start();
                break;
            }
            case 24: {
                MessageLogView logView = (MessageLogView) this.payload;
                MessageLogState logState = logView.e;
                View view = logView.a;
                // lastIndex and lastPosition both equal the index of the newest entry; when the
                // list is empty they are -1 and the near-end check is skipped.
                int lastIndex = logState.listState.entries.size() - 1;
                int size = logView.e.listState.entries.size();
                int lastPosition = size - 1;
                boolean scrolled = false;
                if (lastPosition >= 0) {
                    int lastVisible = logView.f.V0();
                    LogEntry last = (LogEntry) CollectionsKt.lastOrNull(logView.e.listState.entries);
                    int previousPosition = size - 2;
                    LogEntry previous = (LogEntry) CollectionsKt.getOrNull(logView.e.listState.entries, previousPosition);
                    // keeps following the newest entries while the list is shown near its end
                    boolean nearEnd;
                    // After a quick reply that follows a text entry, any of the last three
                    // positions counts as near the end; otherwise only the second-last does. With
                    // 10 entries the first rule accepts 9, 8 or 7, the second only 8.
                    if (last instanceof QuickReplyEntry && previous instanceof TextEntry) {
                        nearEnd = lastVisible == lastPosition || lastVisible == previousPosition || lastVisible == size - 3;
                    } else {
                        nearEnd = lastVisible == previousPosition;
                    }
                    if (nearEnd) {
                        logView.n(lastIndex, false);
                        // A delayed scroll is posted only when the view is laid out with no layout
                        // pending; otherwise a layout listener defers it until layout happens.
                        if (view.isLaidOut() && !view.isLayoutRequested()) {
                            if (!logView.e.listState.entries.isEmpty()) {
                                view.postDelayed(new ScrollRunnable(logView, 0), 1500L);
                            }
                        } else {
                            view.addOnLayoutChangeListener(new ScrollLayoutListener(logView, 0));
                        }
                        scrolled = true;
                    }
                }
                // When the near-end rule did not fire, the list can still scroll if autoScroll is
                // set, using the same posting rule with mode 1 instead of 0.
                if (!scrolled && logView.e.listState.autoScroll) {
                    if (view.isLaidOut() && !view.isLayoutRequested()) {
                        MessageListState listState = logView.e.listState;
                        if (listState.autoScroll && !listState.entries.isEmpty()) {
                            view.postDelayed(new ScrollRunnable(logView, 1), 1500L);
                        }
                    } else {
                        view.addOnLayoutChangeListener(new ScrollLayoutListener(logView, 1));
                    }
                }
                String lastText = "";
                ArrayList announceable = new ArrayList<>();
                // Keeps only entry kinds that have an announcement below, so later checks see the
                // newest announceable entry, not necessarily the newest entry.
                for (Object item : logView.e.listState.entries) {
                    LogEntry entry = (LogEntry) item;
                    if (entry instanceof TextEntry || entry instanceof FileEntry || entry instanceof ImageEntry
                            || entry instanceof FormEntry || entry instanceof QuickReplyEntry || entry instanceof CarouselEntry) {
                        announceable.add(item);
                    }
                }
                // Only the last announceable entry is announced, and only while announcing is
                // enabled in the list state.
                if (!announceable.isEmpty() && logView.e.listState.announceEnabled) {
                    LogEntry entry = (LogEntry) CollectionsKt.last(announceable);
                    if (entry instanceof TextEntry) {
                        TextEntry textEntry = (TextEntry) entry;
                        // Outbound text is not announced; inbound text passes the author and the
                        // message text, and the text stays empty when the content is not text or
                        // has none.
                        if (textEntry.direction == MessageDirection.INBOUND) {
                            ChatMessage message = textEntry.message;
                            String authorName = message.author.displayName;
                            MessageContent content = message.content;
                            if (content instanceof TextContent) {
                                String text = ((TextContent) content).text;
                                if (text != null) {
                                    lastText = text;
                                }
                            }
                            logView.m(2132019558, authorName, lastText);
                        }
                    } else if (entry instanceof FileEntry) {
                        FileEntry fileEntry = (FileEntry) entry;
                        ChatMessage message = fileEntry.message;
                        MessageContent content = message.content;
                        if (fileEntry.direction == MessageDirection.INBOUND) {
                            MessageAuthor author = message.author;
                            FileContent fileContent = content instanceof FileContent ? (FileContent) content : null;
                            if (fileContent != null) {
                                String name = fileContent.name;
                                // A file with a non-empty name is announced with author and file
                                // name, and run returns here; otherwise the author alone is passed
                                // on.
                                if (name != null && name.length() > 0) {
                                    Context context = view.getContext();
                                    String string = context.getString(2132019468, author.displayName, fileContent.name);
                                    ViewAnnouncer.announce(view, string);
                                    return;
                                }
                            }
                            logView.m(2132019470, author.displayName, "");
                        }
                    } else if (entry instanceof ImageEntry) {
                        ImageEntry imageEntry = (ImageEntry) entry;
                        if (imageEntry.direction == MessageDirection.INBOUND) {
                            ChatMessage message = imageEntry.message;
                            String authorName = message.author.displayName;
                            MessageContent content = message.content;
                            if (content instanceof ImageContent) {
                                String caption = ((ImageContent) content).caption;
                                if (caption != null) {
                                    lastText = caption;
                                }
                            }
                            logView.m(2132019465, authorName, lastText);
                        }
                    } else if (entry instanceof FormEntry) {
                        FormEntry formEntry = (FormEntry) entry;
                        if (formEntry.direction == MessageDirection.INBOUND) {
                            logView.m(2132019467, formEntry.message.author.displayName, "");
                        }
                    } else if (entry instanceof QuickReplyEntry) {
                        // Quick replies are announced whatever their direction: the label is
                        // prefixed with the preceding text entry's text when there is one, then
                        // the formatted options are appended.
                        String label = view.getContext().getString(2132019478);
                        String optionTemplate = view.getContext().getString(2132019572);
                        LogEntry previous = (LogEntry) CollectionsKt.getOrNull(announceable, announceable.size() - 2);
                        if (previous instanceof TextEntry) {
                            MessageContent content = ((TextEntry) previous).message.content;
                            String text = null;
                            if (content instanceof TextContent) {
                                text = ((TextContent) content).text;
                            }
                            label = text + " " + label;
                        }
                        String options = CollectionsKt.r((Iterable) ((QuickReplyEntry) entry).options, ",", null, null,
                                new FormatFunction(optionTemplate, 17), 30);
                        ViewAnnouncer.announce(view, label + options);
                    } else if (entry instanceof CarouselEntry) {
                        CarouselEntry carouselEntry = (CarouselEntry) entry;
                        ChatMessage message = carouselEntry.message;
                        if (carouselEntry.direction == MessageDirection.INBOUND) {
                            MessageContent content = message.content;
                            if (content instanceof CarouselContent) {
                                Resources resources = logView.getContext().getResources();
                                List items = ((CarouselContent) content).items;
                                // The quantity string is chosen by the item count, so one item and
                                // several items can use different wording; the author and the
                                // count fill its arguments.
                                String quantityString = resources.getQuantityString(2131886081, items.size(),
                                        message.author.displayName, items.size());
                                ViewAnnouncer.announce(view, quantityString);
                            }
                        }
                    }
                }
                break;
            }
            case 23: {
                BleConnection connection = (BleConnection) this.payload;
                // Invokes each pending callback in list order while holding the connection's
                // monitor, so the loop does not interleave with other code synchronized on the
                // same connection.
                synchronized (connection) {
                    Iterator iterator = connection.pendingCallbacks.iterator();
                    while (iterator.hasNext()) {
                        ((QueuedCallback) iterator.next()).invoke();
                    }
                }
                break;
            }
            case 22: {
                MaterialButton.b((MaterialButton) this.payload);
                break;
            }
            case 21: {
                MapboxErrorListener.runPosted((MapboxErrorListener) this.payload);
                break;
            }
            case 20: {
                ((DeferredTask) this.payload).execute();
                break;
            }
            case 19: {
                LocalDataProviderImpl.i((LocalDataProviderImpl) this.payload);
                break;
            }
            case 18: {
                CancellableTask task = (CancellableTask) this.payload;
                // A null payload is allowed here and does nothing.
                if (task != null) {
                    task.cancel(null);
                }
                break;
            }
            case 17: {
                InAppMessageHtmlBaseView.f((WebView) this.payload);
                break;
            }
            case 16: {
                ((StartableTask) this.payload).start();
                break;
            }
            case 15: {
                GesturesPluginImpl.a((GesturesPluginImpl) this.payload);
                break;
            }
            case 14: {
                ((Future) this.payload).cancel(false);
                break;
            }
            case 13: {
                for (FragmentLifecycleListener listener : (ArrayList<FragmentLifecycleListener>) ((androidx.fragment.app.z) this.payload).o) {
                    listener.getClass();
                }
                break;
            }
            case 12: {
                FragmentDevices.runPosted((FragmentDevices) this.payload);
                break;
            }
            case 11: {
                FpsManager.a((FpsManager) this.payload);
                break;
            }
            case 10: {
                loadEmojiFont();
                break;
            }
            case 9: {
                UpgradeListener listener = (BleTransportFirmwareUpdateHandler$startDfuInternal$dfuCallback$1) ((FirmwareUpdateTask) this.payload).dfuCallback;
                // The firmware-update callback may be absent; then completion is simply not
                // reported.
                if (listener != null) {
                    listener.onUpgradeCompleted();
                }
                break;
            }
            case 8: {
                FirebaseInstallations.d((FirebaseInstallations) this.payload);
                break;
            }
            case 7: {
                TargetMessage message = (TargetMessage) this.payload;
                try {
                    // only waits until the message's lock is free
                    synchronized (message) {}
                    // markProcessed(true) runs in the finally, so the message counts as processed
                    // even when its handler throws; a PlayerFailureException is then logged and
                    // passed on to Log2.propagate.
                    try {
                        message.target.handleMessage(message.type, message.content);
                    } finally {
                        message.markProcessed(true);
                    }
                }
                catch (PlayerFailureException failure) {
                    FlowStateKt.logError("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", failure);
                    Log2.propagate(failure);
                }
                break;
            }
            case 6: {
                SessionController controller = ((PlayerCore) this.payload).sessionController;
                // Sends event code 1034 stamped with the controller's current event time.
                controller.sendEvent(controller.currentEventTime(), 1034, new ListenerEvent(4));
                break;
            }
            case 5: {
                PlayerSession session = (PlayerSession) this.payload;
                PlayerStateHolder state = session.state;
                Context context = session.context;
                int generateAudioSessionId = AudioServices.getAudioManager(context).generateAudioSessionId();
                // generateAudioSessionId returns -1 (AudioManager.ERROR) when no id can be made;
                // that is stored as 0, so -1 becomes 0 while 57 stays 57.
                Integer sessionId = (Integer) (state.audioSessionId = generateAudioSessionId == -1 ? 0 : generateAudioSessionId);
                StateUpdateRunnable update = new StateUpdateRunnable(state, sessionId, 0);
                HandlerMessenger messenger = (HandlerMessenger) state.messenger;
                // The update is posted only while the handler's looper thread is alive, so nothing
                // is queued to a thread that has ended.
                if (messenger.handler.getLooper().getThread().isAlive()) {
                    messenger.post(update);
                }
                break;
            }
            case 4: {
                EmergencyDrive.runPosted((EmergencyDrive) this.payload);
                break;
            }
            case 3: {
                DropdownController controller = (DropdownController) this.payload;
                boolean popupShowing = controller.autoCompleteView.isPopupShowing();
                // The popup state is passed to updateDropdown first and stored afterwards, so
                // during the update lastPopupShowing still holds the previous state.
                controller.updateDropdown(popupShowing);
                controller.lastPopupShowing = popupShowing;
                break;
            }
            case 2: {
                ((SearchController) this.payload).reflector.update();
                break;
            }
            case 1: {
                androidx.fragment.app.g effect = (androidx.fragment.app.g) this.payload;
                if (androidx.fragment.app.z.M(2)) {
                    Log.v("FragmentManager", "Transition for all operations has completed");
                }
                // Marks the operation of every transition entry as completed, passing this effect
                // along.
                Iterator iterator = effect.c.iterator();
                while (iterator.hasNext()) {
                    ((TransitionEntry) iterator.next()).operation.markCompleted(effect);
                }
                break;
            }
            case 0: {
                // Dispatches the list payload with kind 4.
                ListDispatcher.dispatch(4, (ArrayList) this.payload);
                break;
            }
        }
    }
}
