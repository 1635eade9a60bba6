/*
 * Renders one of three screens: kind 0 calls NameScreenKt.nameFieldsContent, kind 1 calls
 * SelectDirectionScreen.buildScreenContent, and kind 2 calls
 * SelectSpeedLimitScreen.renderScreenBody. Each constructor fixes kind and stores its arguments
 * into one shared set of fields whose meaning changes with kind. invoke casts them back and passes
 * them on, followed by its own three arguments cast to LayoutScope, Composer and Integer. Any
 * change to where a constructor stores an argument must be matched in the same kind's invoke
 * branch, or a ClassCastException or swapped argument results.
 */
package unnamed;

import android.content.Context;

import com.solnoria.login.ui.NameScreenKt;
import com.solnoria.poi_detector.map_matching.Candidate;
import com.solnoria.speedlimitreporting.SelectDirectionScreen;
import com.solnoria.speedlimitreporting.SelectSpeedLimitScreen;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ScreenInvoker implements Function3 {
    /**
     * Set only by the constructor used, to 0, 1 or 2; invoke treats every value other than 0 and 1
     * as kind 2.
     */
    public final int kind;

    /**
     * AuthCallback for kind 0, SelectDirectionScreen for kind 1, Function2 for kind 2.
     */
    public final Object target;
    /**
     * AuthCallback for kind 0, ComposeState for kind 1, CoroutineScope for kind 2.
     */
    public final Object owner;
    /**
     * Function1 for kind 0, CoroutineScope for kind 1, ModalBottomSheetState for kind 2.
     */
    public final Object callback;
    /**
     * Function1 for kind 0, ModalBottomSheetState for kind 1, SelectSpeedLimitScreen for kind 2.
     */
    public final Object dependency;
    /**
     * Flow for kind 0, Function3 for kind 1, ComposeState for kind 2.
     */
    public final Object sourceFunction;
    public final Function0 onCancel;
    /**
     * Flow for kind 0, ComposeState for kind 1 and for kind 2.
     */
    public final Object dataSource;
    /**
     * CountryListState for kind 0, ComposeState for kind 1 and for kind 2.
     */
    public final Object lookup;
    /**
     * ActionCallback2 for kinds 0 and 2, Function0 for kind 1.
     */
    public final Object onComplete;
    /**
     * stateFirst and stateSecond are typed ActionCallback2 fields, so invoke passes them through
     * without casts.
     */
    public final ActionCallback2 stateFirst;
    public final ActionCallback2 stateSecond;
    /**
     * ActionCallback2 for kind 0, Candidate for kind 1, Function0 for kind 2.
     */
    public final Object candidate;
    public final Context context;
    /**
     * ActionCallback2 for kind 0, Function0 for kinds 1 and 2.
     */
    public final Object onDone;


    /**
     * Kind 0: the arguments are stored so that invoke passes them to nameFieldsContent in this
     * same order.
     */
    public ScreenInvoker(Context context, AuthCallback authCallback, Function1 function1, Flow flow, AuthCallback authCallback2, Function0 function0, CountryListState countryListState, Function1 function12, Flow flow2, ActionCallback2 actionCallback2, ActionCallback2 actionCallback22, ActionCallback2 actionCallback23, ActionCallback2 actionCallback24, ActionCallback2 actionCallback25) {
        this.kind = 0;
        this.context = context;
        this.target = authCallback;
        this.callback = function1;
        this.sourceFunction = flow;
        this.owner = authCallback2;
        this.onCancel = function0;
        this.lookup = countryListState;
        this.dependency = function12;
        this.dataSource = flow2;
        this.stateFirst = actionCallback2;
        this.stateSecond = actionCallback22;
        this.onComplete = actionCallback23;
        this.candidate = actionCallback24;
        this.onDone = actionCallback25;

    }

    /**
     * Kind 1 keeps the same order: the first Function0 goes to onCancel, and the last two
     * Function0 values go to onComplete and onDone.
     */
    public ScreenInvoker(SelectDirectionScreen selectDirectionScreen, ComposeState composeState, Context context, CoroutineScope coroutineScope, ModalBottomSheetState modalBottomSheetState, Function3 function3, Function0 function0, ActionCallback2 actionCallback2, ComposeState composeState2, ComposeState composeState3, Function0 function02, ActionCallback2 actionCallback22, Candidate candidate, Function0 function03) {
        this.kind = 1;
        this.target = selectDirectionScreen;
        this.owner = composeState;
        this.context = context;
        this.callback = coroutineScope;
        this.dependency = modalBottomSheetState;
        this.sourceFunction = function3;
        this.onCancel = function0;
        this.stateFirst = actionCallback2;
        this.dataSource = composeState2;
        this.lookup = composeState3;
        this.onComplete = function02;
        this.stateSecond = actionCallback22;
        this.candidate = candidate;
        this.onDone = function03;

    }

    /**
     * Kind 2: onCancel again takes the first Function0, while the second Function0 lands in
     * candidate and the ActionCallback2 after it lands in onComplete.
     */
    public ScreenInvoker(Function2 function2, Context context, CoroutineScope coroutineScope, ModalBottomSheetState modalBottomSheetState, Function0 function0, SelectSpeedLimitScreen selectSpeedLimitScreen, ActionCallback2 actionCallback2, ActionCallback2 actionCallback22, ComposeState composeState, ComposeState composeState2, ComposeState composeState3, Function0 function02, ActionCallback2 actionCallback23, Function0 function03) {
        this.kind = 2;
        this.target = function2;
        this.context = context;
        this.owner = coroutineScope;
        this.callback = modalBottomSheetState;
        this.onCancel = function0;
        this.dependency = selectSpeedLimitScreen;
        this.stateFirst = actionCallback2;
        this.stateSecond = actionCallback22;
        this.sourceFunction = composeState;
        this.dataSource = composeState2;
        this.lookup = composeState3;
        this.candidate = function02;
        this.onComplete = actionCallback23;
        this.onDone = function03;

    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // For example, in kind 2 the constructor's twelfth argument, function02, sits in candidate
        // and is cast back to Function0 as renderScreenBody's twelfth argument.
        switch (this.kind) {
            case 0: {
                AuthCallback authCallback = (AuthCallback) this.target;
                Function1 function1 = (Function1) this.callback;
                Flow flow = (Flow) this.sourceFunction;
                AuthCallback authCallback2 = (AuthCallback) this.owner;
                CountryListState countryListState = (CountryListState) this.lookup;
                Function1 function12 = (Function1) this.dependency;
                Flow flow2 = (Flow) this.dataSource;
                ActionCallback2 actionCallback2 = (ActionCallback2) this.onComplete;
                ActionCallback2 actionCallback22 = (ActionCallback2) this.candidate;
                ActionCallback2 actionCallback23 = (ActionCallback2) this.onDone;
                LayoutScope layoutScope = (LayoutScope) obj;
                Composer composer = (Composer) obj2;
                // Unboxing means a null third argument throws NullPointerException.
                int intValue = ((Integer) obj3).intValue();
                // context and onCancel are already typed fields, so only the Object fields need
                // casts before the call.
                return NameScreenKt.nameFieldsContent(this.context, authCallback, function1, flow, authCallback2, this.onCancel, countryListState, function12, flow2, stateFirst, stateSecond, actionCallback2, actionCallback22, actionCallback23, layoutScope, composer, intValue);
            }
            case 1: {
                SelectDirectionScreen selectDirectionScreen = (SelectDirectionScreen) this.target;
                ComposeState composeState = (ComposeState) this.owner;
                CoroutineScope coroutineScope = (CoroutineScope) this.callback;
                ModalBottomSheetState modalBottomSheetState = (ModalBottomSheetState) this.dependency;
                Function3 function3 = (Function3) this.sourceFunction;
                ComposeState composeState2 = (ComposeState) this.dataSource;
                ComposeState composeState3 = (ComposeState) this.lookup;
                Function0 function0 = (Function0) this.onComplete;
                Candidate candidate = (Candidate) this.candidate;
                Function0 function02 = (Function0) this.onDone;
                // Passes the fourteen stored values in constructor order, then the three invoke
                // arguments.
                return SelectDirectionScreen.buildScreenContent(selectDirectionScreen, composeState, this.context, coroutineScope, modalBottomSheetState, function3, onCancel, stateFirst, composeState2, composeState3, function0, stateSecond, candidate, function02, (LayoutScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            }
            default: {
                Function2 function2 = (Function2) this.target;
                CoroutineScope coroutineScope2 = (CoroutineScope) this.owner;
                ModalBottomSheetState modalBottomSheetState2 = (ModalBottomSheetState) this.callback;
                SelectSpeedLimitScreen selectSpeedLimitScreen = (SelectSpeedLimitScreen) this.dependency;
                ComposeState composeState4 = (ComposeState) this.sourceFunction;
                ComposeState composeState5 = (ComposeState) this.dataSource;
                ComposeState composeState6 = (ComposeState) this.lookup;
                Function0 function03 = (Function0) this.candidate;
                ActionCallback2 actionCallback24 = (ActionCallback2) this.onComplete;
                Function0 function04 = (Function0) this.onDone;
                // Same pattern as kind 1: fourteen stored values in constructor order, then
                // LayoutScope, Composer and the unboxed int.
                return SelectSpeedLimitScreen.renderScreenBody(function2, this.context, coroutineScope2, modalBottomSheetState2, this.onCancel, selectSpeedLimitScreen, stateFirst, stateSecond, composeState4, composeState5, composeState6, function03, actionCallback24, function04, (LayoutScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            }
        }
    }
}
