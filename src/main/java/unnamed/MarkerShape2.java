/*
 * Enumerates six marker shapes, from NONE and EMPTY through LINE.
 */
package unnamed;

public enum MarkerShape2 {
   NONE,
   EMPTY,
   DEFAULT,
   SQUARE,
   CIRCLE,
   LINE;
}
