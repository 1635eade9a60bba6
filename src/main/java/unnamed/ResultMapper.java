/*
 * Single-method contract that maps an input to a result, given a Density.
 */
package unnamed;

public interface ResultMapper
extends Callbacks {
    public Object evaluate(Density density, Object input);
}
