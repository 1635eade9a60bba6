/*
 * Mutable holder for four edge offsets and the decoration they belong to.
 */
package unnamed;

public final class ItemPadding {
   public androidx.recyclerview.widget.j decoration;
   public int left;
   public int right;
   public int top;
   public int bottom;
}
