/*
 * Packs many unrelated zero-argument thunks into one Function0 class. switchId picks the branch in
 * invoke, and arg1 and arg2 hold that branch's two inputs, which each branch casts to the types it
 * expects. Many branches only forward to a static helper. Others do small tasks inline: building a
 * DataStore file path, walking an open-addressed set, unregistering a shared network callback,
 * placing a text-selection handle or opening a link. Any throwable leaves invoke unwrapped through
 * sneakyThrow. If a switchId is paired with the wrong inputs, the first cast throws
 * ClassCastException.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.textclassifier.TextClassification;

import com.braze.enums.DataStoreKey;
import com.braze.storage.ServerConfigDataStoreProvider$Companion;
import com.braze.support.WebContentUtils;
import com.braze.ui.actions.UriAction;
import com.braze.ui.actions.brazeactions.steps.StepData;
import com.braze.ui.support.ViewUtils;
import com.solnoria.bluetooth.solnoria_peripherals.lucid.SolnoriaLucid;
import com.solnoria.bluetooth.solnoria_peripherals.lucid.services.sharedvalues.characteristic.SharedValuesCharacteristic;
import com.solnoria.communication.CancellationReasonConfiguration;
import com.solnoria.devtools.TripControlsKt;
import com.solnoria.geospatial.types.way.TraversablePath;
import com.solnoria.login.SignInViewModel;
import com.solnoria.login.ui.SignUpDetailsScreenKt;
import com.solnoria.login.ui.SuccessScreen;
import com.solnoria.poi_detector.detector.upcomingSpeedLimitDetector.UpcomingSpeedLimitDetector;
import com.solnoria.speedlimitreporting.SelectLocationScreen;
import com.solnoria.ui.subscription.CancellationTiming;
import com.solnoria.ui.subscription.ConfirmOrderScreenKt;
import com.solnoria.ui.subscription.SubscriptionCancellation;
import com.solnoria.ui.tripinfo.RoadPricingHistoryFragmentKt;
import com.solnoria.ui.tripinfo.RoadPricingHistoryViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

public final class ThunkRunner implements Function0 {
    /**
     * Read on every invoke. Values 0 to 28 each have a case; any other value runs the
     * WebContentUtils default branch.
     */
    public final int switchId;

    /**
     * Untyped inputs. Whoever constructs the object must pair them with a switchId whose branch
     * casts them to matching types.
     */
    public final Object arg1;
    public final Object arg2;

    /**
     * Always selects case 24, the link-opening branch, with the annotated range and the URI opener
     * as its inputs.
     */
    public ThunkRunner(StyledSpanList styledSpanList, AnnotatedRange annotatedRange, UriOpener uriOpener) {
        this.switchId = 24;
        this.arg1 = annotatedRange;
        this.arg2 = uriOpener;
    }

    public ThunkRunner(int i, Object obj, Object obj2) {
        this.switchId = i;
        this.arg1 = obj;
        this.arg2 = obj2;
    }

    /**
     * Always selects case 20, which builds a MediaPlayerState from the flag and the change
     * callback.
     */
    public ThunkRunner(Boolean bool, Function1 function1) {
        this.switchId = 20;
        StateDefaults stateDefaults = PlayerStateConfig.defaults;
        this.arg1 = bool;
        this.arg2 = function1;
    }

    /**
     * Branches that only act return Unit.INSTANCE; the others return the value they build or
     * whatever their helper returns.
     */
    @Override
    public final Object invoke() {
        try {
            switch (this.switchId) {
                case 0:
                    FontResultCache fontResultCache = (FontResultCache) this.arg1;
                    PendingCallback pendingCallback = (PendingCallback) this.arg2;
                    // The pending callback runs only when the counter has reached zero; for any
                    // other count this branch does nothing.
                    if (((AtomicCounter) fontResultCache.counter).get() == 0) {
                        pendingCallback.invoke();
                    }
                    return Unit.INSTANCE;
                case 1:
                    String descriptorName = (String) this.arg1;
                    DescriptorOwner descriptorOwner = (DescriptorOwner) this.arg2;
                    // Builds a descriptor with no type parameters, using the primary kind and a
                    // builder tied to the owner.
                    return DescriptorFactory.buildSerialDescriptor(descriptorName, DescriptorKinds.PRIMARY_KIND,
                            new SerialDescriptor[0], new DescriptorBuilder(descriptorOwner, 4));
                // Only stores the function as the request's handler; nothing is called here.
                case 2:
                    ((ConnectionRequest) this.arg1).handler = (Function2) this.arg2;
                    return Unit.INSTANCE;
                case 3:
                    Context context = (Context) this.arg1;
                    PreferencesStoreSpec storeSpec = (PreferencesStoreSpec) this.arg2;
                    // These getClass calls act as null checks, so a null context or store name
                    // throws NullPointerException before any path is built.
                    context.getClass();
                    String storeName = storeSpec.name;
                    storeName.getClass();
                    String fileName = storeName.concat(".preferences_pb");
                    Context applicationContext = context.getApplicationContext();
                    StringBuilder sb = new StringBuilder("datastore/");
                    sb.append(fileName);
                    // Worked example: a store named settings gives the application files directory
                    // joined with datastore/settings.preferences_pb.
                    return new File(applicationContext.getFilesDir(), sb.toString());
                case 4:
                    MutableOpenHashSet hashSet = (MutableOpenHashSet) this.arg1;
                    ElementConsumer consumer = (ElementConsumer) this.arg2;
                    Object[] slotElements = hashSet.elements;
                    long[] slotMetadata = hashSet.metadata;
                    // Metadata longs are scanned as groups from index 0 through length - 2
                    // inclusive, so the final long is never read here. If there are fewer than two
                    // longs, nothing is walked.
                    int lastGroup = slotMetadata.length - 2;
                    // Walks the metadata in groups of 8 slots and offers every occupied slot's element.
                    if (lastGroup >= 0) {
                        int groupIndex = 0;
                        while (true) {
                            long groupBits = slotMetadata[groupIndex];
                            // Skips a whole group when every byte has its top bit set and its
                            // lowest bit clear. The slot loop would offer none of those bytes
                            // anyway, because it only accepts bytes below 128.
                            if ((((~groupBits) << 7) & groupBits & (-9187201950435737472L)) != -9187201950435737472L) {
                                // Worked example: for groups before lastGroup, the difference is
                                // negative, its complement is non-negative and >>> 31 gives 0, so
                                // 8 slots are scanned. On lastGroup, the difference is 0, ~0 is -1
                                // and >>> 31 gives 1, so 7 slots are scanned.
                                int slotCount = 8 - ((~(groupIndex - lastGroup)) >>> 31);
                                for (int slot = 0; slot < slotCount; slot++) {
                                    // A low byte below 128 marks an occupied slot. Its element
                                    // sits at groupIndex * 8 + slot; for example, group 2, slot 3
                                    // is index 19.
                                    if ((255 & groupBits) < 128) {
                                        Object element = slotElements[(groupIndex << 3) + slot];
                                        ((ChannelSender) consumer).offer(element);
                                    }
                                    // Moves the next slot's byte into the low position for the
                                    // test above.
                                    groupBits >>= 8;
                                }
                                // Only lastGroup can have fewer than 8 slots, so a partial group
                                // ends the walk.
                                if (slotCount != 8) {
                                    break;
                                }
                            }
                            if (groupIndex == lastGroup) {
                                break;
                            }
                            groupIndex++;
                        }
                    }
                    return Unit.INSTANCE;
                case 5:
                    OffsetStateHolder offsetHolder = (OffsetStateHolder) this.arg1;
                    ((TypefaceProvider) this.arg2).getClass();
                    // Resets the offset to a packed value of zero; the provider argument is only
                    // null-checked.
                    offsetHolder.offsetState.setValue(new PackedOffset2(0L));
                    return Unit.INSTANCE;
                case 6:
                    // This and the other single-call cases cast both inputs and return whatever
                    // the helper returns unchanged.
                    return RoadPricingHistoryFragmentKt.invokeTripClick((Function1) this.arg1, (RoadPricingHistoryViewModel.TripPricingInfo) this.arg2);
                case 7:
                    return SolnoriaLucid.processSharedValues((SolnoriaLucid) this.arg1, (SharedValuesCharacteristic) this.arg2);
                case 8:
                    String elementDescriptorName = (String) this.arg1;
                    ElementOwner elementOwner = (ElementOwner) this.arg2;
                    // Same shape as case 1, but with the default kind and an ElementBuilder; both
                    // pass an empty parameter array.
                    return DescriptorFactory.buildSerialDescriptor(elementDescriptorName, SerialKinds.DEFAULT_KIND,
                            new SerialDescriptor[0], new ElementBuilder(elementOwner, 0));
                case 9:
                    return SelectLocationScreen.launchLocationUpdate((CoroutineScopeHolder) this.arg1, (MutableStateHolder) this.arg2);
                case 10:
                    return SelectLocationScreen.updateSelection((SelectLocationScreen) this.arg1, (MutableStateHolder) this.arg2);
                case 11:
                    return ServerConfigDataStoreProvider$Companion.f((DataStoreKey) this.arg1, (ArrayList) this.arg2);
                case 12:
                    NetworkRequestListener listener = (NetworkRequestListener) this.arg1;
                    ConnectivityManager connectivityManager = (ConnectivityManager) this.arg2;
                    // Holds the shared lock while changing shared state. Removing the last
                    // listener also unregisters the shared callback, resets the registered flag
                    // and drops the cached capabilities. While other listeners remain, only this
                    // listener's entry is removed.
                    synchronized (SharedNetworkCallback.lock) {
                        Map map = SharedNetworkCallback.requests;
                        map.remove(listener);
                        if (map.isEmpty()) {
                            Logger2.get().debug(ConstraintLogging.TAG, "NetworkRequestConstraintController unregister shared callback");
                            connectivityManager.unregisterNetworkCallback(SharedNetworkCallback.callback);
                            SharedNetworkCallback.isRegistered = false;
                            SharedNetworkCallback.cachedCapabilities = null;
                            SharedNetworkCallback.hasCachedState = false;
                        }
                    }
                    return Unit.INSTANCE;
                case 13:
                    // Mode 0 opens the preferences file named by arg2 as private to the app;
                    // getClass then null-checks the result.
                    SharedPreferences sharedPreferences = ((Context) this.arg1).getSharedPreferences((String) this.arg2, 0);
                    sharedPreferences.getClass();
                    return sharedPreferences;
                case 14:
                    return SignUpDetailsScreenKt.dismissToastAndRun((SignInViewModel) this.arg1, (Function0) this.arg2);
                case 15:
                    return StepData.e((IntRange) this.arg1, (StepData) this.arg2);
                case 16:
                    return SubscriptionCancellation.onReasonSelected((SubscriptionCancellation) this.arg1, (CancellationReasonConfiguration) this.arg2);
                case 17:
                    return SubscriptionCancellation.onTimingSelected((SubscriptionCancellation) this.arg1, (CancellationTiming) this.arg2);
                case 18:
                    return SubscriptionCancellation.onUiState((SubscriptionCancellation) this.arg1, (UiState) this.arg2);
                case 19:
                    return SuccessScreen.onDone((SuccessScreen) this.arg1, (Function0) this.arg2);
                case 20:
                    Boolean flag = (Boolean) this.arg1;
                    StateDefaults playerDefaults = PlayerStateConfig.defaults;
                    Function1 onChange = (Function1) this.arg2;
                    return new MediaPlayerState(flag, onChange);
                case 21:
                    Context linkContext = (Context) this.arg1;
                    TextClassification textClassification = (TextClassification) this.arg2;
                    String text = textClassification.getText();
                    // The request code comes from the text's hashCode, or 0 when the text is null,
                    // so equal texts share a request code.
                    PendingIntent activity = PendingIntent.getActivity(linkContext, text != null ? text.hashCode() : 0, textClassification.getIntent(), 201326592);
                    if (Build.VERSION.SDK_INT >= 34) {
                        PendingIntentApi34.sendWithBackgroundStart(activity);
                    } else {
                        // send can throw the checked PendingIntent.CanceledException, which the
                        // catch in invoke rethrows unchanged.
                        activity.send();
                    }
                    return Unit.INSTANCE;
                case 22:
                    CoroutineScopeHolder coroutineScope = (CoroutineScopeHolder) this.arg1;
                    Function1 block = (Function1) this.arg2;
                    // Wraps block in a FetchTask and launches it on the given scope with the
                    // UNDISPATCHED start mode.
                    BuildersKt.launch(coroutineScope, null, StartMode.UNDISPATCHED, new FetchTask(block, null, 21), 1);
                    return Unit.INSTANCE;
                case 23:
                    // Computes the dragged handle's position clamped to its line; stays unspecified otherwise.
                    TextSelectionManager manager = (TextSelectionManager) this.arg1;
                    // The high 32 bits are read as an int width further down. A size equal to zero
                    // disables the distance check, so the handle is always placed.
                    long handleSize = ((PackedSize) ((MutableStateHolder) this.arg2).getValue()).packed;
                    DelayMillis dragPosition = manager.dragPosition();
                    long position = 9205357640488583168L;
                    if (dragPosition != null) {
                        long rawPosition = dragPosition.packedValue;
                        AnnotatedString annotatedText = manager.annotatedText();
                        if (annotatedText != null && annotatedText.text.length() != 0) {
                            DragHandle handle = (DragHandle) manager.draggingHandle.getValue();
                            int handleIndex;
                            if (handle == null) {
                                // A null handle gives -1, which skips placement and keeps the
                                // initial position.
                                handleIndex = -1;
                            } else {
                                handleIndex = CursorModeMapping.$EnumSwitchMapping$0[handle.ordinal()];
                            }
                            if (handleIndex != -1) {
                                long offsetBits;
                                // Table values 1 and 2 take the selection start from the high 32
                                // bits, and 3 takes the end from the low 32 bits. Any other value
                                // reaches noWhenBranchMatched before the null return.
                                if (handleIndex != 1 && handleIndex != 2) {
                                    if (handleIndex != 3) {
                                        KotlinErrors.noWhenBranchMatched();
                                        return null;
                                    }
                                    long endSelection = manager.value().selection;
                                    int endDefault = TextRangeUtil.DEFAULT;
                                    offsetBits = endSelection & 4294967295L;
                                } else {
                                    long startSelection = manager.value().selection;
                                    int startDefault = TextRangeUtil.DEFAULT;
                                    offsetBits = startSelection >> 32;
                                }
                                int offset = (int) offsetBits;
                                TextInputState inputState = manager.state;
                                if (inputState != null) {
                                    PageLayoutResult layoutResult = inputState.layoutResult();
                                    if (layoutResult != null) {
                                        TextInputState currentState = manager.state;
                                        if (currentState != null) {
                                            AnnotatedString layoutText = currentState.textDelegate.text;
                                            if (layoutText != null) {
                                                // Maps the selection offset into transformed text
                                                // and clamps it to the text length. For example, a
                                                // mapped offset of 14 in a 10-character text becomes
                                                // 10.
                                                int coerceIn = RangesKt.coerceIn(manager.offsetMapping.originalToTransformed(offset), 0, layoutText.text.length());
                                                // The drag x coordinate is the float whose raw bits
                                                // sit in the high 32 bits of the translated
                                                // position.
                                                float intBitsToFloat = Float.intBitsToFloat((int) (layoutResult.translatePosition(rawPosition) >> 32));
                                                CachedLayout cachedLayout = layoutResult.layout;
                                                ParagraphConstraints paragraphConstraints = cachedLayout.lines;
                                                int line = paragraphConstraints.lineForOffset(coerceIn);
                                                float left = cachedLayout.lineLeft(line);
                                                float right = cachedLayout.lineRight(line);
                                                // Clamps x between the line's edges; min and max
                                                // allow for lines whose left edge is greater than
                                                // their right. For example, left 40, right 10 and x
                                                // 55 give 40.
                                                float coerceIn2 = RangesKt.coerceIn(intBitsToFloat, Math.min(left, right), Math.max(left, right));
                                                // Places the handle only while the drag stays within
                                                // half the handle width of the clamped x; otherwise
                                                // the initial position is kept. The halving is
                                                // integer division, so a width of 21 allows a
                                                // distance of 10.
                                                if (PackedSize.equalsPacked(handleSize, 0L) || !(Math.abs(intBitsToFloat - coerceIn2) > ((int) (handleSize >> 32)) / 2)) {
                                                    float top = paragraphConstraints.lineTop(line);
                                                    // Worked example: line top 100 and bottom 140 give a
                                                    // centre y of 120.
                                                    float centerY = (paragraphConstraints.lineBottom(line) - top) / 2.0f + top;
                                                    // x goes into the high 32 bits and y into the low 32
                                                    // bits as raw float bits. The & on y stops sign
                                                    // extension from overwriting x.
                                                    position = ((long) Float.floatToRawIntBits(coerceIn2) << 32) | (Float.floatToRawIntBits(centerY) & 4294967295L);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    return new DelayMillis(position);
                case 24:
                    AnnotatedRange annotatedRange = (AnnotatedRange) this.arg1;
                    UriOpener uriOpener = (UriOpener) this.arg2;
                    LinkTarget link = (LinkTarget) annotatedRange.item;
                    // A URL link with a listener goes to openCustomTab. Without a listener, the
                    // URL opens through a plain VIEW intent on the opener's context.
                    if (link instanceof UrlLink) {
                        LinkClickListener urlListener = ((UrlLink) link).listener;
                        if (urlListener != null) {
                            ConfirmOrderScreenKt.openCustomTab(urlListener.first, urlListener.second, link);
                        } else {
                            try {
                                String url = ((UrlLink) link).url;
                                uriOpener.getClass();
                                try {
                                    uriOpener.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                                } catch (ActivityNotFoundException e) {
                                    // A device with no activity for the URL gets a report instead
                                    // of a crash.
                                    ErrorReporter2.report(ColorResolversKt.wrap("Can't open ", '.', url), e);
                                }
                            } catch (IllegalArgumentException ignored) {
                            }
                        }
                    } else if (link instanceof ClickableLink) {
                        // A clickable link without a listener does nothing.
                        LinkClickListener clickListener = ((ClickableLink) link).listener;
                        if (clickListener != null) {
                            ConfirmOrderScreenKt.openCustomTab(clickListener.first, clickListener.second, link);
                        }
                    }
                    return Unit.INSTANCE;
                case 25:
                    return TripControlsKt.invokeWithSliderValue((Function1) this.arg1, (FloatStateHolder) this.arg2);
                case 26:
                    return UpcomingSpeedLimitDetector.containsEntryPoint((List) this.arg1, (TraversablePath) this.arg2);
                case 27:
                    return UriAction.g((Uri) this.arg1, (Bundle) this.arg2);
                case 28:
                    return ViewUtils.f((View) this.arg1, (ViewGroup) this.arg2);
                default:
                    return WebContentUtils.j((File) this.arg1, (String) this.arg2);
            }
        } catch (Throwable t) {
            // Throws the original throwable unwrapped, so callers see the same type the branch
            // threw, checked or not.
            throw sneakyThrow(t);
        }
    }

    // Rethrows checked exceptions (such as from PendingIntent.send) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the throwable is thrown as it is. The declared
        // RuntimeException return value is never produced.
        throw (T) thrown;
    }
}
