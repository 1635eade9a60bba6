/*
 * Key handler for a slider. For a key event, it moves the value by one step, by a larger step, or
 * to either end of the range through onValueChange, and reports whether the key was one it
 * handles. The step size comes from the range width and the steps count, and reverse flips the
 * direction of the single-step keys.
 */
package unnamed;

import android.view.KeyEvent;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.ClosedFloatingPointRange;
import kotlin.ranges.RangesKt;

public final class SliderKeyHandler implements Function1 {
    public final boolean enabled;
    public final boolean reverse;
    public final int steps;
    public final float currentValue;
    public final Function1 onValueChange;
    public final ClosedFloatingPointRange valueRange;
    public final Function0 onOtherKey;

    public SliderKeyHandler(boolean z, Function1 function1, ClosedFloatingPointRange closedFloatingPointRange, int i, boolean z2, float f, Function0 function0) {
        this.enabled = z;
        this.onValueChange = function1;
        this.valueRange = closedFloatingPointRange;
        this.steps = i;
        this.reverse = z2;
        this.currentValue = f;
        this.onOtherKey = function0;
    }

    @Override
    public final Object invoke(Object obj) {
        KeyEvent keyEvent = ((KeyEventData) obj).keyEvent;
        // A disabled handler, or one without onValueChange, handles nothing and returns false.
        if (!this.enabled) {
            return Boolean.FALSE;
        }
        Function1 onValueChange = this.onValueChange;
        if (onValueChange == null) {
            return Boolean.FALSE;
        }
        boolean keyUp = false;
        int keyActionType = BaseInputField.getKeyActionType(keyEvent);
        // Action type 2 changes the value, while type 1 only calls onOtherKey for the same eight
        // keys. Both return true for those keys and false for any other key.
        if (keyActionType == 2) {
            ClosedFloatingPointRange closedFloatingPointRange2 = this.valueRange;
            float abs = Math.abs(((Number) closedFloatingPointRange2.getEndInclusive()).floatValue() - ((Number) closedFloatingPointRange2.getStart()).floatValue());
            int i = this.steps;
            // A steps value above 0 splits the range into steps + 1 intervals, otherwise into 100.
            // For example, range 0 to 10 with steps 4 gives i2 = 5 and a step of 2.
            int i2 = i > 0 ? i + 1 : 100;
            float f = abs / i2;
            // With reverse set the sign is -1, so from 3 the increase keys give 1 instead of 5.
            // Every step result is clamped into the range.
            int f2 = this.reverse ? -1 : 1;
            long keyId = NodeInvalidator.toKeyId(keyEvent.getKeyCode());
            float f3 = this.currentValue;
            if (KeyCodes.isKey(keyId, KeyCodes.INCREASE_KEY)) {
                onValueChange.invoke(RangesKt.coerceIn(f2 * f + f3, closedFloatingPointRange2));
                keyUp = true;
            } else if (KeyCodes.isKey(keyId, KeyCodes.DECREASE_KEY)) {
                onValueChange.invoke(RangesKt.coerceIn(f3 - f2 * f, closedFloatingPointRange2));
                keyUp = true;
            } else if (KeyCodes.isKey(keyId, KeyCodes.INCREASE_KEY_ALT)) {
                onValueChange.invoke(RangesKt.coerceIn(f2 * f + f3, closedFloatingPointRange2));
                keyUp = true;
            } else if (KeyCodes.isKey(keyId, KeyCodes.DECREASE_KEY_ALT)) {
                onValueChange.invoke(RangesKt.coerceIn(f3 - f2 * f, closedFloatingPointRange2));
                keyUp = true;
            } else if (KeyCodes.isKey(keyId, KeyCodes.MIN_KEY)) {
                onValueChange.invoke(closedFloatingPointRange2.getStart());
                keyUp = true;
            } else if (KeyCodes.isKey(keyId, KeyCodes.MAX_KEY)) {
                onValueChange.invoke(closedFloatingPointRange2.getEndInclusive());
                keyUp = true;
            } else if (KeyCodes.isKey(keyId, KeyCodes.LARGE_DECREASE_KEY)) {
                // The large step is i2 / 10 steps clamped to 1..10: 5 intervals give 0, raised to
                // 1 (a move of 2 in the example), and 100 intervals give 10, a tenth of the range.
                // Unlike the single-step keys, these keys do not apply the reverse sign.
                onValueChange.invoke(RangesKt.coerceIn(f3 - RangesKt.coerceIn(i2 / 10, 1, 10) * f, closedFloatingPointRange2));
                keyUp = true;
            } else if (KeyCodes.isKey(keyId, KeyCodes.LARGE_INCREASE_KEY)) {
                onValueChange.invoke(RangesKt.coerceIn(RangesKt.coerceIn(i2 / 10, 1, 10) * f + f3, closedFloatingPointRange2));
                keyUp = true;
            }
        } else if (keyActionType == 1) {
            long keyId2 = NodeInvalidator.toKeyId(keyEvent.getKeyCode());
            if (KeyCodes.isKey(keyId2, KeyCodes.INCREASE_KEY) || KeyCodes.isKey(keyId2, KeyCodes.DECREASE_KEY) || KeyCodes.isKey(keyId2, KeyCodes.INCREASE_KEY_ALT) || KeyCodes.isKey(keyId2, KeyCodes.DECREASE_KEY_ALT) || KeyCodes.isKey(keyId2, KeyCodes.MIN_KEY) || KeyCodes.isKey(keyId2, KeyCodes.MAX_KEY) || KeyCodes.isKey(keyId2, KeyCodes.LARGE_DECREASE_KEY) || KeyCodes.isKey(keyId2, KeyCodes.LARGE_INCREASE_KEY)) {
                Function0 function0 = this.onOtherKey;
                if (function0 != null) {
                    function0.invoke();
                }
                keyUp = true;
            }
        }
        return Boolean.valueOf(keyUp);
    }
}
