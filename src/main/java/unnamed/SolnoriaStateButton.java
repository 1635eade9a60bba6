/*
 * Material button whose look is driven by a ButtonState. update applies a function to the current
 * state, stores the result and re-renders from its model. Rendering covers text, background and
 * text colours, click handling, width, the animated loading icon and a posted text-scale update.
 * The constructor sets a full-width, wrap-height layout and runs one initial update, so the state
 * is applied before first display.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;

import com.google.android.material.button.MaterialButton;

import kotlin.jvm.functions.Function1;

public final class SolnoriaStateButton extends MaterialButton implements StatefulView {
    public final AnimatedIcon icon;
    public ButtonState state;
    public final IconAnimationCallback iconCallback;

    public SolnoriaStateButton(Context context) {
        super(context, null, 2130968590);
        this.icon = AnimatedIcon.create(context, 2131235416);
        this.iconCallback = new IconAnimationCallback(this, 0);
        this.state = new ButtonState(new ButtonStateInit(0));
        this.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        this.update(new DispatchFunction3(2));
    }

    @Override
    public final void update(Function1 updateState) {
        this.state = (ButtonState) updateState.invoke(this.state);
        ButtonModel model = this.state.model;
        // The label is blanked while loading, leaving the icon as the only content.
        this.setText(model.loading ? "" : model.text);
        Integer color = this.state.model.backgroundColor;
        int resolvedBg;
        if (color != null) {
            resolvedBg = color;
        } else {
            Context ctx = this.getContext();
            // Falls back to a theme colour when the model gives no background.
            resolvedBg = ThemeColors.resolveColor(ctx, 2130968862);
        }
        this.setBackgroundColor(resolvedBg);
        Number textColor = this.state.model.textColor;
        // A null text colour leaves the current text colour unchanged.
        if (textColor != null) {
            this.setTextColor(textColor.intValue());
        }
        if (this.state.model.clickable) {
            ButtonClickHandler click = new ButtonClickHandler(this, 1);
            // Each clickable update installs a new listener, wrapped in ThrottledClickListener
            // with a 500 ms interval.
            this.setOnClickListener(new ThrottledClickListener(500L, click));
            AnimatedIcon icon = this.icon;
            // Without an icon, the method returns before the width, loading and text-scale steps.
            if (icon == null) {
                return;
            }
            Number width = this.state.model.width;
            if (width != null) {
                int w = width.intValue();
                // The width change is posted to the view's message queue, not applied immediately.
                this.post(new WidthUpdate(this, w, 0));
            }
            if (this.state.model.loading) {
                // Pinning the minimum width to the current width keeps the button from shrinking
                // when the text is removed for the spinner.
                this.setMinimumWidth(this.getWidth());
                this.setContentDescription(this.getResources().getString(2132019471));
                this.setIcon(icon);
                icon.registerCallback(this.iconCallback);
                icon.start();
            } else {
                this.setMinimumWidth(0);
                this.setTextScaleX(1.0f);
                this.setContentDescription(null);
                this.setIcon(null);
                // Leaving loading detaches the callback and stops the animation along with
                // removing the icon.
                icon.setCallback(null);
                icon.stop();
            }
            TypedValue tv = new TypedValue();
            this.getContext().getResources().getValue(2131166373, tv, true);
            float scale = tv.getFloat();
            int durationMs = this.getResources().getInteger(2131427425);
            this.post(new TextScaleUpdate(this, durationMs, scale, 0));
            return;
        }
        // A non-clickable state skips the icon and width handling but still posts the same
        // text-scale update.
        this.setClickable(false);
        TypedValue tv = new TypedValue();
        this.getContext().getResources().getValue(2131166373, tv, true);
        float scale = tv.getFloat();
        int durationMs = this.getResources().getInteger(2131427425);
        this.post(new TextScaleUpdate(this, durationMs, scale, 0));
    }
}
