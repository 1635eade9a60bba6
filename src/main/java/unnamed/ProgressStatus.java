/*
 * Wraps an int state whose text is IN_PROGRESS for 0 and SUCCESS for any other value.
 */
package unnamed;

public final class ProgressStatus extends DimensionUtils {
   public final int state;

   public ProgressStatus(int state) {
      this.state = state;
   }

   @Override
   public final String toString() {
      switch (this.state) {
         case 0:
            return "IN_PROGRESS";
         default:
            return "SUCCESS";
      }
   }
}
