/*
 * Packs many small one-argument callbacks into one Function1. The constructor stores a kind code
 * and a target object, and invoke switches on that code, casting the target and the argument to
 * the types that branch expects. Branches 4 through 18 take a state or result object as target and
 * an ActionCollector as argument. They append zero or more actions to the collector's list in a
 * fixed order and return Unit. Branch 3 formats an edit command into a one-line description marked
 * against the target command, and branch 20 closes an array of closeables. The remaining branches
 * pass the target and argument to a handler on a fragment, library class or resolver and return
 * its result.
 */
package unnamed;

import android.view.View;

import com.solnoria.PoiUiEvent;
import com.solnoria.devtools.FragmentDeviceTest;
import com.solnoria.map.alarm.BlackScreenAlarmManager;
import com.solnoria.map.alarm.MapAlarmManager;
import com.solnoria.poi.BlackScreenDetection;
import com.solnoria.ui.activatedevice.BuyOrActivateDeviceViewModel;
import com.solnoria.ui.activatedevice.FragmentActivateOrBuy;
import com.solnoria.ui.main.FragmentBlackScreen;
import com.solnoria.ui.main.FragmentMap;
import com.solnoria.ui.tripinfo.FragmentAllTripsSelection;
import com.solnoria.ui.usermanagment.FragmentMembership;
import com.solnoria.ui.usermanagment.MembershipViewModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;

import okhttp3.internal.cache.DiskLruCache;

import okio.ForwardingFileSystem;
import okio.Path;

public final class ActionDispatcher implements Function1 {
    /**
     * Selects the branch of invoke. Values 0 through 28 each have their own case, and any other
     * value falls to the default branch.
     */
    public final int kind;
    /**
     * Captured object whose type must match the cast in its kind's branch. A mismatched kind and
     * target pair fails with ClassCastException only when invoke runs, not at construction.
     */
    public final Object target;

    public ActionDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Fixes kind 3, the edit command formatter, with the given command as the one to mark in the
     * output.
     */
    public ActionDispatcher(ResultCallback3 resultCallback3, EditCommandHolder editCommandHolder) {
        this.kind = 3;
        this.target = resultCallback3;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        String str2;
        switch (this.kind) {
            case 0:
                // Kinds 0 and 22 hand the target and argument to methods of the cache and
                // file-system classes and return their result unchanged.
                return DiskLruCache.a((DiskLruCache) this.target, (IOException) obj);
            case 1:
                ((ClosableSink) this.target).closed = true;
                return Unit.INSTANCE;
            case 2:
                LifecycleCallbackAction lifecycleCallbackAction = (LifecycleCallbackAction) this.target;
                Dismissal dismissal = (Dismissal) obj;
                // The argument is cast to Dismissal, so any other type fails, but its contents are
                // never read and only the captured action runs.
                lifecycleCallbackAction.invoke();
                return Unit.INSTANCE;
            case 3:
                ResultCallback3 resultCallback3 = (ResultCallback3) this.target;
                ResultCallback3 resultCallback32 = (ResultCallback3) obj;
                // This is a reference comparison, so only the very same command object gets the "
                // > " marker and an equal but distinct command gets three spaces. Both prefixes
                // are three characters wide, so the descriptions line up.
                String str3 = resultCallback3 == resultCallback32 ? " > " : "   ";
                if (resultCallback32 instanceof CommitTextCommand) {
                    // Only the text length is written, never the text itself. Committing "hello"
                    // with cursor 1 builds "CommitTextCommand(text.length=5, newCursorPosition="
                    // and passes 1 and ')' to CommandStrings.finishWithCursor to finish it.
                    StringBuilder sb = new StringBuilder("CommitTextCommand(text.length=");
                    CommitTextCommand commitTextCommand = (CommitTextCommand) resultCallback32;
                    sb.append(commitTextCommand.text.text.length());
                    sb.append(", newCursorPosition=");
                    str2 = CommandStrings.finishWithCursor(sb, commitTextCommand.newCursorPosition, ')');
                } else if (resultCallback32 instanceof SetComposingTextCommand) {
                    StringBuilder sb2 = new StringBuilder("SetComposingTextCommand(text.length=");
                    SetComposingTextCommand setComposingTextCommand = (SetComposingTextCommand) resultCallback32;
                    sb2.append(setComposingTextCommand.text.text.length());
                    sb2.append(", newCursorPosition=");
                    str2 = CommandStrings.finishWithCursor(sb2, setComposingTextCommand.newCursorPosition, ')');
                } else if (resultCallback32 instanceof ComposingRegionCommand) {
                    str2 = ((ComposingRegionCommand) resultCallback32).toString();
                } else if (resultCallback32 instanceof DeleteSurroundingCommand) {
                    str2 = ((DeleteSurroundingCommand) resultCallback32).toString();
                } else if (resultCallback32 instanceof DeleteSurroundingCodePointsCommand) {
                    str2 = ((DeleteSurroundingCodePointsCommand) resultCallback32).toString();
                } else if (resultCallback32 instanceof SelectionCommand) {
                    str2 = ((SelectionCommand) resultCallback32).toString();
                } else if (resultCallback32 instanceof FinishComposingTextCommand) {
                    str2 = "FinishComposingTextCommand()";
                } else if (resultCallback32 instanceof DeleteAllCommand) {
                    str2 = "DeleteAllCommand()";
                } else {
                    // Commands outside the known types are named by their Kotlin simple name. That
                    // name is null for anonymous classes, which is why the fallback text exists.
                    String simpleName = Reflection.getOrCreateKotlinClass(resultCallback32.getClass()).getSimpleName();
                    if (simpleName == null) {
                        simpleName = "{anonymous EditCommand}";
                    }
                    str2 = "Unknown EditCommand: ".concat(simpleName);
                }
                // The result is the prefix plus the description, for example "
                // DeleteAllCommand()" when the argument is a DeleteAllCommand other than the
                // target.
                return str3.concat(str2);
            case 4:
                ActionsState actionsState = (ActionsState) this.target;
                ActionCollector collector = (ActionCollector) obj;
                // Calling getClass() on the collector serves as a null check: a null argument
                // throws NullPointerException before any action is added. The same pattern repeats
                // in every collector branch.
                collector.getClass();
                ArrayList arrayList = collector.actions;
                LoadState loadState = actionsState.loadState;
                List list;
                // A loaded state supplies the list to ThunkInvoker, and an empty state substitutes
                // an empty list. Any other LoadState subtype goes to
                // KindedFactory.throwNoWhenBranch, and the branch returns null without adding
                // anything.
                if (loadState instanceof LoadedState) {
                    list = (List) ((LoadedState) loadState).value;
                } else {
                    if (!(loadState instanceof EmptyState)) {
                        KindedFactory.throwNoWhenBranch();
                        return null;
                    }
                    list = CollectionsKt.emptyList();
                }
                arrayList.add(new ThunkInvoker(15, list, actionsState).invoke());
                ConversationDetails conversationDetails = actionsState.details;
                // Details are optional. When present, an ItemSelection is appended after the list
                // action, so the list action comes first.
                if (conversationDetails != null) {
                    arrayList.add(new ItemSelection(conversationDetails));
                }
                return Unit.INSTANCE;
            case 5:
                ItemStateHolderE itemStateHolderE = (ItemStateHolderE) this.target;
                ActionCollector collector2 = (ActionCollector) obj;
                collector2.getClass();
                ArrayList arrayList2 = collector2.actions;
                LoadState loadState2 = itemStateHolderE.loadState;
                if (loadState2 instanceof LoadedState) {
                    // Both states add exactly one action, built by ActionFactoryA with variant 0
                    // for loaded and variant 1 for empty.
                    arrayList2.add(new ActionFactoryA(itemStateHolderE, 0).invoke());
                } else {
                    if (!(loadState2 instanceof EmptyState)) {
                        KindedFactory.throwNoWhenBranch();
                        return null;
                    }
                    arrayList2.add(new ActionFactoryA(itemStateHolderE, 1).invoke());
                }
                return Unit.INSTANCE;
            case 6:
                ItemStateHolder itemStateHolder = (ItemStateHolder) this.target;
                ActionCollector collector3 = (ActionCollector) obj;
                collector3.getClass();
                // Only a loaded state adds an action. Any other state adds nothing and still
                // returns Unit, unlike the branches that dispatch on both states.
                if (itemStateHolder.loadState instanceof LoadedState) {
                    collector3.actions.add(new DeferredAction(itemStateHolder, 5).invoke());
                }
                return Unit.INSTANCE;
            case 7:
                ItemStateTrigger itemStateTrigger = (ItemStateTrigger) this.target;
                ActionCollector collector4 = (ActionCollector) obj;
                collector4.getClass();
                ArrayList arrayList3 = collector4.actions;
                // The unconditional action goes first, then an optional ItemSelection for the
                // details, in the same order as branch 4.
                arrayList3.add(new DeferredAction(itemStateTrigger, 7).invoke());
                ConversationDetails conversationDetails2 = itemStateTrigger.details;
                if (conversationDetails2 != null) {
                    arrayList3.add(new ItemSelection(conversationDetails2));
                }
                return Unit.INSTANCE;
            case 8:
                ItemActionHolder itemActionHolder = (ItemActionHolder) this.target;
                ActionCollector collector5 = (ActionCollector) obj;
                collector5.getClass();
                LoadState loadState3 = itemActionHolder.loadState;
                if (loadState3 instanceof LoadedState) {
                    CursorType cursorType = (CursorType) ((LoadedState) loadState3).value;
                    // Exactly one item is required. With one item, a SingleItemAction for it is
                    // added; zero items, two or more items, or a non-loaded state add nothing.
                    if (cursorType.items.size() == 1) {
                        collector5.actions.add(new SingleItemAction((ConversationDetails) CollectionsKt.first(cursorType.items)));
                    }
                }
                return Unit.INSTANCE;
            case 9:
                StateHolderA stateHolderA = (StateHolderA) this.target;
                ActionCollector collector6 = (ActionCollector) obj;
                collector6.getClass();
                ArrayList arrayList4 = collector6.actions;
                LoadState loadState4 = stateHolderA.loadState;
                if (loadState4 instanceof LoadedState) {
                    // The LoadState itself, not the holder, goes to ActionFactoryB. This branch
                    // uses variant 0 for loaded and 1 for empty, while branch 15 uses 2 and 3.
                    arrayList4.add(new ActionFactoryB(loadState4, 0).invoke());
                } else {
                    if (!(loadState4 instanceof EmptyState)) {
                        KindedFactory.throwNoWhenBranch();
                        return null;
                    }
                    arrayList4.add(new ActionFactoryB(loadState4, 1).invoke());
                }
                return Unit.INSTANCE;
            case 10:
                ItemTrigger itemTrigger = (ItemTrigger) this.target;
                ActionCollector collector7 = (ActionCollector) obj;
                collector7.getClass();
                ArrayList arrayList5 = collector7.actions;
                // Actions are appended in a fixed order: an optional header action, the body
                // action, the footer ItemSelection, then at most one web view action.
                if (itemTrigger.hasHeader) {
                    arrayList5.add(new ActionFactoryC(itemTrigger, 0).invoke());
                }
                arrayList5.add(new ActionFactoryC(itemTrigger, 1).invoke());
                arrayList5.add(new ItemSelection(itemTrigger.footer));
                // Look up the web view component flagged to open on receive; for paged content the last match wins
                Object openOnReceiveComponent = null;
                UiContent content = itemTrigger.source.content;
                if (content instanceof ListUiContent) {
                    List components = ((ListUiContent) content).components;
                    if (components != null) {
                        openOnReceiveComponent = UiComponents.findOpenOnReceiveWebView(components);
                    }
                } else if (content instanceof FormUiContent) {
                    List components = ((FormUiContent) content).components;
                    if (components != null) {
                        openOnReceiveComponent = UiComponents.findOpenOnReceiveWebView(components);
                    }
                } else if (content instanceof PagedUiContent) {
                    Iterator iterator = ((Iterable) ((PagedUiContent) content).pages).iterator();
                    while (iterator.hasNext()) {
                        // With two pages holding flagged web views, X on the first and Y on the
                        // second, the scan ends holding Y. Unflagged web views and other
                        // components are skipped.
                        for (UiComponent component : (List<UiComponent>) ((UiPage) iterator.next()).components) {
                            if (component instanceof WebViewComponent && ((WebViewComponent) component).openOnReceive) {
                                openOnReceiveComponent = component;
                            }
                        }
                    }
                }
                // Content of any other type leaves the value null, and then no web view action is
                // added.
                WebViewComponent openOnReceiveWebViewComponent = (WebViewComponent) openOnReceiveComponent;
                if (openOnReceiveWebViewComponent != null) {
                    arrayList5.add(new ThunkInvoker(14, openOnReceiveWebViewComponent, itemTrigger).invoke());
                }
                return Unit.INSTANCE;
            case 11:
                AttachmentDownloadStarted attachmentDownloadStarted = (AttachmentDownloadStarted) this.target;
                ActionCollector collector8 = (ActionCollector) obj;
                collector8.getClass();
                ConversationDetails conversationDetails3 = attachmentDownloadStarted.conversation;
                ArrayList arrayList6 = collector8.actions;
                // Nothing is added when the download event carries no conversation.
                if (conversationDetails3 != null) {
                    arrayList6.add(new ItemSelection(conversationDetails3));
                }
                return Unit.INSTANCE;
            case 12:
                StateHolderB stateHolderB = (StateHolderB) this.target;
                ActionCollector collector9 = (ActionCollector) obj;
                collector9.getClass();
                LoadState loadState5 = stateHolderB.loadState;
                // An empty state is forwarded as is. A loaded state is replaced by a new
                // LoadedState holding Unit, so StateAction learns only that loading finished, not
                // the loaded value. Other subtypes go to KindedFactory.throwNoWhenBranch.
                if (!(loadState5 instanceof EmptyState)) {
                    if (!(loadState5 instanceof LoadedState)) {
                        KindedFactory.throwNoWhenBranch();
                        return null;
                    }
                    loadState5 = new LoadedState(Unit.INSTANCE);
                }
                collector9.actions.add(new StateAction(loadState5));
                return Unit.INSTANCE;
            case 13:
                ConversationRemovedResult conversationRemovedResult = (ConversationRemovedResult) this.target;
                ActionCollector collector10 = (ActionCollector) obj;
                collector10.getClass();
                ArrayList arrayList7 = collector10.actions;
                LoadState loadState6 = conversationRemovedResult.result;
                if (loadState6 instanceof LoadedState) {
                    arrayList7.add(new ConversationRemovedActionFactory(conversationRemovedResult, 0).invoke());
                } else {
                    if (!(loadState6 instanceof EmptyState)) {
                        KindedFactory.throwNoWhenBranch();
                        return null;
                    }
                    arrayList7.add(new ConversationRemovedActionFactory(conversationRemovedResult, 1).invoke());
                }
                return Unit.INSTANCE;
            case 14:
                UserAccessRevoked2 userAccessRevoked2 = (UserAccessRevoked2) this.target;
                ActionCollector collector11 = (ActionCollector) obj;
                collector11.getClass();
                // The condition is reversed here: this branch acts only on an empty state and adds
                // nothing when loaded.
                if (userAccessRevoked2.state instanceof EmptyState) {
                    collector11.actions.add(new DeferredAction(userAccessRevoked2, 10).invoke());
                }
                return Unit.INSTANCE;
            case 15:
                StateHolderD stateHolderD = (StateHolderD) this.target;
                ActionCollector collector12 = (ActionCollector) obj;
                collector12.getClass();
                ArrayList arrayList8 = collector12.actions;
                LoadState loadState7 = stateHolderD.loadState;
                if (loadState7 instanceof LoadedState) {
                    arrayList8.add(new ActionFactoryB(loadState7, 2).invoke());
                } else {
                    if (!(loadState7 instanceof EmptyState)) {
                        KindedFactory.throwNoWhenBranch();
                        return null;
                    }
                    arrayList8.add(new ActionFactoryB(loadState7, 3).invoke());
                }
                return Unit.INSTANCE;
            case 16:
                LoadedStateTrigger loadedStateTrigger = (LoadedStateTrigger) this.target;
                ActionCollector collector13 = (ActionCollector) obj;
                collector13.getClass();
                if (loadedStateTrigger.state instanceof LoadedState) {
                    collector13.actions.add(new DeferredAction(loadedStateTrigger, 8).invoke());
                }
                return Unit.INSTANCE;
            case 17:
                RefreshTrigger refreshTrigger = (RefreshTrigger) this.target;
                ActionCollector collector14 = (ActionCollector) obj;
                collector14.getClass();
                // There is no state check, so the refresh action is added on every call.
                collector14.actions.add(new DeferredAction(refreshTrigger, 6).invoke());
                return Unit.INSTANCE;
            case 18:
                GetConversationResult getConversationResult = (GetConversationResult) this.target;
                ActionCollector collector15 = (ActionCollector) obj;
                collector15.getClass();
                if (getConversationResult.result instanceof LoadedState) {
                    collector15.actions.add(new DeferredAction(getConversationResult, 9).invoke());
                }
                return Unit.INSTANCE;
            case 19:
                Settings2 settings2 = (Settings2) this.target;
                ((SettingsHost) obj).getClass();
                // The host argument is only null-checked, and the stored value is returned as is.
                return settings2.value;
            case 20:
                ArrayCloser arrayCloser = (ArrayCloser) this.target;
                DisposalScope disposalScope = (DisposalScope) obj;
                Object[] objArr = arrayCloser.closeables;
                int i = arrayCloser.count;
                // Closes the first count entries in array order, and slots at or past count are
                // never touched. If a close throws, the exception propagates and later entries are
                // not closed by this loop.
                for (int i2 = 0; i2 < i; i2++) {
                    ((Closeable2) objArr[i2]).close();
                }
                return Unit.INSTANCE;
            case 21:
                TypefaceResolver typefaceResolver = (TypefaceResolver) this.target;
                CacheKey cacheKey = (CacheKey) obj;
                // Builds a new key with null in its first slot and the other four fields copied
                // from the argument. It resolves that key and returns the resolved value from
                // getValue().
                return typefaceResolver.resolve(new CacheKey(null, cacheKey.weight, cacheKey.style, cacheKey.fontSynthesis, cacheKey.variationSettings)).getValue();
            case 22:
                return ForwardingFileSystem.a((ForwardingFileSystem) this.target, (Path) obj);
            case 23:
                // Kinds 23 to 28 forward to static handlers on fragments. In kinds 25, 27 and 28
                // the target is an alarm manager or membership state rather than the fragment.
                return FragmentActivateOrBuy.handleViewEvent((FragmentActivateOrBuy) this.target, (BuyOrActivateDeviceViewModel.ViewEvent) obj);
            case 24:
                return FragmentAllTripsSelection.navigateBack((FragmentAllTripsSelection) this.target, (View) obj);
            case 25:
                return FragmentBlackScreen.onBlackScreenDetectionChanged((BlackScreenAlarmManager) this.target, (BlackScreenDetection) obj);
            case 26:
                return FragmentDeviceTest.onBluetoothStateChanged((FragmentDeviceTest) this.target, (Boolean) obj);
            case 27:
                return FragmentMap.onPoiUiEvent((MapAlarmManager) this.target, (PoiUiEvent) obj);
            case 28:
                return FragmentMembership.handleViewState((MembershipState) this.target, (MembershipViewModel.ViewState) obj);
            default:
                FragmentMembership fragmentMembership = (FragmentMembership) this.target;
                // Only a null argument reaches logViewEvent, which receives the fragment alone.
                if (obj == null) {
                    return FragmentMembership.logViewEvent(fragmentMembership);
                }
                Failures.throwClassCast();
                return null;
        }
    }
}
