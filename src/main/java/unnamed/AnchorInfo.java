/*
 * Immutable value of a layout direction, an offset and a selectable id, with equality and hashing
 * over all three fields.
 */
package unnamed;

public final class AnchorInfo {
   public final LayoutDirection direction;
   public final int offset;
   public final long selectableId;

   public AnchorInfo(LayoutDirection direction, int offset, long selectableId) {
      this.direction = direction;
      this.offset = offset;
      this.selectableId = selectableId;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof AnchorInfo)) {
         return false;
      } else {
         AnchorInfo info = (AnchorInfo)other;
         if (this.direction != info.direction) {
            return false;
         } else if (this.offset != info.offset) {
            return false;
         } else {
            return this.selectableId == info.selectableId;
         }
      }
   }

   public int hashCode() {
      // The direction's hash is multiplied by 31, the offset is folded in through hashMultiply,
      // and Long.hashCode of selectableId is added. These are the same three fields equals checks,
      // so equal instances hash alike.
      int result = this.direction.hashCode() * 31;
      result = StringAndStyleUtils.hashMultiply(this.offset, result, 31);
      return Long.hashCode(this.selectableId) + result;
   }

   public String toString() {
      return "AnchorInfo(direction=" + this.direction + ", offset=" + this.offset + ", selectableId=" + this.selectableId + ")";
   }
}
