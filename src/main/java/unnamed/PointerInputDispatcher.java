/*
 * Pointer-input handler that runs its FlowSource block inside a new coroutine scope through a
 * PointerInputBlock. The block's last argument is 0 when mode is 0 and 1 for every other mode.
 * Because mode is fixed at construction, a given instance always takes the same branch.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class PointerInputDispatcher implements PointerInputEventHandler {
    public final int mode;
    public final FlowSource block;

    public PointerInputDispatcher(FlowSource flowSource, int i) {
        this.mode = i;
        this.block = flowSource;
    }

    @Override // androidx.compose.ui.input.pointer.PointerInputEventHandler
    public final Object invoke(MapContract mapContract, Continuation continuation) {
        switch (this.mode) {
            case 0: {
                Object result = CoroutineScopes.coroutineScope(new PointerInputBlock(mapContract, this.block, null, 0), continuation);
                // The suspension marker must be returned unchanged so the caller is resumed later.
                // Any completed result is replaced with Unit.
                if (result != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    result = Unit.INSTANCE;
                }
                return result;
            }
            default: {
                Object result = CoroutineScopes.coroutineScope(new PointerInputBlock(mapContract, this.block, null, 1), continuation);
                if (result != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    result = Unit.INSTANCE;
                }
                return result;
            }
        }
    }
}
