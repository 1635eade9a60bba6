/*
 * Dialog fragment whose dialog is always a DismissibleHost built from the fragment's context and
 * theme. Both dismiss overrides check the dialog's type and then hand off to the base class.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;

public class CustomDialogFragment extends BaseDialogFragment {
    public CustomDialogFragment() {
    }

    @Override
    public final void dismiss() {
        // getDialog() can be null before the dialog exists or after it is gone. instanceof is then
        // false, and dismissal goes straight to the base class.
        Dialog dialog = getDialog();
        if (dialog instanceof DismissibleHost) {
            boolean y = ((DismissibleHost) dialog).controller().dismissFlag;
        }
        super.dismiss();
    }

    @Override
    public final void dismissAllowingStateLoss() {
        Dialog dialog = getDialog();
        if (dialog instanceof DismissibleHost) {
            boolean y = ((DismissibleHost) dialog).controller().dismissFlag;
        }
        super.dismissAllowingStateLoss();
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        // Because the dialog is built here, the instanceof checks in both dismiss methods match
        // every dialog this fragment creates.
        return new DismissibleHost(getContext(), getTheme());
    }

    public CustomDialogFragment(int i) {
        super(i);
    }
}
