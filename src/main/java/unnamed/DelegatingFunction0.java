/*
 * Packs three different deferred calls into one Function0, chosen by kind, which the constructor
 * used sets to 0, 1 or 2. Kind 0 calls ViewModelUtilsKt.resolveViewModel, kind 1 calls
 * MarketingOptOutScreen.submitSignUp, and any other kind calls ViewModelLazyKt.createViewModel.
 * The fields arg0 to arg4, first and second are shared slots whose meaning depends on kind. invoke
 * casts each slot back to the type its constructor stored there, so nothing runs until invoke is
 * called.
 */
package unnamed;

import com.solnoria.login.ui.MarketingOptOutScreen;
import com.solnoria.ui.launch.ActivityLaunchNavigation.SignUpDetailsSource;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

public final class DelegatingFunction0 implements Function0 {
    public final Object arg0;
    public final Object arg2;
    public final Object arg3;
    public final Object arg1;
    public final Object arg4;
    public final Function0 first;
    public final Function0 second;
    /**
     * kind is the only thing that decides which call invoke makes. It is fixed at construction, so
     * each instance always makes the same call.
     */
    public final int kind;

    /**
     * For kind 0, parameters goes into arg1 and scope into arg4, so slot numbers do not follow
     * argument order. invoke reads the slots back in the resolveViewModel order.
     */
    public DelegatingFunction0(KClass modelClass, Function0 firstFactory, String key, Function0 secondFactory, KeyedValue keyedValue, ResolutionScope scope, Function0 parameters) {
        this.kind = 0;
        this.arg0 = modelClass;
        this.first = firstFactory;
        this.arg2 = key;
        this.second = secondFactory;
        this.arg3 = keyedValue;
        this.arg4 = scope;
        this.arg1 = parameters;
    }


    /**
     * For kind 1, first and second hold the two action functions, not factories, and are passed
     * through as the last two arguments of submitSignUp.
     */
    public DelegatingFunction0(SignUpDetailsSource source, MarketingOptOutScreen screen, CompositeDisposable disposables, ActionCallback2 firstCallback, ActionCallback2 secondCallback, Function0 firstAction, Function0 secondAction) {
        this.kind = 1;
        this.arg0 = source;
        this.arg1 = screen;
        this.arg2 = disposables;
        this.arg3 = firstCallback;
        this.arg4 = secondCallback;
        this.first = firstAction;
        this.second = secondAction;
    }
    /**
     * For kind 2, owner sits in arg4. invoke casts it to the fragment type rather than to a scope
     * as in kind 0.
     */
    public DelegatingFunction0(Function0 firstFactory, Function0 secondFactory, androidx.fragment.app.n owner, KClass modelClass, String key, KeyedValue keyedValue, Function0 parameters) {
        this.kind = 2;
        this.first = firstFactory;
        this.second = secondFactory;
        this.arg4 = owner;
        this.arg0 = modelClass;
        this.arg2 = key;
        this.arg3 = keyedValue;
        this.arg1 = parameters;
    }
    @Override
    public Object invoke() {
        // The casts in each branch must mirror the slot assignments of the matching constructor.
        // Moving a value to another slot in one constructor without changing this line causes a
        // ClassCastException when invoke runs.
        return this.kind != 0 ? (this.kind != 1 ? ViewModelLazyKt.createViewModel(this.first, this.second, (androidx.fragment.app.n)this.arg4, (KClass)this.arg0, (String)this.arg2, (KeyedValue)this.arg3, (Function0)this.arg1) : MarketingOptOutScreen.submitSignUp((SignUpDetailsSource)this.arg0, (MarketingOptOutScreen)this.arg1, (CompositeDisposable)this.arg2, (ActionCallback2)this.arg3, (ActionCallback2)this.arg4, (Function0)this.first, (Function0)this.second)) : ViewModelUtilsKt.resolveViewModel((KClass)this.arg0, (Function0)this.first, (String)this.arg2, (Function0)this.second, (KeyedValue)this.arg3, (ResolutionScope)this.arg4, (Function0)this.arg1);
    }
}
