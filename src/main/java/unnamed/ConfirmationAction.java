/*
 * Zero-argument function that passes the held confirmation to one of two static
 * FragmentConvertConfirmation helpers. Variant 0 resolves the view-model factory, and any other
 * value handles a back press during conversion.
 */
package unnamed;

import com.solnoria.subscriptionconversion.FragmentConvertConfirmation;

import kotlin.jvm.functions.Function0;

public final class ConfirmationAction implements Function0 {
    // Selects which confirmation callback this instance forwards to
    public final int variant;
    public final FragmentConvertConfirmation confirmation;

    public ConfirmationAction(FragmentConvertConfirmation confirmation, int variant) {
        this.variant = variant;
        this.confirmation = confirmation;
    }

    @Override
    public final Object invoke() {
        return variant != 0 ? FragmentConvertConfirmation.onBackPressedWhileConverting(confirmation) : FragmentConvertConfirmation.resolveViewModelFactory(confirmation);
    }
}
