/*
 * Holds a zero int and the value ShapesProvider.packInt builds from four zeros.
 */
package unnamed;

public abstract class Constants3 {
   public static final int ZERO;
   public static final long ZERO_PACKED;

   static {
      ZERO = 0;
      ZERO_PACKED = ShapesProvider.packInt(0, 0, 0, 0);
   }
}
