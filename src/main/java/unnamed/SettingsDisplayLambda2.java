/*
 * Two-argument function that renders part of the display settings fragment. Kind 0 calls
 * headerCardContent and any other kind calls displaySettingsScreenContent, each with the captured
 * fragment and position plus the composer and int it is given.
 */
package unnamed;

import com.solnoria.ui.settingsdisplay.FragmentSettingsDisplay;

import kotlin.jvm.functions.Function2;

public final class SettingsDisplayLambda2 implements Function2 {
    public final FragmentSettingsDisplay fragment;
    public final int kind;
    public final int position;

    /**
     * The middle int is the position and the last one selects the branch.
     */
    public SettingsDisplayLambda2(FragmentSettingsDisplay fragmentSettingsDisplay, int i, int i2) {
        this.kind = i2;
        this.fragment = fragmentSettingsDisplay;
        this.position = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return FragmentSettingsDisplay.headerCardContent(this.fragment, this.position, (ao1) obj, ((Integer) obj2).intValue());
            default:
                return FragmentSettingsDisplay.displaySettingsScreenContent(this.fragment, this.position, (ao1) obj, ((Integer) obj2).intValue());
        }
    }
}
