/*
 * Accessibility delegate serving three kinds of target, chosen by mode. Mode 0 is a
 * DismissibleHost that can offer a dismiss action, mode 1 is a CheckableImageButton whose checked
 * state is reported, and any other mode is a date picker whose action label depends on a view's
 * visibility. Each callback first runs the default behaviour and then adds state from the target.
 * The target must have the type its mode expects, or the cast fails.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.internal.CheckableImageButton;

public final class SwitchAccessibilityDelegate extends AccessibilityDelegateBase {
	public final Object target;
	public final int mode;

	public SwitchAccessibilityDelegate(Object target, int mode) {
		this.mode = mode;
		this.target = target;
	}

	@Override
	public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
		switch (this.mode) {
			case 0:
				super.onInitializeAccessibilityEvent(host, event);
				return;
			case 1:
				super.onInitializeAccessibilityEvent(host, event);
				event.setChecked(((CheckableImageButton) this.target).d);
				return;
			default:
				super.onInitializeAccessibilityEvent(host, event);
		}
	}

	@Override
	public final void onInitializeAccessibilityNodeInfo(View view, NodeInfoWrapper nodeInfo) {
		int code = this.mode;
		Object object = this.target;
		View.AccessibilityDelegate accessibilityDelegate = this.platformDelegate;
		switch (code) {
			case 0:
				AccessibilityNodeInfo info = nodeInfo.info;
				accessibilityDelegate.onInitializeAccessibilityNodeInfo(view, info);
				if (((DismissibleHost) object).cancelable) {
					// 1048576 is the standard dismiss action id, which performAccessibilityAction
					// matches when the action is performed.
					nodeInfo.addAction(1048576);
					info.setDismissable(true);
					return;
				}
				info.setDismissable(false);
				return;
			case 1:
				AccessibilityNodeInfo info2 = nodeInfo.info;
				accessibilityDelegate.onInitializeAccessibilityNodeInfo(view, info2);
				CheckableImageButton checkableImageButton = (CheckableImageButton) object;
				// The node's checkable flag is copied from field e and its checked flag from field
				// d, the same field the event method reports.
				info2.setCheckable(checkableImageButton.e);
				info2.setChecked(checkableImageButton.d);
				return;
			default:
				accessibilityDelegate.onInitializeAccessibilityNodeInfo(view, nodeInfo.info);
				com.google.android.material.datepicker.l picker = (com.google.android.material.datepicker.l) object;
				// Visibility 0 is View.VISIBLE; the string chosen here labels action 16, the
				// standard click action, which is added next.
				String desc = picker.n_2.getVisibility() == 0 ? picker.getString(2132018477) : picker.getString(2132018475);
				nodeInfo.addActionItem(new NodeAction(16, desc));
		}
	}

	@Override
	public boolean performAccessibilityAction(View host, int action, Bundle args) {
		switch (this.mode) {
			case 0:
				// A dismiss request is consumed only when the host is cancelable, by calling
				// cancel. Every other action, and every other mode, falls through to the default
				// handling.
				if (action == 1048576) {
					DismissibleHost bottomSheetBehavior = ((DismissibleHost) this.target);
					if (bottomSheetBehavior.cancelable) {
						bottomSheetBehavior.cancel();
						return true;
					}
				}
				return super.performAccessibilityAction(host, action, args);
			default:
				return super.performAccessibilityAction(host, action, args);
		}
	}
}
