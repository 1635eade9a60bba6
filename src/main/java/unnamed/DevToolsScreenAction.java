/*
 * Two-argument callback that calls one of two DevToolsScreensKt functions. It forwards the stored
 * view model, content function and flags, together with the composer and change value it receives.
 */
package unnamed;

import com.solnoria.devtools.DevToolsScreensKt;
import com.solnoria.devtools.FeatureKeysDevToolsViewModel;

import kotlin.jvm.functions.Function2;

public final class DevToolsScreenAction
implements Function2 {
    public final int mode;
    public final FeatureKeysDevToolsViewModel viewModel;
    public final Function2 content;
    public final int flags;

    public DevToolsScreenAction(FeatureKeysDevToolsViewModel viewModel, Function2 content, int flags, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object object, Object changedObject) {
        ComposerHandle composer = (ComposerHandle)object;
        // The second argument arrives boxed and is unboxed here, so a null value fails before
        // either function is called.
        int changed = (Integer)changedObject;
        Object result;
        // Mode 0 selects featureKeysContent; every other mode falls to featureKeysSection.
        switch (this.mode) {
            default: {
                result = DevToolsScreensKt.featureKeysSection(this.viewModel, this.content, this.flags, composer, changed);
                break;
            }
            case 0: {
                result = DevToolsScreensKt.featureKeysContent(this.viewModel, this.content, this.flags, composer, changed);
            }
        }
        return result;
    }
}
