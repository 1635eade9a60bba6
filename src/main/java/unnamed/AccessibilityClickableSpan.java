/*
 * A clickable text span that, when tapped, asks the held node info to perform its stored action
 * id, passing a bundle whose only entry is this span's id under a fixed key.
 */
package unnamed;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

public final class AccessibilityClickableSpan extends ClickableSpan {
    public final NodeInfoHolder accessibilityHost;
    public final int actionId;
    public final int spanId;

    /**
     * The first int becomes spanId and the last becomes actionId, which is the reverse of the
     * field order.
     */
    public AccessibilityClickableSpan(int i, NodeInfoHolder host, int i2) {
        this.spanId = i;
        this.accessibilityHost = host;
        this.actionId = i2;
    }

    @Override // android.text.style.ClickableSpan
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", this.spanId);
        this.accessibilityHost.info.performAction(this.actionId, bundle);
    }
}
