/*
 * Adapts a three-argument Kotlin function call into a call to one of seven composable content
 * functions. Each instance captures up to five values plus a selector, switchId, when it is built.
 * invoke then casts the captured values and its three call arguments (scope, composer, changed
 * flags) to the types the chosen target expects. The same five fields hold different kinds of
 * objects depending on the selector, so a value's field name says nothing about its type.
 */
package unnamed;

import android.content.Context;

import com.solnoria.braze.BrazeComposablesKt;
import com.solnoria.login.ui.MarketingOptOutScreen;
import com.solnoria.login.ui.StartScreenKt;
import com.solnoria.speedlimitreporting.SelectLocationScreenKt;
import com.solnoria.ui.settingsalarm.FragmentSettingsPoiTypeVoiceAlarm;
import com.solnoria.ui.subscription.FragmentSubscriptionDetail;
import com.solnoria.ui.subscription.SubscriptionItem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * The selector is fixed at construction and never changes, so each instance always forwards to the
 * same target.
 */
public final class ComposableLambdaAdapter2 implements Function3 {
    /**
     * Values 0 to 5 pick a matching case in invoke; 6 and any other value fall through to the
     * default branch.
     */
    public final int switchId;
    /**
     * firstArg through fifthArg are untyped slots whose meaning depends on switchId; for example
     * firstArg is a Context for selectors 0, 2 and 4 but an ImageScale for selector 1.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;
    public final Object fifthArg;

    /**
     * Fixes the selector to 3, the subscription item content, and stores the arguments in the same
     * slot order as the parameters.
     */
    public ComposableLambdaAdapter2(FragmentSubscriptionDetail firstArg, ComposeState secondArg, ActionCallback2 thirdArg, ComposeState fourthArg, ComposeState fifthArg) {
        this.switchId = 3;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.fifthArg = fifthArg;
    }

    /**
     * The only constructor that takes the selector explicitly, and so the only way to build
     * selectors 0, 1 and 4. Its fifth parameter fills thirdArg, not fifthArg.
     */
    public ComposableLambdaAdapter2(Object firstArg, Object secondArg, Object fourthArg, Object fifthArg, ComposeState thirdArg, int switchId) {
        this.switchId = switchId;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.fourthArg = fourthArg;
        this.fifthArg = fifthArg;
        this.thirdArg = thirdArg;
    }

    /**
     * Fixes the selector to 5. The first parameter goes to secondArg and the second to firstArg,
     * matching the argument order helpSheetContent receives in invoke.
     */
    public ComposableLambdaAdapter2(String secondArg, String firstArg, String fifthArg, Function0 fourthArg, Function2 thirdArg) {
        this.switchId = 5;
        this.secondArg = secondArg;
        this.firstArg = firstArg;
        this.fifthArg = fifthArg;
        this.fourthArg = fourthArg;
        this.thirdArg = thirdArg;
    }

    /**
     * Fixes the selector to 6, which invoke handles in its default branch.
     */
    public ComposableLambdaAdapter2(Function0 fourthArg, Function0 fifthArg, ComposeState firstArg, ComposeState secondArg, ComposeState thirdArg) {
        this.switchId = 6;
        this.fourthArg = fourthArg;
        this.fifthArg = fifthArg;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    /**
     * Fixes the selector to 2, the voice alarm options content.
     */
    public ComposableLambdaAdapter2(ScrollState2 secondArg, Context firstArg, Function1 fourthArg, ValueLiveData fifthArg, ComposeState thirdArg) {
        this.switchId = 2;
        this.secondArg = secondArg;
        this.firstArg = firstArg;
        this.fourthArg = fourthArg;
        this.fifthArg = fifthArg;
        this.thirdArg = thirdArg;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        // The fields are read into locals once, and each case casts only the slots its target
        // uses.
        int switchId = this.switchId;
        Object thirdArg = this.thirdArg;
        Object secondArg = this.secondArg;
        Object firstArg = this.firstArg;
        Object fifthArg = this.fifthArg;
        Object fourthArg = this.fourthArg;
        switch (switchId) {
            case 0:
                return BrazeComposablesKt.renderContentCardsLazyContent((Context) firstArg, (String) secondArg, (Function0) fourthArg, (Function0) fifthArg, (ActionCallback2) thirdArg, (ImageScale) scope, (Composer) composer, (Integer) changed);
            case 1:
                return BrazeComposablesKt.renderCardsListBody((ImageScale) firstArg, (String) secondArg, (Function0) fourthArg, (Function0) fifthArg, (ActionCallback2) thirdArg, (ContentScope) scope, (Composer) composer, (Integer) changed);
            case 2:
                return FragmentSettingsPoiTypeVoiceAlarm.voiceAlarmOptionsContent((ScrollState2) secondArg, (Context) firstArg, (Function1) fourthArg, (ValueLiveData) fifthArg, (ComposeState) thirdArg, (ImageScale) scope, (Composer) composer, (Integer) changed);
            case 3:
                return FragmentSubscriptionDetail.subscriptionItemContent((FragmentSubscriptionDetail) firstArg, (ComposeState) secondArg, (ActionCallback2) thirdArg, (ComposeState) fourthArg, (ComposeState) fifthArg, (SubscriptionItem) scope, (Composer) composer, (Integer) changed);
            case 4:
                return MarketingOptOutScreen.renderContent((Context) firstArg, (MarketingOptOutScreen) secondArg, (ComposeState) fourthArg, (ComposeState) fifthArg, (ComposeState) thirdArg, (ImageScale) scope, (Composer) composer, (Integer) changed);
            case 5:
                return SelectLocationScreenKt.helpSheetContent((String) secondArg, (String) firstArg, (String) fifthArg, (Function0) fourthArg, (Function2) thirdArg, (ColumnScope) scope, (Composer) composer, (Integer) changed);
            // Reached for selector 6 and for any selector outside 0 to 5.
            default:
                return StartScreenKt.drawStartScreenWithSnackbar((Function0) fourthArg, (Function0) fifthArg, (ComposeState) firstArg, (ComposeState) secondArg, (ComposeState) thirdArg, (ImageScale) scope, (Composer) composer, (Integer) changed);
        }
    }
}
