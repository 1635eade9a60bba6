/*
 * Marker node that prints as "<tail>"; onAttach sets its attached flag and onDetach clears it.
 */
package unnamed;

public final class TailNode extends BaseTimeLayout {
    public boolean attached;
    @Override
    public final void onAttach() {
       attached = true;
    }

    @Override
    public final void onDetach() {
        attached = false;
    }

    @Override
    public final String toString() {
        return "<tail>";
    }
}
