/*
 * Runs an action once, just before the view's next draw, then removes itself as both pre-draw and
 * attach-state listener. If the view detaches first, it removes itself without running the action.
 * The cached observer is refreshed on attach because a ViewTreeObserver can stop being alive.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

public final class OneShotPreDrawListener implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {
    public final Runnable action;
    public ViewTreeObserver observer;
    public final View view;

    public OneShotPreDrawListener(View view, Runnable runnable) {
        this.view = view;
        // This observer can die after a detach, which is why the removal code checks isAlive.
        this.observer = view.getViewTreeObserver();
        this.action = runnable;
    }

    public static void runOnNextDraw(View view, Runnable runnable) {
        if (view == null) {
            ThrowHelper2.throwNullPointer("view == null");
            // This return keeps a listener from being built with a null view if the helper
            // returns.
            return;
        }
        OneShotPreDrawListener oneShotPreDrawListener = new OneShotPreDrawListener(view, runnable);
        ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
        viewTreeObserver.addOnPreDrawListener(oneShotPreDrawListener);
        view.addOnAttachStateChangeListener(oneShotPreDrawListener);
    }

    @Override
    public boolean onPreDraw() {
        // Calling a dead observer throws IllegalStateException, so removal falls back to the
        // view's current observer.
        if (this.observer.isAlive()) {
            this.observer.removeOnPreDrawListener(this);
        } else {
            this.view.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        this.view.removeOnAttachStateChangeListener(this);
        this.action.run();
        // Returning true lets the pending draw go ahead.
        return true;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        // Takes the new window's observer so later removal targets the live one.
        this.observer = view.getViewTreeObserver();
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        // The listener is dropped without running the action.
        if (this.observer.isAlive()) {
            this.observer.removeOnPreDrawListener(this);
        } else {
            this.view.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        this.view.removeOnAttachStateChangeListener(this);
    }
}
