/*
 * Drives a DurationHolder's animations from frame timestamps. A mode-0 instance only records the
 * base timestamp. Other instances turn the gap between frames into a scaled step, advance each
 * listed animation, flush the holder's command queue, drop finished entries, and then step the
 * single current animation and push its value.
 */
package unnamed;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;
import kotlin.math.MathKt;
import kotlin.ranges.IntProgression;
import kotlin.ranges.RangesKt;

// Function1<Long, Unit> driven by frame times
// mode=0: stores lastFrameNanos = value (it's a setter)
// any other mode: advances the running animations by the scaled time elapsed since the last frame
public final class AnimationDriver implements Function1 {

    public final int mode;
    public final DurationHolder owner;

    @Override
    public final Object invoke(Object value) {
        int m = mode;
        DurationHolder u = owner;
        Long l = (Long) value;
        switch (m) {
            case 0:
                u.lastFrameNanos = l.longValue();
                return Unit.INSTANCE;
            default:
                long frameTimeNanos = l.longValue();
                // For example, a gap of 16,000,000 ns with durationScale 2.0 gives dt 8,000,000.
                // The timestamp is saved before scaling, so the next frame measures from this one.
                long elapsed = frameTimeNanos - u.lastFrameNanos;
                u.lastFrameNanos = frameTimeNanos;
                long dt = MathKt.roundToLong((double) elapsed / u.durationScale);
                AnimationStateList animations = u.activeAnimations;
                if (animations.isNotEmpty()) {
                    Object[] states = animations.content;
                    int total = animations.size;
                    int completed = 0;
                    // The loop bound is the size read before flushing, so entries the flush adds
                    // are not advanced in this frame.
                    for (int idx = 0; idx < total; idx++) {
                        AnimationState state = (AnimationState) states[idx];
                        DurationHolder.advanceAnimation(state, dt);
                        // An animation counts as finished only when its value is exactly 1.0f.
                        state.isComplete = state.value == 1.0f;
                    }
                    CommandQueue queue = u.commandQueue;
                    if (queue != null) {
                        queue.flush();
                    }
                    // compact the list, dropping completed animations
                    int size = animations.size;
                    Object[] all = animations.content;
                    IntProgression iterator = RangesKt.until(0, size);
                    int start = iterator.getFirst();
                    int end = iterator.getLast();
                    if (start <= end) {
                        while (true) {
                            // Each entry is copied back over the finished entries seen so far
                            // before its own flag is checked. For [a, b done, c], c lands at index
                            // 1, index 2 is nulled, and the size drops to 2.
                            all[start - completed] = all[start];
                            if (((AnimationState) all[start]).isComplete) {
                                completed++;
                            }
                            if (start == end) {
                                break;
                            }
                            start++;
                        }
                    }
                    ArraysKt.fill(all, null, size - completed, size);
                    animations.size -= completed;
                }
                AnimationState anim = u.currentAnimation;
                if (anim != null) {
                    // The current animation's duration is reset from timeScale on every frame
                    // before it is stepped.
                    anim.durationNanos = u.timeScale;
                    DurationHolder.advanceAnimation(anim, dt);
                    u.applyValue(anim.value);
                    if (anim.value == 1.0f) {
                        u.currentAnimation = null;
                    }
                    // Listeners are notified on every frame step, including the one on which the
                    // current animation finishes and is cleared.
                    u.notifyChanged();
                }
                return Unit.INSTANCE;
        }
    }

    public AnimationDriver(DurationHolder u, int i) {
        mode = i;
        owner = u;
    }
}
