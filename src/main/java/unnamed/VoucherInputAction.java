/*
 * A zero-argument function that, when invoked, runs one FragmentVoucherInput static helper on the
 * stored fragment. The kind given at construction decides which helper runs.
 */
package unnamed;

import com.solnoria.ui.subscription.FragmentVoucherInput;

import kotlin.jvm.functions.Function0;

public final class VoucherInputAction implements Function0 {
    public final int kind;
    public final FragmentVoucherInput fragment;

    public VoucherInputAction(FragmentVoucherInput fragmentVoucherInput, int i) {
        this.kind = i;
        this.fragment = fragmentVoucherInput;
    }

    @Override
    public final Object invoke() {
        // Kinds 0, 1 and 2 resolve view-model factories. Any other value, including a negative
        // one, runs onVoucherResultDismissed.
        switch (this.kind) {
            case 0:
                return FragmentVoucherInput.resolveViewModelFactory(this.fragment);
            case 1:
                return FragmentVoucherInput.resolveSubscriptionViewModelFactory(this.fragment);
            case 2:
                return FragmentVoucherInput.resolveSubFlowViewModelFactory(this.fragment);
            default:
                return FragmentVoucherInput.onVoucherResultDismissed(this.fragment);
        }
    }
}
