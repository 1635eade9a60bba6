/*
 * Holds a shared empty list configuration and a composable helper that restores or creates a
 * ListState. The static defaultConfig has no items, zero sizes and offsets, vertical orientation
 * and its own scope on an empty coroutine context. remember caches a state factory in the composer
 * and passes it, together with ListState.saver, to NodeInvalidator.cache.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;

public abstract class ListDefaults {

    public static final ListConfig defaultConfig;

    static {
        EmptyMeasureResult measureResult = new EmptyMeasureResult(0);
        List items = CollectionsKt.emptyList();
        Orientation vertical = Orientation.Vertical;
        CoroutineScopeImpl scope = CoroutineScopes.create(EmptyCoroutineContext.INSTANCE);
        StateHolder rememberState = FlowStateKt.createState();
        defaultConfig = new ListConfig(null, 0, false, 0.0F, measureResult, 0.0F, false, scope, rememberState, ConstraintsKt.createConstraints(0, 0, 15), items, 0, 0, 0, vertical, 0, 0);
    }

    public static final ListState remember(Composer composer) {
        Object[] objArr = new Object[0];
        HandlerSetSource stateSaver = ListState.saver;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // Both checks compare the constant 0, so the factory is rebuilt only when the composer
        // reports a change or has no remembered value yet.
        boolean zChanged = composerImpl.changed(0) | composerImpl.changed(0);
        Object objRememberedValue = composerImpl.rememberedValue();
        if (zChanged || objRememberedValue == ComposerCompanion.EMPTY) {
            objRememberedValue = new RememberLambda(27);
            composerImpl.updateRememberedValue(objRememberedValue);
        }
        return (ListState) NodeInvalidator.cache(objArr, stateSaver, (Function0) objRememberedValue, composerImpl, 0);
    }
}
