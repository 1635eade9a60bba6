/*
 * Holds one animated entry: a key, tag, duration, start time and float array fixed at
 * construction, plus two value holders built by the same factory, one seeded with the initial
 * value and one with TRUE. hide() is the exit path: it sets the second holder to FALSE first and
 * then runs the finish callback.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class AnimatedItem {
    public final CallbackPair key;
    public final Object tag;
    public final long duration;
    public final Function0 onFinished;
    public final ActionCallback2 value;
    public FloatArrayProvider floatArray;
    public long startTime;
    public long lastFrameTime;
    public final ActionCallback2 visible;

    public AnimatedItem(Object initialValue, CallbackPair key, FloatArrayProvider floatArray, long startTime, Object tag, long duration, Function0 onFinished) {
        this.key = key;
        this.tag = tag;
        this.duration = duration;
        this.onFinished = onFinished;
        this.value = androidx.compose.runtime.d.j(initialValue);
        // The array is passed through UnsignedKt3.copy rather than being stored as the caller's
        // reference.
        this.floatArray = UnsignedKt3.copy(floatArray);
        this.startTime = startTime;
        this.lastFrameTime = Long.MIN_VALUE;
        this.visible = androidx.compose.runtime.d.j(Boolean.TRUE);
    }

    public final void hide() {
        this.visible.setValue(Boolean.FALSE);
        this.onFinished.invoke();
    }
}
