/*
 * Button that takes its look from a size code and a color scheme code passed to applyStyle.
 * applyStyle sets a bold 14sp label and a 48dp minimum size. It then uses pickByScheme to choose a
 * background drawable and a text color from resource ids for the scheme, tints the background and
 * sets the label according to the size. Size codes outside 0 to 2 throw IllegalStateException;
 * unknown scheme codes are reported and resolve to id 0.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;

public final class StyledButton extends Button {

    public StyledButton(Context context, AttributeSet attributeSet) {
        // Passes the platform buttonStyle attribute as the default style, so the theme's standard
        // button style is the base.
        super(context, null, android.R.attr.buttonStyle);
    }

    public final void applyStyle(Resources resources, int buttonSize, int colorScheme) {
        setTypeface(Typeface.DEFAULT_BOLD);
        setTextSize(14.0F);

        // Converts 48dp to pixels with rounding: at density 2.0 this is (int) 96.5 = 96, and at
        // 1.5 it is (int) 72.5 = 72.
        int localDensity = (int) (resources.getDisplayMetrics().density * 48.0F + 0.5F);
        setMinHeight(localDensity);
        setMinWidth(localDensity);

        int backgroundDrawable = pickByScheme(
                colorScheme,
                ResourceIds.Drawable2.drawable2,
                ResourceIds.Drawable2.drawable7,
                ResourceIds.Drawable2.drawable7);
        int backgroundDrawableDark = pickByScheme(
                colorScheme,
                ResourceIds.Drawable2.drawable11,
                ResourceIds.Drawable2.drawable16,
                ResourceIds.Drawable2.drawable16);
        // Sizes 0 and 1 replace the background with the second drawable set and fall through into
        // the shared setup; size 2 keeps the first set.
        switch (buttonSize) {
            case 0:
            case 1:
                backgroundDrawable = backgroundDrawableDark;
                // falls through
            case 2:
                Drawable backgroundDrawableWrapped =
                        resources.getDrawable(backgroundDrawable);
                // Every scheme gets the same tint list, and SRC_ATOP limits the tint to the pixels
                // the drawable itself draws.
                backgroundDrawableWrapped.setTintList(
                        resources.getColorStateList(
                                ResourceIds.Color2.color11));
                backgroundDrawableWrapped.setTintMode(PorterDuff.Mode.SRC_ATOP);
                setBackgroundDrawable(backgroundDrawableWrapped);

                int textColor = pickByScheme(
                        colorScheme,
                        ResourceIds.Color2.color1,
                        ResourceIds.Color2.color6,
                        ResourceIds.Color2.color6);
                ColorStateList textColorList = resources.getColorStateList(textColor);
                Preconditions.checkNotNull(textColorList);
                setTextColor(textColorList);

                switch (buttonSize) {
                    case 0:
                        setText(resources.getString(ResourceIds.StringRes.string22));
                        break;
                    case 1:
                        setText(resources.getString(ResourceIds.StringRes.string23));
                        break;
                    case 2:
                        setText((CharSequence) null);
                        break;
                    default:
                        throw new IllegalStateException("Unknown button size: " + buttonSize);
                }

                // Clears the transformation method, so no transform from the button style, such as
                // all-caps, alters the label.
                setTransformationMethod(null);
                // 19 = left-aligned and vertically centered
                if (ThemeUtils.useStartGravity(this.getContext())) {
                    setGravity(19);
                }

                return;
            default:
                throw new IllegalStateException("Unknown button size: " + buttonSize);
        }
    }

    private static final int pickByScheme(int colorScheme, int lightDrawable, int darkDrawable, int standardDrawable) {
        switch (colorScheme) {
            case 0:
                return lightDrawable;
            case 1:
                return darkDrawable;
            case 2:
                return standardDrawable;
            default:
                // Sizes the builder for the 22-character prefix plus the digits; for example,
                // scheme -1 needs 22 + 2 = 24.
                int length = String.valueOf(colorScheme).length();
                ErrorReporter.report(TextConcat.join(colorScheme, "Unknown color scheme: ", new StringBuilder(length + 22)));
                return 0;
        }
    }
}
