/*
 * Maps one float input to a float output through its single interpolate method.
 */
package unnamed;

public interface Interpolator3 {
    float interpolate(float f);
}
