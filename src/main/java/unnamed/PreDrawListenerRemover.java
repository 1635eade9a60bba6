/*
 * Function1 that, when invoked with a Throwable, unregisters a pre-draw listener and returns Unit.
 * It prefers the captured ViewTreeObserver and falls back to the owner view's current observer.
 */
package unnamed;

import android.view.ViewTreeObserver;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PreDrawListenerRemover implements Function1 {
    public final PreDrawHandler listener;
    public final ViewTreeObserver observer;

    public final ViewContainer owner;

    public PreDrawListenerRemover(ViewContainer owner, ViewTreeObserver observer, PreDrawHandler listener) {
        this.owner = owner;
        this.observer = observer;
        this.listener = listener;
    }

    @Override
    public Object invoke(Object o) {
        Throwable t = (Throwable)o;
        ViewTreeObserver otherObserver = this.observer;
        PreDrawHandler preDrawListener = this.listener;
        // A ViewTreeObserver that is no longer alive throws IllegalStateException when used, so a
        // dead one is bypassed for the view's current observer.
        if (otherObserver.isAlive()) {
            otherObserver.removeOnPreDrawListener(preDrawListener);
        } else {
            this.owner.view.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        }

        return Unit.INSTANCE;
    }
}
