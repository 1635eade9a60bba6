/*
 * Two-argument composable callback that captures a modifier and three ints, then on invoke passes
 * them, with the Composer and an Integer flags value, to either the subscription detail or the
 * move-subscription sheet content.
 */
package unnamed;

import com.solnoria.ui.activatedevice.MoveSubscriptionSheetKt;
import com.solnoria.ui.subscription.FragmentSubscriptionDetailKt;

import kotlin.jvm.functions.Function2;

public final class DetailSheetLambda implements Function2 {
    public final int classId;
    public final int columnIndex;
    public final ComposeModifier content;
    public final int count;
    public final int rowIndex;

    public DetailSheetLambda(ComposeModifier composeModifier, int i, int i2, int i3, int i4) {
        // The last constructor argument becomes classId: 0 selects the subscription detail, and
        // every other value selects the move-subscription sheet.
        this.classId = i4;
        this.content = composeModifier;
        this.rowIndex = i;
        this.columnIndex = i2;
        this.count = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                return FragmentSubscriptionDetailKt.subscriptionDetail(this.content, this.rowIndex, this.columnIndex, this.count, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return MoveSubscriptionSheetKt.moveSubscriptionSheet(this.content, this.rowIndex, this.columnIndex, this.count, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
