/*
 * Manages the caption row beneath a TextInputLayout. It lazily builds a horizontal indicator area
 * holding a frame for the error and helper captions plus any further indicator views, keeps that
 * row's padding in line with the edit text, and switches which caption is visible. Caption types
 * are integers: 1 is the error view, 2 is the helper view, and any other value, 0 included, means
 * no caption, as getCaptionView shows. setCaptionState either jumps straight to the new caption or
 * builds one AnimatorSet that fades the old one out and fades and slides the new one in after the
 * hide time. All timing comes from theme values resolved once in the constructor.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

public final class ErrorHelperTextController {
    public final Context context;
    public CharSequence errorContentDescription;
    public int errorTextAppearance;
    public ColorStateList errorTextColor;
    public CharSequence helperText;
    public int helperTextAppearance;
    public AppCompatTextView helperTextView;
    public final TextInputLayout textInputLayout;
    public final float translationYDistance;
    public final TimeInterpolator captionTranslationInterpolator;
    /**
     * Counts views added through addIndicatorView minus those removed. When it returns to 0, the
     * whole row is hidden.
     */
    public int indicatorCount;
    public ColorStateList captionTextColor;
    public boolean errorEnabled;
    public Typeface captionTypeface;
    /**
     * The caption type currently shown. Only the non-animated path of setCaptionState assigns it
     * here.
     */
    public int captionState;
    public FrameLayout errorFrame;
    public final int captionTranslationDuration;
    public final int captionHideDuration;
    public LinearLayout indicatorArea;
    /**
     * The most recent set started by setCaptionState. refreshErrorState cancels it before starting
     * another transition.
     */
    public AnimatorSet captionAnimator;
    public CharSequence errorText;
    public AppCompatTextView errorView;

    public final int captionShowDuration;
    /**
     * The caption type the controller is heading toward. shouldAnimateCaption compares it with
     * captionState to decide whether a change is visible.
     */
    public int pendingCaptionState;
    public final TimeInterpolator captionShowInterpolator;
    public int helperTextAppearanceId;
    public boolean helperTextEnabled;
    public final TimeInterpolator captionHideInterpolator;

    /**
     * Timing and interpolators are resolved once from the context's theme and stay fixed, since
     * the fields are final. The show and hide interpolators share the same LinearInterpolator
     * instance in the call.
     */
    public ErrorHelperTextController(TextInputLayout textInputLayout) {
        this.context = textInputLayout.getContext();
        this.textInputLayout = textInputLayout;
        this.translationYDistance = context.getResources().getDimensionPixelSize(2131165379);
        this.captionTranslationDuration = ThemeResolver.resolveInt(context, 2130969737, 217);
        this.captionShowDuration = ThemeResolver.resolveInt(context, 2130969733, 167);
        this.captionHideDuration = ThemeResolver.resolveInt(context, 2130969737, 167);
        this.captionTranslationInterpolator = ThemeResolver.resolveInterpolator(context, 2130969742, Interpolators.DEFAULT_SHIFT);
        LinearInterpolator timeInterpolator = Interpolators.LINEAR;
        this.captionShowInterpolator = ThemeResolver.resolveInterpolator(context, 2130969742, timeInterpolator);
        this.captionHideInterpolator = ThemeResolver.resolveInterpolator(context, 2130969745, timeInterpolator);
    }

    /**
     * On the first call, it builds the row: a LinearLayout added to the TextInputLayout, plus the
     * error frame, which takes all leftover width through weight 1. Indices 0 and 1 are stacked
     * inside that frame, so they share one slot. Other indices are appended after it at wrap size.
     * The build runs only when both containers are null, so they are expected to exist together or
     * not at all.
     */
    public final void addIndicatorView(AppCompatTextView textView, int index) {
        if (indicatorArea == null && errorFrame == null) {
            indicatorArea = new LinearLayout(context);
            // 0 is LinearLayout.HORIZONTAL; -1 and -2 below are MATCH_PARENT and WRAP_CONTENT.
            indicatorArea.setOrientation(0);
            textInputLayout.addView(indicatorArea, -1, -2);
            errorFrame = new FrameLayout(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    0, -2, 1.0F);
            indicatorArea.addView(errorFrame, params);
            // Padding needs the edit text's own padding, so it is skipped here while the layout
            // has no edit text.
            if (textInputLayout.getEditText() != null) {
                updateIndicatorPadding();
            }
        }
        if (index == 0 || index == 1) {
            errorFrame.setVisibility(0);
            errorFrame.addView(textView);
        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    -2, -2);
            indicatorArea.addView(textView, params);
        }
        indicatorArea.setVisibility(0);
        indicatorCount++;
    }

    /**
     * In left-to-right layouts, the row copies the edit text's start and end padding. When isRtl
     * reports true, start, top and end come from dimension resources instead. Top always comes
     * from a resource, and bottom is always 0.
     */
    public final void updateIndicatorPadding() {
        if (indicatorArea == null || textInputLayout.getEditText() == null) {
            return;
        }
        View editText = textInputLayout.getEditText();
        Context context = this.context;
        boolean isRtl = NodeInvalidator.isRtl(context);
        View view = indicatorArea;
        int start = editText.getPaddingStart();
        if (isRtl) {
            start = context.getResources().getDimensionPixelSize(2131166061);
        }
        int top = context.getResources().getDimensionPixelSize(2131166060);
        if (isRtl) {
            top = context.getResources().getDimensionPixelSize(2131166062);
        }
        int end = editText.getPaddingEnd();
        if (isRtl) {
            end = context.getResources().getDimensionPixelSize(2131166061);
        }
        view.setPaddingRelative(start, top, end, 0);
    }

    public final void cancelCaptionAnimation() {
        AnimatorSet animator = captionAnimator;
        if (animator != null) {
            animator.cancel();
        }
    }

    /**
     * Adds animators only for a caption view that exists and whose enabled flag is passed as true.
     * The outgoing caption fades to 0 over the hide duration with no delay. The incoming one fades
     * to 1 over the show duration. If a caption was visible before (previousType not 0), the
     * incoming one waits the hide duration and also slides from -translationYDistance up to 0. For
     * example, going from 1 to 2 fades the error out immediately while the helper fades and slides
     * in after the hide time. Views that are neither old nor new get nothing.
     */
    public final void addCaptionAnimators(ArrayList<Animator> animationParams, boolean initialAnimation, AppCompatTextView captionView, int captionType, int previousType, int newType) {
        if (captionView == null || !initialAnimation) {
            return;
        }
        if (captionType == newType || captionType == previousType) {
            boolean visible = captionType == newType;
            ObjectAnimator duration = ObjectAnimator.ofFloat(captionView, View.ALPHA, visible ? 1.0F : 0.0F);
            duration.setDuration(visible ? (long) captionShowDuration : captionHideDuration);
            duration.setInterpolator(visible ? captionShowInterpolator : captionHideInterpolator);
            if (captionType == newType && previousType != 0) {
                duration.setStartDelay((long) captionHideDuration);
            }
            animationParams.add(duration);
            if (captionType == newType && previousType != 0) {
                ObjectAnimator d2 = ObjectAnimator.ofFloat(captionView, View.TRANSLATION_Y, -translationYDistance, 0.0F);
                d2.setDuration((long) captionTranslationDuration);
                d2.setInterpolator(captionTranslationInterpolator);
                d2.setStartDelay((long) captionHideDuration);
                animationParams.add(d2);
            }
        }
    }

    public final TextView getCaptionView(int captionType) {
        if (captionType != 1) {
            if (captionType != 2) {
                return null;
            }
            return helperTextView;
        }
        return errorView;
    }

    /**
     * Drops the error. If the error was showing, the target becomes the helper when it is enabled
     * and non-empty, otherwise no caption. In other states, pendingCaptionState is left as it was.
     * The transition animates when shouldAnimateCaption reports a visible change against the empty
     * text.
     */
    public final void refreshErrorState() {
        errorText = null;
        cancelCaptionAnimation();
        if (captionState == 1) {
            if (helperTextEnabled && !TextUtils.isEmpty(helperText)) {
                pendingCaptionState = 2;
            } else {
                pendingCaptionState = 0;
            }
        }
        setCaptionState(captionState, pendingCaptionState,
                shouldAnimateCaption(errorView, ""));
    }

    /**
     * The inverse of addIndicatorView, routing index 0 or 1 to the frame and anything else to the
     * row. It decrements the count whether or not the view was found, and sets the row to GONE (8)
     * once the count reaches 0.
     */
    public final void removeIndicatorView(AppCompatTextView textView, int index) {
        ViewGroup viewGroup = indicatorArea;
        if (viewGroup == null) {
            return;
        }
        if ((index == 0 || index == 1) && errorFrame != null) {
            errorFrame.removeView(textView);
        } else {
            viewGroup.removeView(textView);
        }
        indicatorCount--;
        if (indicatorCount == 0) {
            indicatorArea.setVisibility(8);
        }
    }

    /**
     * All three parts must hold: laid out, enabled, and something visibly changing. For example,
     * with both states at 1, an error view showing "Bad" compared with "" still returns true
     * because the text differs.
     */
    public final boolean shouldAnimateCaption(AppCompatTextView captionView, CharSequence newText) {
        return textInputLayout.isLaidOut() && textInputLayout.isEnabled() &&
                (pendingCaptionState != captionState || captionView == null ||
                        !TextUtils.equals(captionView.getText(), newText));
    }

    /**
     * Does nothing when both types are equal, so an unchanged caption never restarts an animation.
     */
    public final void setCaptionState(final int previousType, final int newType, boolean initialAnimation) {
        TextView pendingCaptionView;
        TextView pendingCaptionView2;
        if (previousType == newType) {
            return;
        }
        if (initialAnimation) {
            AnimatorSet animatorSet = new AnimatorSet();
            this.captionAnimator = animatorSet;
            ArrayList<Animator> arrayList = new ArrayList<>();
            addCaptionAnimators(arrayList, helperTextEnabled, helperTextView,
                    2, previousType, newType);
            addCaptionAnimators(arrayList, errorEnabled, errorView,
                    1, previousType, newType);
            int size = arrayList.size();
            long totalDuration = 0L;
            for (int index = 0; index < size; index++) {
                Animator animator = arrayList.get(index);
                long startDelay = animator.getStartDelay();
                // For example, a hide of 167 ms with no delay and a 217 ms slide delayed by 167 ms
                // give a total of 384 ms.
                totalDuration = Math.max(totalDuration, animator.getDuration() + startDelay);
            }
            // An empty animator keeps the set running as long as its longest member.
            Animator spacer = ValueAnimator.ofInt(0, 0);
            spacer.setDuration(totalDuration);
            arrayList.add(0, spacer);
            animatorSet.playTogether(arrayList);
            // Both views are looked up before start, so the listener receives the views that
            // belonged to each type when the transition began.
            final TextView captionView = getCaptionView(previousType);
            final TextView newCaptionView = getCaptionView(newType);
            animatorSet.addListener(new CaptionAnimatorListener(this, newType, captionView, previousType, newCaptionView));
            animatorSet.start();
        } else {
            // The jump path shows the new caption fully opaque. It makes the old one INVISIBLE
            // (4), which keeps its layout space, unlike GONE. An outgoing error view also loses
            // its text.
            if (newType != 0 && (pendingCaptionView2 = getCaptionView(newType)) != null) {
                pendingCaptionView2.setVisibility(0);
                pendingCaptionView2.setAlpha(1.0F);
            }
            if (previousType != 0 && (pendingCaptionView = getCaptionView(previousType)) != null) {
                pendingCaptionView.setVisibility(4);
                if (previousType == 1) {
                    pendingCaptionView.setText((CharSequence) null);
                }
            }
            captionState = newType;
        }
        // Runs on both paths, after the state change or the animation start.
        textInputLayout.t();
        textInputLayout.w(initialAnimation, false);
        textInputLayout.z();
    }
}
