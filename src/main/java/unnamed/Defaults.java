package unnamed;

/**
 * Holds a shared {@link ConstraintsHolder} instance.
 */
public abstract class Defaults {

    /**
     * Created once at class load and shared by every reader.
     */
    public static final ConstraintsHolder defaultInstance = new ConstraintsHolder(7);

}
