/*
 * Text view that, when a text appearance is applied, copies a line-height value from that
 * appearance onto itself. The extra work is gated by a boolean from DimensionUtils.getBoolean
 * (passed true as its last argument). The appearance's attributes are read through
 * Styleables.TEXT_APPEARANCE_ATTRS, and NodeInvalidator.getAttrValue turns an entry into a pixel
 * value.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public final class AutoLineHeightTextView extends AppCompatTextView {
    public AutoLineHeightTextView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override // android.widget.TextView
    public final void setTextAppearance(Context context, int i) {
        super.setTextAppearance(context, i);
        if (DimensionUtils.getBoolean(2130970131, context, true)) {
            TypedArray typedArrayObtainStyledAttributes = context.getTheme().obtainStyledAttributes(i, Styleables.TEXT_APPEARANCE_ATTRS);
            Context context2 = getContext();
            int attrResourceId = -1;
            // Indexes 2 and 4 are tried in order, and the first non-negative result wins; -1 marks
            // an absent value. If index 2 yields 24, index 4 is never read; if both yield -1, the
            // line height is left unchanged.
            for (int i2 : new int[]{2, 4}) {
                if (attrResourceId >= 0) {
                    break;
                }
                attrResourceId = NodeInvalidator.getAttrValue(context2, typedArrayObtainStyledAttributes, i2, -1);
            }
            // The typed array is released once both lookups are done and before its value is used,
            // so it is not read after recycling.
            typedArrayObtainStyledAttributes.recycle();
            if (attrResourceId >= 0) {
                setLineHeight(attrResourceId);
            }
        }
    }
}
