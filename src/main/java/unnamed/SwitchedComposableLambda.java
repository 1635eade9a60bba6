/*
 * Packs one of eighteen composable render calls into a single Function2, invoked with a Composer
 * and an Integer. Each constructor fixes id and spreads its captured arguments over the four
 * Object slots first to fourth, in its own order. invoke switches on id, casts the slots back to
 * the types that branch expects, and forwards them with changed. A constructor's slot order must
 * therefore agree with the casts in its id's case, or invoke throws ClassCastException. Branches
 * 1, 2, 3, 8 and 14 compute new flags through RecomposeScope and return Unit. The rest pass the
 * raw changed and the p2 int to the callee and return its result.
 */
package unnamed;

import android.content.Context;

import com.solnoria.bluetooth.solnoria_peripherals.common.DeviceType;
import com.solnoria.braze.BrazeComposablesKt;
import com.solnoria.braze.CustomContentType;
import com.solnoria.communication.Tier;
import com.solnoria.devtools.DevToolsScreensKt;
import com.solnoria.devtools.FragmentDeviceTest;
import com.solnoria.devtools.PoiDevToolsViewModel;
import com.solnoria.login.ui.SignUpDetailsScreen;
import com.solnoria.tone.UserTones$IUserTone;
import com.solnoria.ui.activatedevice.MoveSubscriptionSheetKt;
import com.solnoria.ui.activatedevice.MoveSubscriptionState;
import com.solnoria.ui.launch.ActivityLaunchNavigation$SignUpDetailsSource;
import com.solnoria.ui.main.subflow.SubFlowViewModel;
import com.solnoria.ui.settingsalarm.AlarmInOppositeSiteSheetKt;
import com.solnoria.ui.settingsalarm.FragmentSettingsPoiTypeVoiceAlarm;
import com.solnoria.ui.settingsalarm.RoadsideSettingEnum;
import com.solnoria.ui.settingsalarm.ToneSelectorSheetKt;
import com.solnoria.ui.settingsalarm.VoiceAlarmSettingEnum;
import com.solnoria.ui.soundsettings.FragmentSoundSettingsKt;
import com.solnoria.ui.soundsettings.SoundSettingsViewModel;
import com.solnoria.ui.subscription.BuyOrUpsellKt;
import com.solnoria.ui.subscription.BuySubscriptionScreenKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SwitchedComposableLambda implements Function2 {
    /**
     * Chooses the branch in invoke; any value outside 0–16 falls to the default branch.
     */
    public final int id;
    /**
     * Each slot's meaning depends on id; a constructor decides which argument lands in which slot.
     */
    public final Object second;
    public final Object fourth;
    public final Object first;
    public final Object third;
    /**
     * Flags passed on unchanged by most branches, or fed to RecomposeScope.updateChangedFlags by
     * the Unit-returning ones.
     */
    public final int changed;

    /**
     * For id 4 the context goes to second, text to fourth, action to first and otherAction to
     * third, matching the casts in case 4.
     */
    public SwitchedComposableLambda(Context context, String text, Function0 action, Function0 otherAction, int changed) {
        this.id = 4;
        this.second = context;
        this.fourth = text;
        this.first = action;
        this.third = otherAction;
        this.changed = changed;
    }

    /**
     * For id 3 the slots are filled in parameter order, which case 3 reads back as decoration,
     * label, alignment and content.
     */
    public SwitchedComposableLambda(InputFieldDecoration decoration, ComposableContent label, ContentAlignment contentAlignment, ComposableContent content, int changed) {
        this.id = 3;
        this.first = decoration;
        this.second = label;
        this.third = contentAlignment;
        this.fourth = content;
        this.changed = changed;
    }

    /**
     * For id 15 the action takes first and the state, activation info and tier take second to
     * fourth, as case 15 casts them.
     */
    public SwitchedComposableLambda(MoveSubscriptionState moveSubscriptionState, SubFlowViewModel.DeviceActivationInfo deviceActivationInfo, Tier tier, Function0 action, int changed) {
        this.id = 15;
        this.second = moveSubscriptionState;
        this.third = deviceActivationInfo;
        this.fourth = tier;
        this.first = action;
        this.changed = changed;
    }

    /**
     * For id 11 the fragment goes to third and onSelected to second, so case 11 can pass them to
     * repeatSettingsScreen in its own order.
     */
    public SwitchedComposableLambda(FragmentSettingsPoiTypeVoiceAlarm fragment, Function0<Unit> action, VoiceAlarmSettingEnum voiceAlarmSettingEnum, Function1<? super VoiceAlarmSettingEnum, Unit> onSelected, int changed) {
        this.id = 11;
        this.third = fragment;
        this.first = action;
        this.fourth = voiceAlarmSettingEnum;
        this.second = onSelected;
        this.changed = changed;
    }

    /**
     * For id 14 value is stored uncast in third, and case 14 forwards it as is; checked, onToggle
     * and toggleState take first, second and fourth.
     */
    public SwitchedComposableLambda(Boolean checked, Object value, ToggleState toggleState, Function1 onToggle, int changed) {
        this.id = 14;
        this.first = checked;
        this.third = value;
        this.fourth = toggleState;
        this.second = onToggle;
        this.changed = changed;
    }

    /**
     * Stores the slots in parameter order under any id; this layout fits the casts in cases 0, 1,
     * 2, 8 and the default branch.
     */
    public SwitchedComposableLambda(Object first, Object second, Object third, Object fourth, int changed, int id) {
        this.id = id;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.changed = changed;
    }

    /**
     * Puts target in second, text in fourth, value in third and action in first; this layout fits
     * the casts in cases 6 and 7.
     */
    public SwitchedComposableLambda(Object target, String text, Object value, Function0<Unit> action, int changed, int id) {
        this.id = id;
        this.second = target;
        this.fourth = text;
        this.third = value;
        this.first = action;
        this.changed = changed;
    }

    /**
     * Puts target in second, action in first, value in third and extra in fourth; this layout fits
     * cases 10, 12, 13 and 16.
     */
    public SwitchedComposableLambda(Object target, Function0<Unit> action, Object value, Object extra, int changed, int id) {
        this.id = id;
        this.second = target;
        this.first = action;
        this.third = value;
        this.fourth = extra;
        this.changed = changed;
    }

    /**
     * For id 5 primaryText goes to fourth and secondaryText to second, and case 5 passes them back
     * in that order.
     */
    public SwitchedComposableLambda(String primaryText, String secondaryText, CustomContentType customContentType, Function0 action, int changed) {
        this.id = 5;
        this.fourth = primaryText;
        this.second = secondaryText;
        this.third = customContentType;
        this.first = action;
        this.changed = changed;
    }

    /**
     * For id 9 the view model goes to third, the list to fourth, the callback to second and the
     * action to first, matching case 9.
     */
    public SwitchedComposableLambda(PoiDevToolsViewModel poiDevToolsViewModel, List list, Function1 callback, Function0 action, int changed) {
        this.id = 9;
        this.third = poiDevToolsViewModel;
        this.fourth = list;
        this.second = callback;
        this.first = action;
        this.changed = changed;
    }

    /**
     * p1 must be a Composer and p2 an Integer in every branch, since each branch casts both.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        int id = this.id;
        int changed = this.changed;
        Object third = this.third;
        Object fourth = this.fourth;
        Object second = this.second;
        Object first = this.first;
        switch (id) {
            // The default branch casts the same slot types, but to a different callee.
            case 0: {
                Function0 function0 = (Function0) first;
                Function1 function1 = (Function1) second;
                RoadsideSettingEnum roadsideSettingEnum = (RoadsideSettingEnum) third;
                String str = (String) fourth;
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                return AlarmInOppositeSiteSheetKt.recomposeSheet(function0, function1, roadsideSettingEnum, str, this.changed, composer, intValue);
            }
            // p2 is unboxed and discarded, although a non-Integer still fails the cast. The flags
            // come from changed with bit 0 set, passed through updateChangedFlags.
            case 1: {
                Function0 function0 = (Function0) first;
                DrawOpSequence drawOpSequence = (DrawOpSequence) second;
                NotificationChannelOptions options = (NotificationChannelOptions) third;
                ComposableContent content = (ComposableContent) fourth;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                PanelKt.ActionRow(function0, drawOpSequence, options, content, composer, RecomposeScope.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            // Same flag handling as case 1: p2 is checked and discarded and changed | 1 goes
            // through updateChangedFlags, so apply's return value is dropped for Unit.
            case 2: {
                DrawOpSequence drawOpSequence = (DrawOpSequence) first;
                ClipCircleOp clipCircleOp = (ClipCircleOp) second;
                SpinnerOption spinnerOption = (SpinnerOption) third;
                ContentBlock contentBlock = (ContentBlock) fourth;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                BitmapTransformer.apply(drawOpSequence, clipCircleOp, spinnerOption, contentBlock, composer, RecomposeScope.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            // Built by the id 3 constructor; like cases 1 and 2 it ignores the p2 value and
            // returns Unit after Render.
            case 3: {
                InputFieldDecoration decoration = (InputFieldDecoration) first;
                ComposableContent label = (ComposableContent) second;
                ContentAlignment contentAlignment = (ContentAlignment) third;
                ComposableContent content = (ComposableContent) fourth;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                BaseInputField.Render(decoration, label, contentAlignment, content, composer, RecomposeScope.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            // Built by the id 4 constructor; the raw changed and the p2 int both go to
            // invokeContentCardsList, whose result is returned.
            case 4: {
                Context context = (Context) second;
                String str = (String) fourth;
                Function0 function0 = (Function0) first;
                Function0 function02 = (Function0) third;
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                return BrazeComposablesKt.invokeContentCardsList(context, str, function0, function02, this.changed, composer, intValue);
            }
            // Built by the id 5 constructor; fourth is passed before second, restoring primaryText
            // then secondaryText.
            case 5: {
                String str = (String) fourth;
                String str2 = (String) second;
                CustomContentType customContentType = (CustomContentType) third;
                Function0 function0 = (Function0) first;
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                return BrazeComposablesKt.invokeBottomPartOfCard(str, str2, customContentType, function0, this.changed, composer, intValue);
            }
            // Fits the constructor taking target, text, value and action: the tier comes from
            // second, the string from fourth and the device type from third.
            case 6: {
                Tier tier = (Tier) second;
                String str = (String) fourth;
                DeviceType deviceType = (DeviceType) third;
                Function0 function0 = (Function0) first;
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                return BuyOrUpsellKt.invokeUnlockCard(tier, str, deviceType, function0, this.changed, composer, intValue);
            }
            // Same slot layout as case 6; here second must hold a Function2 and third a String.
            case 7: {
                Function2 function2 = (Function2) second;
                String str = (String) fourth;
                String str2 = (String) third;
                Function0 function0 = (Function0) first;
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                return BuySubscriptionScreenKt.renderOptionCard(function2, str, str2, function0, this.changed, composer, intValue);
            }
            // Only first is cast; second to fourth are forwarded uncast to content.render. Bit 0
            // is set on the result of updateChangedFlags here, not on its input.
            case 8: {
                ComposableContent content = (ComposableContent) first;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int flags = RecomposeScope.updateChangedFlags(changed) | 1;
                content.render(this.second, this.third, this.fourth, composer, flags);
                return Unit.INSTANCE;
            }
            // Built by the id 9 constructor; returns whatever recomposePoiSelectionScreen returns
            // for the raw changed and the p2 int.
            case 9: {
                PoiDevToolsViewModel poiDevToolsViewModel = (PoiDevToolsViewModel) third;
                List list = (List) fourth;
                Function1 function1 = (Function1) second;
                Function0 function0 = (Function0) first;
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                return DevToolsScreensKt.recomposePoiSelectionScreen(poiDevToolsViewModel, list, function1, function0, this.changed, composer, intValue);
            }
            // Fits the constructor taking target, action, value and extra; both lists are cast
            // only as raw List, so their element types are not checked here.
            case 10: {
                FragmentDeviceTest fragmentDeviceTest = (FragmentDeviceTest) second;
                Function0 function0 = (Function0) first;
                List pairedDevices = (List) third;
                List foundDevices = (List) fourth;
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                return FragmentDeviceTest.devicesScreenWithLists(fragmentDeviceTest, function0, pairedDevices, foundDevices, this.changed, composer, intValue);
            }
            // Built by the id 11 constructor; the fragment is passed first to the static
            // repeatSettingsScreen.
            case 11: {
                FragmentSettingsPoiTypeVoiceAlarm fragmentSettingsPoiTypeVoiceAlarm = (FragmentSettingsPoiTypeVoiceAlarm) third;
                Function0 function0 = (Function0) first;
                VoiceAlarmSettingEnum voiceAlarmSettingEnum = (VoiceAlarmSettingEnum) fourth;
                Function1 function1 = (Function1) second;
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                return FragmentSettingsPoiTypeVoiceAlarm.repeatSettingsScreen(fragmentSettingsPoiTypeVoiceAlarm, function0, voiceAlarmSettingEnum, function1, this.changed, composer, intValue);
            }
            // Three Function0 slots follow the profile; first, third and fourth are passed in that
            // order after the profile.
            case 12: {
                SoundSettingsViewModel.BluetoothProfile bluetoothProfile = (SoundSettingsViewModel.BluetoothProfile) second;
                Function0 function0 = (Function0) first;
                Function0 function02 = (Function0) third;
                Function0 function03 = (Function0) fourth;
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                return FragmentSoundSettingsKt.renderBluetoothSettings(bluetoothProfile, function0, function02, function03, this.changed, composer, intValue);
            }
            // Same slot layout as case 12, with second holding the mute-alarm state instead of a
            // Bluetooth profile.
            case 13: {
                SoundSettingsViewModel.MuteAlarms muteAlarms = (SoundSettingsViewModel.MuteAlarms) second;
                Function0 function0 = (Function0) first;
                Function0 function02 = (Function0) third;
                Function0 function03 = (Function0) fourth;
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                return FragmentSoundSettingsKt.renderAlarmSoundsSetting(muteAlarms, function0, function02, function03, this.changed, composer, intValue);
            }
            // Built by the id 14 constructor; third goes uncast to Render, p2 is discarded, and
            // changed | 1 passes through updateChangedFlags.
            case 14: {
                Boolean thingBoolean = (Boolean) first;
                ToggleState toggleState = (ToggleState) fourth;
                Function1 onToggle = (Function1) second;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int flags = RecomposeScope.updateChangedFlags(changed | 1);
                ToggleContent.Render(thingBoolean, this.third, toggleState, onToggle, composer, flags);
                return Unit.INSTANCE;
            }
            // Built by the id 15 constructor; returns the result of sheetContentAction for the raw
            // changed and p2.
            case 15: {
                MoveSubscriptionState moveSubscriptionState = (MoveSubscriptionState) second;
                SubFlowViewModel.DeviceActivationInfo deviceActivationInfo = (SubFlowViewModel.DeviceActivationInfo) third;
                Tier tier = (Tier) fourth;
                Function0 function0 = (Function0) first;
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                return MoveSubscriptionSheetKt.sheetContentAction(moveSubscriptionState, deviceActivationInfo, tier, function0, this.changed, composer, intValue);
            }
            // Fits the constructor taking target, action, value and extra; first and third are
            // both Function0 and the navigation source sits in fourth.
            case 16: {
                SignUpDetailsScreen signUpDetailsScreen = (SignUpDetailsScreen) second;
                Function0 function0 = (Function0) first;
                Function0 function02 = (Function0) third;
                ActivityLaunchNavigation$SignUpDetailsSource signUpDetailsSource = (ActivityLaunchNavigation$SignUpDetailsSource) fourth;
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                return SignUpDetailsScreen.renderSignUpDetailsScreen(signUpDetailsScreen, function0, function02, signUpDetailsSource, this.changed, composer, intValue);
            }
            // Handles id 0's slot layout and any id not matched above; the list in third is cast
            // only as raw List.
            default: {
                Function0 function0 = (Function0) first;
                Function1 function1 = (Function1) second;
                List list = (List) third;
                UserTones$IUserTone userTone = (UserTones$IUserTone) fourth;
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                return ToneSelectorSheetKt.recomposeToneSelectorSheet(function0, function1, list, userTone, this.changed, composer, intValue);
            }
        }
    }
}
