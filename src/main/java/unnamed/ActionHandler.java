/*
 * Packs many two-argument callbacks into one Function2: each instance pairs a receiver object with
 * an integer that picks the branch invoke runs. Most branches cast the receiver and both arguments
 * and forward them to a static helper, many of them screen content functions taking a UiComposer
 * and an Integer. A few branches do the work inline: comparing two rectangles, recording a value
 * with a slot tracker, or reading a menu title inside a composer group. The integer and the
 * receiver type must agree, since each branch casts target without checking and a mismatch raises
 * ClassCastException.
 */
package unnamed;

import android.graphics.RectF;

import com.solnoria.FeatureToggleRouter;
import com.solnoria.app_phone.KoinConfig;
import com.solnoria.auto.session.BaseCarSession;
import com.solnoria.auto.settings.AlarmSettingsScreen;
import com.solnoria.bluetooth.solnoria_peripherals.common.NewSolnoriaDriveFamilyDataTypes;
import com.solnoria.bluetooth.solnoria_peripherals.lucid.services.rad.characteristics.ConfigurationCharacteristic;
import com.solnoria.communication.FeatureKey;
import com.solnoria.communication.Tier;
import com.solnoria.devtools.DevToolsMenuKt;
import com.solnoria.devtools.FragmentDeviceTest;
import com.solnoria.geospatial.types.poi.PoiType;
import com.solnoria.speedlimitreporting.FragmentSpeedLimitReportsList;
import com.solnoria.subscriptionconversion.FragmentConversionSplash;
import com.solnoria.ui.devices.FragmentDevices;
import com.solnoria.ui.devices.FragmentDevicesSettings;
import com.solnoria.ui.devicesettings.FragmentDeviceSettings;
import com.solnoria.ui.information.FragmentChatbotError;
import com.solnoria.ui.main.ActivityMain;
import com.solnoria.ui.main.FragmentMap;
import com.solnoria.ui.main.FragmentMenu;
import com.solnoria.ui.settingsalarm.AlarmsViewModel;
import com.solnoria.ui.settingsalarm.FragmentSettingsAlarms;
import com.solnoria.ui.settingsalarm.FragmentSettingsPoiTypeVoiceAlarm;
import com.solnoria.ui.settingsdisplay.FragmentSettingsDisplay;
import com.solnoria.ui.settingspermissions.FragmentSettingsLocationBackground;
import com.solnoria.ui.settingspermissions.FragmentSettingsLocationForeground;
import com.solnoria.ui.subscription.FragmentChooseDevice;
import com.solnoria.ui.usermanagment.FragmentMembership;

import java.time.Instant;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import zendesk.ui.android.conversation.header.ConversationHeaderView;

/**
 * Instances keep no state between calls beyond the two final fields, so one instance can be
 * invoked repeatedly.
 */
public final class ActionHandler
implements Function2 {
    /**
     * Branch selector for invoke: 0 to 28 pick specific branches, and any other value falls
     * through to the default branch.
     */
    public final int opId;
    /**
     * Receiver handed to the selected branch; its runtime type must match what that branch casts
     * it to.
     */
    public final Object target;

    /**
     * The middle int is ignored, so this constructor behaves exactly like the two-argument one.
     */
    public ActionHandler(Object target, int unused, int opId) {
        this.opId = opId;
        this.target = target;
    }

    public ActionHandler(Object target, int opId) {
        this.opId = opId;
        this.target = target;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        int opId = this.opId;
        Object target = this.target;
        switch (opId) {
            // Branch 0 and branches 12 to 27 share one shape: receiver, UiComposer and boxed
            // Integer go straight to the receiver class's static content function, whose return
            // value is returned unchanged.
            case 0: {
                return ActivityMain.mainContent((ActivityMain) target, (UiComposer) first, (Integer) second);
            }
            case 1: {
                return AlarmSettingsScreen.handlePoiTypes((AlarmSettingsScreen) target, (PoiType) first, (PoiType) second);
            }
            case 2: {
                return AlarmsViewModel.handlePoiTypes((AlarmsViewModel) target, (PoiType) first, (PoiType) second);
            }
            // Compares two android RectF values after converting each with Key2.toRect, returning
            // a Boolean.
            case 3: {
                CollectionUtils collectionUtils = (CollectionUtils) target;
                RectF firstRect = (RectF) first;
                RectF secondRect = (RectF) second;
                FloatRect firstBounds = Key2.toRect(firstRect);
                FloatRect secondBounds = Key2.toRect(secondRect);
                boolean matches;
                // The receiver's type field chooses the test: 14 asks whether the two rectangles
                // overlap, and any other type asks whether the second rectangle contains the
                // bounds of the first.
                switch (collectionUtils.type) {
                    case 14:
                        matches = firstBounds.overlaps(secondBounds);
                        break;
                    default:
                        matches = secondBounds.contains(firstBounds.bounds());
                        break;
                }
                return matches;
            }
            case 4: {
                return BaseCarSession.handleCoordinates((BaseCarSession) target, (Double) first, (Double) second);
            }
            // The incoming Integer is unboxed but not forwarded; BoxFunctions.content receives
            // BitUtil.changedFlags(1) instead, and the branch returns Unit. Branches 8, 9 and 28
            // follow the same pattern.
            case 5: {
                UiModifier modifier = (UiModifier) target;
                UiComposer composer = (UiComposer) first;
                ((Integer) second).intValue();
                BoxFunctions.content(modifier, composer, BitUtil.changedFlags(1));
                return Unit.INSTANCE;
            }
            // The Integer first argument is only unboxed; the second argument is checked against
            // three types independently, so one object can be recorded, registered and cancelled
            // in the same call.
            case 6: {
                SlotTracker tracker = (SlotTracker) target;
                ((Integer) first).intValue();
                if (second instanceof TrackedSlot) {
                    TrackedSlot slot = (TrackedSlot) second;
                    ScatterHashSet added = tracker.added;
                    // The added set is created on first use and stored back on the tracker, so
                    // later calls append to the same set.
                    if (added == null) {
                        ScatterHashSet emptySet = SetsJvm.EMPTY;
                        added = new ScatterHashSet();
                        tracker.added = added;
                    }
                    // Adding to the set before notifying the listener means the listener already
                    // finds the slot in tracker.added when it runs.
                    added.add(slot);
                    tracker.listener.onAdded(slot);
                }
                if (second instanceof Selector) {
                    tracker.register((Selector) second);
                }
                if (second instanceof Cancellable) {
                    ((Cancellable) second).cancel();
                }
                return Unit.INSTANCE;
            }
            case 7: {
                return ConfigurationCharacteristic.handleButtonPoi((ConfigurationCharacteristic) target,
                        (ConfigurationCharacteristic.ReportButtonPosition) first, (NewSolnoriaDriveFamilyDataTypes.Poi) second);
            }
            case 8: {
                ConversationHeaderView view = (ConversationHeaderView) target;
                UiComposer composer = (UiComposer) first;
                ((Integer) second).intValue();
                int headerFlag = ConversationHeaderView.C;
                view.c(composer, BitUtil.changedFlags(1));
                return Unit.INSTANCE;
            }
            case 9: {
                Source2 source2 = (Source2) target;
                UiComposer composer = (UiComposer) first;
                ((Integer) second).intValue();
                LayoutRequester.content(source2, composer, BitUtil.changedFlags(1));
                return Unit.INSTANCE;
            }
            case 10: {
                MenuItem2 menuItem2 = (MenuItem2) target;
                UiComposer composer = (UiComposer) first;
                ((Integer) second).intValue();
                // The composer must be a GroupComposer; the title is read between startGroup and
                // endGroup so the composer sees a balanced group, and the title string itself is
                // the result.
                GroupComposer groupComposer = (GroupComposer) composer;
                groupComposer.startGroup(666084174);
                String title = menuItem2.title;
                groupComposer.endGroup(false);
                return title;
            }
            case 11: {
                return DevToolsMenuKt.onFeatureToggled((FeatureToggleRouter) target, (FeatureKey) first, (Boolean) second);
            }
            case 12: {
                return FragmentChatbotError.screenContent((FragmentChatbotError) target, (UiComposer) first, (Integer) second);
            }
            case 13: {
                // Unlike the screen branches, this one passes a String and a Tier rather than a
                // composer.
                return FragmentChooseDevice.onDeviceChosen((FragmentChooseDevice) target, (String) first, (Tier) second);
            }
            case 14: {
                return FragmentConversionSplash.screenContent((FragmentConversionSplash) target, (UiComposer) first, (Integer) second);
            }
            case 15: {
                return FragmentDeviceSettings.screenContent((FragmentDeviceSettings) target, (UiComposer) first, (Integer) second);
            }
            case 16: {
                return FragmentDeviceTest.screenContent((FragmentDeviceTest) target, (UiComposer) first, (Integer) second);
            }
            case 17: {
                return FragmentDevices.screenContent((FragmentDevices) target, (UiComposer) first, (Integer) second);
            }
            case 18: {
                return FragmentDevicesSettings.screenContent((FragmentDevicesSettings) target, (UiComposer) first, (Integer) second);
            }
            case 19: {
                return FragmentMap.screenContent((FragmentMap) target, (UiComposer) first, (Integer) second);
            }
            case 20: {
                return FragmentMembership.screenContent((FragmentMembership) target, (UiComposer) first, (Integer) second);
            }
            case 21: {
                return FragmentMenu.screenContent((FragmentMenu) target, (UiComposer) first, (Integer) second);
            }
            case 22: {
                return FragmentSettingsAlarms.screenContent((FragmentSettingsAlarms) target, (UiComposer) first, (Integer) second);
            }
            case 23: {
                return FragmentSettingsDisplay.screenContent((FragmentSettingsDisplay) target, (UiComposer) first, (Integer) second);
            }
            case 24: {
                return FragmentSettingsLocationBackground.screenContent((FragmentSettingsLocationBackground) target, (UiComposer) first,
                        (Integer) second);
            }
            case 25: {
                return FragmentSettingsLocationForeground.screenContent((FragmentSettingsLocationForeground) target, (UiComposer) first,
                        (Integer) second);
            }
            case 26: {
                return FragmentSettingsPoiTypeVoiceAlarm.screenContent((FragmentSettingsPoiTypeVoiceAlarm) target, (UiComposer) first, (Integer) second);
            }
            case 27: {
                return FragmentSpeedLimitReportsList.screenContent((FragmentSpeedLimitReportsList) target, (UiComposer) first, (Integer) second);
            }
            case 28: {
                AnimationCallback animationCallback = (AnimationCallback) target;
                UiComposer composer = (UiComposer) first;
                ((Integer) second).intValue();
                animationCallback.content(composer, BitUtil.changedFlags(1));
                return Unit.INSTANCE;
            }
            // Any opId outside 0 to 28 lands here, so target must then be an InstanceScope and
            // both arguments Instants.
            default: {
                return KoinConfig.onTimeRange((InstanceScope) target, (Instant) first, (Instant) second);
            }
        }
    }
}
