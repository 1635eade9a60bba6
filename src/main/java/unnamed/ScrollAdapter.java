package unnamed;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Adapts a pager state to the scroll animator interface. Offsets, the average item size and the
 * visible range are read from the state's layout info and page count. scrollToItem runs a scroll
 * in the default user input mode. reverseLayout only changes the direction of the reported range.
 */
public final class ScrollAdapter implements ScrollAnimator2 {
   public final Colors state;
   public final boolean reverseLayout;

   public ScrollAdapter(Colors state, boolean reverseLayout) {
      super();
      this.state = state;
      this.reverseLayout = reverseLayout;
   }

   @Override
   public final int maxScrollOffset() {
      return -this.state.layoutInfo().viewportStartOffset + this.state.layoutInfo().viewportEndOffset;
   }

   @Override
   public final float getAverageItemSize() {
      return PagerMetrics.averageItemSize(this.state.layoutInfo(), this.state.pageCount());
   }

   @Override
   public final IndexRange getVisibleRange() {
      // A reversed layout gives (pageCount, 1) and a normal one gives (1, pageCount); for example,
      // 5 pages give (5, 1) or (1, 5).
      return this.reverseLayout ? new IndexRange(this.state.pageCount(), 1) : new IndexRange(1, this.state.pageCount());
   }

   @Override
   public final float getFirstVisibleOffset() {
      return NodeInvalidator.firstVisibleOffset(this.state);
   }

   @Override
   public final Object scrollToItem(int index, SuspendActionLambda continuation) {
      Colors state = this.state;
      state.getClass();
      Object result = state.scroll(UserInputMode.Default, new SuspendActionLambda(state, index, null, 1), continuation);
      // A suspended scroll passes COROUTINE_SUSPENDED through so the caller is resumed later; any
      // completed result is reported as Unit.
      if (result != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
         result = Unit.INSTANCE;
      }

      if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
         return result;
      }

      return Unit.INSTANCE;
   }

   @Override
   public final int getViewport() {
      Colors state = this.state;
      // The viewport size packs width in the high and height in the low 32 bits.
      return (int)(state.layoutInfo().orientation == Orientation3.Vertical ? state.layoutInfo().viewportSize() & 4294967295L : state.layoutInfo().viewportSize() >> 32);
   }
}
