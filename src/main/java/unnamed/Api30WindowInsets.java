/*
 * Reads gesture and tappable-element insets from the wrapped platform WindowInsets and converts
 * each to Insets2 the first time it is requested. Each cache field stays null until its getter
 * runs, and later calls return that same Insets2 without reading the platform object again.
 */
package unnamed;

import android.view.WindowInsets;

public class Api30WindowInsets extends WindowInsetsCompatImpl {
    /**
     * All three caches start null in both constructors, so an instance built from another
     * Api30WindowInsets recomputes them rather than sharing the other's values.
     */
    public Insets2 systemGestureInsets = null;
    public Insets2 mandatorySystemGestureInsets = null;
    public Insets2 tappableElementInsets = null;

    public Api30WindowInsets(WindowInsetsCompat windowInsetsCompat, Api30WindowInsets api30WindowInsets) {
        super(windowInsetsCompat, api30WindowInsets);
    }

    public Api30WindowInsets(WindowInsetsCompat windowInsetsCompat, WindowInsets windowInsets) {
        super(windowInsetsCompat, windowInsets);
    }

    @Override
    public Insets2 getMandatorySystemGestureInsets() {
        if (this.mandatorySystemGestureInsets == null) {
            this.mandatorySystemGestureInsets = Insets2.of(this.platformInsets.getMandatorySystemGestureInsets());
        }
        return this.mandatorySystemGestureInsets;
    }

    @Override
    public Insets2 getSystemGestureInsets() {
        if (this.systemGestureInsets == null) {
            this.systemGestureInsets = Insets2.of(this.platformInsets.getSystemGestureInsets());
        }
        return this.systemGestureInsets;
    }

    @Override
    public Insets2 getTappableElementInsets() {
        if (this.tappableElementInsets == null) {
            this.tappableElementInsets = Insets2.of(this.platformInsets.getTappableElementInsets());
        }
        return this.tappableElementInsets;
    }

    /**
     * The result is a new compat object built from the platform's inset copy, so this instance and
     * its caches stay as they were.
     */
    @Override
    public WindowInsetsCompat inset(int i, int i2, int i3, int i4) {
        return WindowInsetsCompat.toWindowInsetsCompat(this.platformInsets.inset(i, i2, i3, i4), null);
    }

    @Override
    public void setStableInsets(Insets2 insets2) {
    }
}
