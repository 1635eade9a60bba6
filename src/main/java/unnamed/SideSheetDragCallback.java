/*
 * Supplies the edge-specific geometry that side sheet dragging needs, answering every
 * SheetEdgeDelegate query for one of two sheet sides. Each method switches on side and reads
 * fields of the shared SideSheetBehavior, so its results track that behavior's current values. The
 * hide threshold, minimum position and slide fraction are all derived from getExpandedOffset and
 * getHiddenOffset, so changing either of those shifts the others.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetDragCallback extends SheetEdgeDelegate {
    // 0 for a sheet on the left edge, any other value for the right edge
    public final int side;
    public final SideSheetBehavior behavior;

    public SideSheetDragCallback(SideSheetBehavior sideSheetBehavior, int side) {
        super(0);
        this.side = side;
        this.behavior = sideSheetBehavior;
    }

    @Override // unnamed.SheetEdgeDelegate
    public final int getAdjacentMargin(ViewGroup.MarginLayoutParams marginLayoutParams) {
        switch (side) {
            case 0:
                return marginLayoutParams.leftMargin;
            default:
                return marginLayoutParams.rightMargin;
        }
    }

    @Override // unnamed.SheetEdgeDelegate
    public final int getExpandedOffset() {
        switch (side) {
            case 0:
                return Math.max(0, this.behavior.n + this.behavior.o);
            default:
                return Math.max(0, this.behavior.m - this.behavior.l - this.behavior.o);
        }
    }

    @Override // unnamed.SheetEdgeDelegate
    public final int getHiddenOffset() {
        switch (side) {
            case 0:
                return -this.behavior.l - this.behavior.o;
            default:
                return this.behavior.m;
        }
    }

    @Override // unnamed.SheetEdgeDelegate
    public final int getMaxViewPosition() {
        switch (side) {
            case 0:
                return this.behavior.o;
            default:
                return this.behavior.m;
        }
    }

    @Override // unnamed.SheetEdgeDelegate
    public final int getMinViewPosition() {
        switch (side) {
            case 0:
                return -this.behavior.l;
            default:
                return getExpandedOffset();
        }
    }

    @Override // unnamed.SheetEdgeDelegate
    public final int getViewOffset(View view) {
        switch (side) {
            case 0:
                return view.getRight() + this.behavior.o;
            default:
                return view.getLeft() - this.behavior.o;
        }
    }

    @Override // unnamed.SheetEdgeDelegate
    public final int getParentEdge(CoordinatorLayout coordinatorLayout) {
        switch (side) {
            case 0:
                return coordinatorLayout.getLeft();
            default:
                return coordinatorLayout.getRight();
        }
    }

    @Override // unnamed.SheetEdgeDelegate
    public final int getSheetEdge() {
        switch (side) {
            case 0:
                return 1;
            default:
                return 0;
        }
    }

    @Override // unnamed.SheetEdgeDelegate
    public final boolean isFlingingOut(float xVel) {
        switch (side) {
            case 0:
                return xVel > 0.0f;
            default:
                return xVel < 0.0f;
        }
    }

    @Override // unnamed.SheetEdgeDelegate
    public final boolean shouldHide(View child) {
        switch (side) {
            case 0:
                return child.getRight() < (getExpandedOffset() - getHiddenOffset()) / 2;
            default:
                int left = child.getLeft();
                int m = this.behavior.m;
                return left > (getExpandedOffset() + m) / 2;
        }
    }

    @Override // unnamed.SheetEdgeDelegate
    public final boolean isVelocityFling(float xVel, float yVel) {
        switch (side) {
            case 0:
                return Math.abs(xVel) > Math.abs(yVel) && Math.abs(xVel) > 500.0f;
            default:
                return Math.abs(xVel) > Math.abs(yVel) && Math.abs(xVel) > 500.0f;
        }
    }

    @Override // unnamed.SheetEdgeDelegate
    public final boolean shouldSettle(View view, float velocity) {
        switch (side) {
            case 0:
                return Math.abs(velocity * this.behavior.k + view.getLeft()) > 0.5f;
            default:
                return Math.abs(velocity * this.behavior.k + view.getRight()) > 0.5f;
        }
    }

    @Override // unnamed.SheetEdgeDelegate
    public final void setStartMargin(ViewGroup.MarginLayoutParams marginLayoutParams, int margin) {
        switch (side) {
            case 0:
                marginLayoutParams.leftMargin = margin;
                return;
            default:
                marginLayoutParams.rightMargin = margin;
                return;
        }
    }

    @Override // unnamed.SheetEdgeDelegate
    public final void setMarginForOffset(ViewGroup.MarginLayoutParams marginLayoutParams, int offset, int leftMargin) {
        switch (side) {
            case 0:
                if (offset <= this.behavior.m) {
                    marginLayoutParams.leftMargin = leftMargin;
                }
                return;
            default:
                int i = this.behavior.m;
                if (offset <= i) {
                    marginLayoutParams.rightMargin = i - offset;
                }
                return;
        }
    }

    @Override // unnamed.SheetEdgeDelegate
    public final int getStartMargin(ViewGroup.MarginLayoutParams marginLayoutParams) {
        switch (side) {
            case 0:
                return marginLayoutParams.leftMargin;
            default:
                return marginLayoutParams.rightMargin;
        }
    }

    @Override // unnamed.SheetEdgeDelegate
    public final float getSlideOffset(int i) {
        switch (side) {
            case 0:
                float hidden = getHiddenOffset();
                return (i - hidden) / (getExpandedOffset() - hidden);
            default:
                float i2 = this.behavior.m;
                return (i2 - i) / (i2 - getExpandedOffset());
        }
    }
}
