/*
 * invoke forwards to one of three static methods chosen by kind. It passes the stored target, the
 * int argument and the invoked value, each cast to the type that method takes.
 */
package unnamed;

import android.view.View;

import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.room.AmbiguousColumnResolver;

import com.solnoria.ui.tripinfo.TripHistoryRecyclerAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class DispatchFunction2 implements Function1 {
    public final int kind;
    public final int argument;
    public final Object target;

    public DispatchFunction2(Object target, int argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    public DispatchFunction2(int argument, Collection target) {
        this.kind = 1;
        this.argument = argument;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        // Kind 0 needs an ArrayList target and a List value, and kind 1 needs a Collection target
        // and a List value. Any other kind needs a TripHistoryRecyclerAdapter target and a View
        // value. A mismatched cast throws ClassCastException.
        switch (this.kind) {
            case 0:
                return AmbiguousColumnResolver.a((ArrayList) this.target, this.argument, (List) value);
            case 1:
                return SnapshotStateList.a(this.argument, (Collection) this.target, (List) value);
            default:
                return TripHistoryRecyclerAdapter.b((TripHistoryRecyclerAdapter) this.target, this.argument, (View) value);
        }
    }
}
