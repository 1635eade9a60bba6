/*
 * Forwards the four LayoutValue edge queries to a LayoutValue held in a state object built from
 * the constructor argument. Each call reads the holder's current value, so whatever value it
 * contains at call time gives the answer.
 */
package unnamed;

public final class StateDelegate implements LayoutValue {

    public final MutableStateHolder state;

    public StateDelegate(LayoutValue dimension) {
        this.state = androidx.compose.runtime.d.j(dimension);
    }

    @Override
    public final int getTop(Density density) {
        return ((LayoutValue)this.state.getValue()).getTop(density);
    }

    @Override
    public final int getLeft(Density density, LayoutDirection layoutDirection) {
        return ((LayoutValue)this.state.getValue()).getLeft(density, layoutDirection);
    }

    @Override
    public final int getBottom(Density density) {
        return ((LayoutValue)this.state.getValue()).getBottom(density);
    }

    @Override
    public final int getRight(Density density, LayoutDirection layoutDirection) {
        return ((LayoutValue)this.state.getValue()).getRight(density, layoutDirection);
    }
}
