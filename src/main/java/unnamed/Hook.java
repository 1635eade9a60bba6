package unnamed;

// Base with an optional preparation step and an abstract execution step
public abstract class Hook {
    public abstract void execute();

    /**
     * Does nothing by default; override it only when preparation is needed.
     */
    public void onPrepare() {

    }
}
