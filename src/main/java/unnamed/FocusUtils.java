/*
 * Bridges Android view focus to another focus model. getFocusBounds expresses a view's focused
 * rectangle in another view's window coordinates. requestFocusWithDirection requests focus on a
 * view, searching inside a ViewGroup for a descendant when that applies. The two converters map
 * View focus constants to FocusDirection codes and back.
 */
package unnamed;

import android.graphics.Rect;
import android.view.FocusFinder;
import android.view.View;
import android.view.ViewGroup;

public abstract class FocusUtils {
    /**
     * Scratch storage reused by every getFocusBounds call instead of allocating; each value is
     * read out before the buffer is reused.
     */
    public static final int[] locationInWindow = new int[2];
    public static final Rect tmpRect = new Rect();

    /**
     * Example: view at window (100, 200), other view at (40, 50), focused rect (5, 6, 25, 16)
     * gives left 65, top 156, right 85, bottom 166.
     */
    public static final FloatRect getFocusBounds(View view, View otherView) {
        int[] locationInWindow = FocusUtils.locationInWindow;
        view.getLocationInWindow(locationInWindow);
        int x = locationInWindow[0];
        int y = locationInWindow[1];
        otherView.getLocationInWindow(locationInWindow);
        int otherX = locationInWindow[0];
        float offsetY = y - locationInWindow[1];
        final Rect tmpRect = FocusUtils.tmpRect;
        view.getFocusedRect(tmpRect);
        final float left = (float)(x - otherX) + tmpRect.left;
        final float top = tmpRect.top + offsetY;
        final float right = tmpRect.width() + left;
        final float bottom = offsetY + tmpRect.top + tmpRect.height();
        return new FloatRect(left, top, right, bottom);
    }

    /**
     * A null direction falls back to a plain requestFocus, and a non-group view gets a direct
     * directional request. A group that already holds focus itself reports true. A focusable group
     * with no focused descendant requests focus for itself. Otherwise focus moves inside the
     * group: a CustomFocusView decides itself, a given rect searches from that rect, and with no
     * rect the search starts from the current focused descendant. If the search finds nothing, the
     * group's own request is used.
     */
    public static final boolean requestFocusWithDirection(final View view, final Integer n, final Rect rect) {
        boolean focused = false;
        if (n == null) {
            return view.requestFocus();
        }
        if (!(view instanceof ViewGroup)) {
            return view.requestFocus((int)n, rect);
        }
        if (((ViewGroup)view).isFocused()) {
            return true;
        }
        if (!view.isFocusable() || view.hasFocus()) {
            if (view instanceof CustomFocusView) {
                return ((CustomFocusView)view).requestFocus((int)n, rect);
            }
            if (rect != null) {
                final View nextFocusFromRect = FocusFinder.getInstance().findNextFocusFromRect((ViewGroup)view, rect, (int)n);
                if (nextFocusFromRect != null) {
                    return nextFocusFromRect.requestFocus((int)n, rect);
                }
                return view.requestFocus((int)n, rect);
            }
            else {
                View focus;
                if (view.hasFocus()) {
                    focus = ((ViewGroup)view).findFocus();
                }
                else {
                    focus = null;
                }
                final View nextFocus = FocusFinder.getInstance().findNextFocus((ViewGroup)view, focus, (int)n);
                if (nextFocus != null) {
                    return nextFocus.requestFocus((int)n);
                }
                return view.requestFocus((int)n);
            }
        }
        else {
            if (view.requestFocus((int)n, rect)) {
                focused = true;
            }
            return focused;
        }
    }

    /**
     * Maps View.FOCUS_BACKWARD 1, FOCUS_FORWARD 2, FOCUS_LEFT 17, FOCUS_UP 33, FOCUS_RIGHT 66 and
     * FOCUS_DOWN 130 to FocusDirection codes 2, 1, 3, 5, 4 and 6. Any other value yields null.
     */
    public static final FocusDirection toFocusDirection(final int n) {
        FocusDirection direction;
        if (n != 1) {
            if (n != 2) {
                if (n != 17) {
                    if (n != 33) {
                        if (n != 66) {
                            if (n != 130) {
                                direction = null;
                            }
                            else {
                                direction = new FocusDirection(6);
                            }
                        }
                        else {
                            direction = new FocusDirection(4);
                        }
                    }
                    else {
                        direction = new FocusDirection(5);
                    }
                }
                else {
                    direction = new FocusDirection(3);
                }
            }
            else {
                direction = new FocusDirection(1);
            }
        }
        else {
            direction = new FocusDirection(2);
        }
        return direction;
    }

    /**
     * Inverse of toFocusDirection for its six codes, so 5 gives 33 and 6 gives 130. Unknown codes
     * give null, which requestFocusWithDirection treats as an undirected request.
     */
    public static final Integer toFocusFinderDirection(final int n) {
        Integer direction;
        if (n != 5) {
            if (n != 6) {
                if (n != 3) {
                    if (n != 4) {
                        if (n != 1) {
                            if (n != 2) {
                                direction = null;
                            }
                            else {
                                direction = 1;
                            }
                        }
                        else {
                            direction = 2;
                        }
                    }
                    else {
                        direction = 66;
                    }
                }
                else {
                    direction = 17;
                }
            }
            else {
                direction = 130;
            }
        }
        else {
            direction = 33;
        }
        return direction;
    }
}
