/*
 * Touch listener for a dialog's window view that passes touches inside the content area through
 * and sends the rest to Dialog.onTouchEvent as outside touches. The constructor captures the left
 * and top insets and the scaled window touch slop once, and onTouch uses them for every event.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class DialogTouchDismisser implements View.OnTouchListener {
    public final Dialog dialog;
    public final int leftInset;
    public final int topInset;
    public final int touchSlop;

    public DialogTouchDismisser(Dialog dialog, Rect unconsumedPlatformInsets) {
        this.dialog = dialog;
        this.leftInset = unconsumedPlatformInsets.left;
        this.topInset = unconsumedPlatformInsets.top;
        // Scaled window touch slop, read once here so onTouch can place a rewritten event beyond
        // it.
        this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        View contentView = v.findViewById(android.R.id.content);
        // The content bounds are shifted by the unconsumed insets so they match the coordinates of
        // the view that receives the event.
        float right = this.leftInset + contentView.getLeft() + contentView.getWidth();
        float bottom = this.topInset + contentView.getTop() + contentView.getHeight();
        boolean pointInBounds = (new RectF(this.leftInset + contentView.getLeft(), this.topInset + contentView.getTop(), right, bottom)).contains(event.getX(), event.getY());
        if (pointInBounds) {
            // Returning false lets touches inside the content reach the view as usual.
            return false;
        }
        MotionEvent outsideEvent = MotionEvent.obtain(event);
        // A release outside the content is relabelled ACTION_OUTSIDE; other actions keep their
        // type here.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            outsideEvent.setAction(MotionEvent.ACTION_OUTSIDE);
        }
        // Below API 28 the copy is turned into a down event at (-slop-1, -slop-1), so the dialog's
        // outside-touch test sees a point more than the slop past the window edge.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            outsideEvent.setAction(MotionEvent.ACTION_DOWN);
            outsideEvent.setLocation(-this.touchSlop - 1, -this.touchSlop - 1);
        }
        v.performClick();
        return this.dialog.onTouchEvent(outsideEvent);
    }

}
