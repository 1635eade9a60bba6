/*
 * Holds three nine-character mask strings as constants; the private constructor prevents
 * instantiation.
 */
package unnamed;

public class MaskConstants
{
    public static final String firstMask = "F***1****";
    public static final String secondMask = "T**FF*FF*";
    public static final String thirdMask = "T********";

    private MaskConstants()
    {
    }
}
