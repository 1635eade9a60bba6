/*
 * Base for a view property that is written through the subclass setter on new enough SDKs and
 * otherwise kept as a view tag followed by an accessibility notification. Subclasses supply
 * getValue, setValue and the shouldUpdate comparison. readShort reuses the same fields as a
 * buffer, base position and limit, so what they hold depends on how the instance is used.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import java.nio.ByteBuffer;

public abstract class ViewValueProperty {
    public int tagKey;
    public int requiredSdk;
    public int contentChangeType;
    public Object tagType;

    public ViewValueProperty() {
        // The shared ViewTags table is created by the first instance built with the no-argument
        // constructor; the int constructor skips this.
        if (ViewTags.tagKeyArray == null) {
            ViewTags.tagKeyArray = new ViewTags(29);
        }
    }

    public int readShort(int offset) {
        // Offsets at or beyond contentChangeType read as 0; otherwise the short is read at
        // absolute position requiredSdk + offset of the ByteBuffer held in tagType.
        if (offset < this.contentChangeType) {
            return ((ByteBuffer) this.tagType).getShort(this.requiredSdk + offset);
        }
        return 0;
    }

    public abstract Object getValue(View view);

    public abstract void setValue(View view, Object value);

    public void setValueCompat(View view, Object value) {
        // On an SDK at or above requiredSdk the subclass setter does the work and the tag path is
        // skipped.
        if (Build.VERSION.SDK_INT >= this.requiredSdk) {
            this.setValue(view, value);
            return;
        }
        int sdk = Build.VERSION.SDK_INT;
        int requiredSdk = this.requiredSdk;
        AccessibilityDelegateBase delegateCompat = null;
        Object current;
        if (sdk >= requiredSdk) {
            current = this.getValue(view);
        } else {
            current = view.getTag(this.tagKey);
            // A tag of the wrong class is treated as no current value, so shouldUpdate sees null.
            if (!((Class) this.tagType).isInstance(current)) {
                current = null;
            }
        }
        if (this.shouldUpdate(current, value)) {
            // Before storing, the view gets an accessibility delegate: an existing
            // DelegateAdapter's compat object is reused, any other delegate is wrapped, and a view
            // with none gets a fresh AccessibilityDelegateBase.
            View.AccessibilityDelegate accessibilityDelegate = AccessibilityViews.getDelegate(view);
            if (accessibilityDelegate != null) {
                if (accessibilityDelegate instanceof DelegateAdapter) {
                    delegateCompat = ((DelegateAdapter) accessibilityDelegate).compat;
                } else {
                    delegateCompat = new AccessibilityDelegateBase(accessibilityDelegate);
                }
            }
            AccessibilityViews.setDelegate(view, delegateCompat == null ? new AccessibilityDelegateBase() : delegateCompat);
            view.setTag(this.tagKey, value);
            // The notification passes contentChangeType as its change type and only happens when
            // shouldUpdate returned true.
            AccessibilityViews.notifyStateChanged(view, this.contentChangeType);
        }
    }

    public abstract boolean shouldUpdate(Object oldValue, Object newValue);

    public ViewValueProperty(int unused) {
    }
}
