/*
 * Compares two coordinates under an ordering chosen by an octant number from 0 to 7. Each octant
 * fixes which axis is compared first and in which direction.
 */
package unnamed;

public class OctantHelper {
   public static int compareInOctant(int octant, Coordinate2 first, Coordinate2 second) {
      if(first.equals2D(second)) {
         return 0;
      } else {
         // Example: octant 2 with first (0,1) and second (1,1) gives compareX -1 and compareY 0,
         // so compareSigns(0, 1) returns 1.
         int compareX = compareDoubles(first.x, second.x);
         int compareY = compareDoubles(first.y, second.y);
         int result;
         switch(octant) {
         case 0:
            result = compareSigns(compareX, compareY);
            break;
         case 1:
            result = compareSigns(compareY, compareX);
            break;
         case 2:
            result = compareSigns(compareY, -compareX);
            break;
         case 3:
            result = compareSigns(-compareX, compareY);
            break;
         case 4:
            result = compareSigns(-compareX, -compareY);
            break;
         case 5:
            result = compareSigns(-compareY, -compareX);
            break;
         case 6:
            result = compareSigns(-compareY, compareX);
            break;
         case 7:
            result = compareSigns(compareX, -compareY);
            break;
         default:
            Preconditions4.fail("invalid octant value");
            throw null;
         }

         return result;
      }
   }

   /**
    * Lexicographic: the secondary sign matters only when the primary is 0.
    */
   private static int compareSigns(int primary, int secondary) {
      if(primary < 0) {
         return -1;
      } else if(primary > 0) {
         return 1;
      } else if(secondary < 0) {
         return -1;
      } else {
         return secondary > 0?1:0;
      }
   }

   public static int compareDoubles(double first, double second) {
      // NaN on either side yields 0, because both comparisons are false.
      return first < second?-1:(first > second?1:0);
   }
}
