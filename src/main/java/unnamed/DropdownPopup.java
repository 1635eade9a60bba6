/*
 * Shows a spinner's choices in a modal, focusable drop-down list anchored to the spinner. show
 * first sizes and places the popup through computeWidth, then displays it and checks the spinner's
 * selected position in the list. On a show that starts hidden, it registers a global layout
 * listener on the spinner and a dismiss listener that is given that listener. computeWidth takes
 * the content width from the spinner's requested drop-down width and the horizontal offset from
 * the layout direction, the spinner padding, the background padding and dropDownHorizontalOffset.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

public final class DropdownPopup extends ListPopupWindowBase implements DropdownMenu {
    public final androidx.appcompat.widget.AppCompatSpinner spinner;
    public final Rect tempRect;
    public CharSequence hint;
    public DropdownAdapter adapter;
    public int dropDownHorizontalOffset;

    public DropdownPopup(androidx.appcompat.widget.AppCompatSpinner spinner, Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 2130969978, 0);
        this.spinner = spinner;
        this.tempRect = new Rect();
        this.dropDownAnchorView = spinner;
        this.modal = true;
        this.popup.setFocusable(true);
        this.itemClickListener = new DropdownItemClickListener(this, 0);
    }

    @Override
    public final CharSequence getHintText() {
        return this.hint;
    }

    @Override
    public final void setPromptText(CharSequence charSequence) {
        this.hint = charSequence;
    }

    @Override
    public final void setHorizontalOriginalOffset(int i) {
        this.dropDownHorizontalOffset = i;
    }

    @Override
    public final void show(int n, int n2) {
        final ViewTreeObserver viewTreeObserver;
        PopupWindow popupWindow = this.popup;
        // Captured before showing so the layout listeners are attached only when the popup was
        // hidden.
        boolean isShowing = popupWindow.isShowing();
        // Width and offset must be set before show so the popup opens at the right size and place.
        this.computeWidth();
        // Mode 2 is PopupWindow.INPUT_METHOD_NOT_NEEDED, so the popup does not interact with the
        // soft keyboard.
        popupWindow.setInputMethodMode(2);
        this.show();
        DialogView listView = this.dropDownList;
        listView.setChoiceMode(1);
        listView.setTextDirection(n);
        listView.setTextAlignment(n2);
        // The spinner's current selection is highlighted and checked in the list, but only when
        // the popup is actually showing and the list exists.
        n = this.spinner.getSelectedItemPosition();
        listView = this.dropDownList;
        if (popupWindow.isShowing() && listView != null) {
            listView.setListSelectionHidden(false);
            listView.setSelection(n);
            if (listView.getChoiceMode() != 0) {
                listView.setItemChecked(n, true);
            }
        }
        if (!isShowing && (viewTreeObserver = this.spinner.getViewTreeObserver()) != null) {
            final PopupLayoutListener listener = new PopupLayoutListener(this, 1);
            viewTreeObserver.addOnGlobalLayoutListener(listener);
            popupWindow.setOnDismissListener(new PopupDismissListener(this, listener));
        }
    }

    @Override
    public final void setAdapter(ListAdapter listAdapter) {
        super.setAdapter(listAdapter);
        // The adapter must be a DropdownAdapter; any other ListAdapter passes super.setAdapter and
        // then fails this cast with ClassCastException.
        this.adapter = (DropdownAdapter)listAdapter;
    }


    public final void computeWidth() {
        final PopupWindow popup = this.popup;
        final Drawable background = popup.getBackground();
        final androidx.appcompat.widget.AppCompatSpinner spinner = this.spinner;
        // The spinner's scratch rect receives the background padding; when there is no background,
        // left and right are zeroed so later reads see no padding.
        final Rect paddingRect = spinner.mTempRect;
        int n2;
        if (background != null) {
            background.getPadding(paddingRect);
            final boolean layoutFlag = ViewUtils.enabled;
            // n2 shifts the popup so its background padding lines up with the spinner edge: by the
            // right padding in right-to-left layout, or back by the left padding otherwise.
            if (spinner.getLayoutDirection() == 1) {
                n2 = paddingRect.right;
            }
            else {
                n2 = -paddingRect.left;
            }
        }
        else {
            paddingRect.right = 0;
            paddingRect.left = 0;
            n2 = 0;
        }
        final int paddingLeft = spinner.getPaddingLeft();
        final int paddingRight = spinner.getPaddingRight();
        final int width = spinner.getWidth();
        final int requestedWidth = spinner.mDropDownWidth;
        // -2 and -1 are ViewGroup.LayoutParams WRAP_CONTENT and MATCH_PARENT. Example for wrap:
        // content 500, screen 1080, background padding 10 and 10 gives a cap of 1060, so 500. A
        // spinner 300 wide with padding 8 and 8 gives 284, and max(500, 284) sets 500.
        if (requestedWidth == -2) {
            final int contentWidth = spinner.compatMeasureContentWidth(this.adapter, popup.getBackground());
            final int widthPixels = spinner.getContext().getResources().getDisplayMetrics().widthPixels;
            final int left = paddingRect.left;
            final int right = paddingRect.right;
            final int max = widthPixels - left - right;
            int n3;
            if ((n3 = contentWidth) > max) {
                n3 = max;
            }
            this.setContentWidth(Math.max(n3, width - paddingLeft - paddingRight));
        }
        else if (requestedWidth == -1) {
            this.setContentWidth(width - paddingLeft - paddingRight);
        }
        else {
            this.setContentWidth(requestedWidth);
        }
        final boolean layoutFlag = ViewUtils.enabled;
        // layout direction 1 is right-to-left
        if (spinner.getLayoutDirection() == 1) {
            // Right-to-left aligns the popup's right edge with the spinner's inner right edge.
            // Example: width 300, right padding 8, drop-down width 200, offset 0, n2 10 gives 300
            // - 8 - 200 - 0 + 10 = 102.
            this.horizontalOffset = width - paddingRight - this.dropDownWidth - this.dropDownHorizontalOffset + n2;
        }
        else {
            this.horizontalOffset = paddingLeft + this.dropDownHorizontalOffset + n2;
        }
    }
}
