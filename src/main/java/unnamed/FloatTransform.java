package unnamed;

/**
 * A pair of mappings from one float value to another.
 */
public interface FloatTransform
{
	/**
	 * Both directions are supplied by implementations; neither is derived from the other.
	 */
	float mapForward(float x);

	float mapInverse(float x);

}
