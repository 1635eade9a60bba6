/*
 * Tracks two independent sides, A and B, for one layout point. Each side holds a selected marker
 * and three small integers, addressed as slot 0 (third), 1 (first) and 2 (second). Every
 * constructor first marks all values unset (-1) and then initialises only the requested side, so
 * the other side stays inactive until update or set selects it. update fills an inactive side
 * outright, but on an active side it only overwrites non-zero values, so a zero sticks. The static
 * helpers scan or clear one side across a list of states.
 */
package unnamed;

import java.util.List;

class BranchState {
   public static final boolean ENABLED = true;
   public static final boolean DISABLED = false;
   public static final int NO_VALUE = -1;
   /**
    * Marker for an unset value: every constructor starts all values at it, and isSet and
    * fillMissing compare against it.
    */
   private static int defaultValue = -1;
   private GraphNode layout;
   private Coordinate2 constraints;
   /**
    * A side's selected field is -1 while the side is inactive, and isActive tests exactly that.
    */
   private int aSelected = -1;
   private int aFirst;
   private int aSecond;
   private int aThird;
   private int bSelected;
   private int bFirst;
   private int bSecond;
   private int bThird;

   /**
    * Initialises side isA through reset: selected 1, first and second 2, third 0.
    */
   public BranchState(GraphNode layout, Coordinate2 constraints, boolean isA) {
      super();
      int initial = defaultValue;
      this.aFirst = initial;
      this.aSecond = initial;
      this.aThird = initial;
      this.bSelected = -1;
      this.bFirst = initial;
      this.bSecond = initial;
      this.bThird = initial;
      this.layout = layout;
      this.constraints = constraints;
      this.reset(isA);
   }

   /**
    * Initialises side isA with the given first, second and third values and selected 2.
    */
   public BranchState(GraphNode layout, Coordinate2 constraints, boolean isA, int first, int second, int third) {
      super();
      int initial = defaultValue;
      this.aFirst = initial;
      this.aSecond = initial;
      this.aThird = initial;
      this.bSelected = -1;
      this.bFirst = initial;
      this.bSecond = initial;
      this.bThird = initial;
      this.layout = layout;
      this.constraints = constraints;
      this.setAll(isA, first, second, third);
   }

   /**
    * Initialises side isA as initWithFlags does for a two-way start in the direction given by
    * startA.
    */
   public BranchState(GraphNode layout, Coordinate2 constraints, boolean isA, boolean startA) {
      super();
      int initial = defaultValue;
      this.aFirst = initial;
      this.aSecond = initial;
      this.aThird = initial;
      this.bSelected = -1;
      this.bFirst = initial;
      this.bSecond = initial;
      this.bThird = initial;
      this.layout = layout;
      this.constraints = constraints;
      this.initWithFlags(isA, startA);
   }

   public final int resolveIndex(Coordinate2 other) {
      return AngularPointOrder.compareAngle(this.layout.getOrigin(), this.constraints, other);
   }

   public final boolean isZero(boolean isA, int slot) {
      return this.getValue(isA, slot) == 0;
   }

   /**
    * Slot 0 maps to third, 1 to first and 2 to second. Any other slot fails through
    * Preconditions4.failUnexpected, and the throw after it ensures the method never returns for
    * such a slot.
    */
   public final int getValue(boolean isA, int slot) {
      if (isA) {
         if (slot == 0) {
            return this.aThird;
         }

         if (slot == 1) {
            return this.aFirst;
         }

         if (slot == 2) {
            return this.aSecond;
         }
      } else {
         if (slot == 0) {
            return this.bThird;
         }

         if (slot == 1) {
            return this.bFirst;
         }

         if (slot == 2) {
            return this.bSecond;
         }
      }

      Preconditions4.failUnexpected(null);
      throw null;
   }

   /**
    * An n of 2 gives initWithFlags' directional start; any other n gives reset's defaults, whose
    * selected marker is 1 whatever n is.
    */
   public static BranchState create(GraphNode layout, Coordinate2 constraints, boolean isA, int n, boolean clockwise) {
      return n == 2 ? new BranchState(layout, constraints, isA, clockwise) : new BranchState(layout, constraints, isA);
   }

   public final void update(boolean isA, Coordinate2 other, int n, boolean clockwise) {
      int third = 0;
      int first;
      int second;
      // Worked values: n 2 with clockwise gives first 2, second 0, third 1; n 2 without clockwise
      // gives first 0, second 2, third 1; any other n gives first 2, second 2, third 0.
      if (n == 2) {
         if (clockwise) {
            first = 2;
         } else {
            first = 0;
         }

         if (!clockwise) {
            third = 2;
         }

         second = third;
         third = 1;
      } else {
         second = 2;
         first = 2;
      }

      // An inactive side takes n as its selected marker and takes all three values directly.
      if (!this.isActive(isA)) {
         this.setSelected(isA, n);
         this.setThird(isA, third);
         this.setFirst(isA, first);
         this.setSecond(isA, second);
      } else {
         // On an active side, third only decides whether the selection is promoted. Slots 1 and 2
         // are overwritten unless they already hold 0, and an unset -1 counts as non-zero, so it
         // is overwritten too.
         this.normalizeSide(isA, third);
         this.setIfNonZero(isA, 1, first);
         this.setIfNonZero(isA, 2, second);
      }
   }

   private int selectedOf(boolean isA) {
      return isA ? this.aSelected : this.bSelected;
   }

   /**
    * Returns the list position of the first state whose side isA is active, or -1 when none is,
    * including for an empty list.
    */
   public static int indexOfFirstActive(List<BranchState> branches, boolean isA) {
      for (int i = 0; i < branches.size(); i++) {
         if (branches.get(i).isActive(isA)) {
            return i;
         }
      }

      return -1;
   }

   private boolean isActive(boolean isA) {
      if (isA) {
         return this.aSelected != -1;
      }

      return this.bSelected != -1;
   }

   private boolean isSet(boolean isA, int slot) {
      return this.getValue(isA, slot) != defaultValue;
   }

   private String describeState() {
      return "A:" + this.describeSide(true) + "/B:" + this.describeSide(false);
   }

   /**
    * Labels are joined in slot order 1, 0, 2, that is first, third, second.
    */
   private String describeSide(boolean isA) {
      return "" + StateLabels.labelOf(this.getValue(isA, 1)) + StateLabels.labelOf(this.getValue(isA, 0)) + StateLabels.labelOf(this.getValue(isA, 2));
   }

   /**
    * Only an other of 1 yields target 2, and only a side currently selected 1 is then promoted to
    * selected 2 with third 1; for example, reset's state followed by an n 2 update becomes
    * selected 2.
    */
   private void normalizeSide(boolean isA, int other) {
      int target;
      if (other == 1) {
         target = 2;
      } else {
         target = 1;
      }

      if (target == 2 && this.selectedOf(isA) == 1) {
         this.setSelected(isA, target);
         this.setThird(isA, 1);
      }
   }

   private void setIfNonZero(boolean isA, int slot, int value) {
      if (this.getValue(isA, slot) != 0) {
         this.setValue(isA, slot, value);
      }
   }

   /**
    * Unlike clear, this also replaces the selected marker, using the slot argument as its value.
    */
   public final void set(boolean isA, int slot, int n) {
      if (isA) {
         this.aSelected = slot;
         this.aFirst = n;
         this.aSecond = n;
         this.aThird = n;
      } else {
         this.bSelected = slot;
         this.bFirst = n;
         this.bSecond = n;
         this.bThird = n;
      }
   }

   public static void resetAll(List<BranchState> branches, boolean isA) {
      for (BranchState branch : branches) {
         branch.clear(isA);
      }
   }

   /**
    * Zeroes the three values but leaves selected untouched, so the side stays active or inactive
    * as before.
    */
   public final void clear(boolean isA) {
      if (isA) {
         this.aFirst = 0;
         this.aSecond = 0;
         this.aThird = 0;
      } else {
         this.bFirst = 0;
         this.bSecond = 0;
         this.bThird = 0;
      }
   }

   private void setSelected(boolean isA, int value) {
      if (isA) {
         this.aSelected = value;
      } else {
         this.bSelected = value;
      }
   }

   public final void setValue(boolean isA, int slot, int value) {
      // Slots other than 0, 1 or 2 are ignored here without error, unlike getValue, which fails.
      if (slot != 0) {
         if (slot != 1) {
            if (slot == 2) {
               this.setSecond(isA, value);
            }
         } else {
            this.setFirst(isA, value);
         }
      } else {
         this.setThird(isA, value);
      }
   }

   private void setFirst(boolean isA, int n) {
      if (isA) {
         this.aFirst = n;
      } else {
         this.bFirst = n;
      }
   }

   public final void fillAll(boolean isA, int n) {
      this.setFirst(isA, n);
      this.setSecond(isA, n);
      this.setThird(isA, n);
   }

   /**
    * Fills only entries still at the unset -1 marker; explicit values, including 0, are left
    * alone.
    */
   public final void fillMissing(boolean isA, int n) {
      if (!this.isSet(isA, 1)) {
         this.setValue(isA, 1, n);
      }

      if (!this.isSet(isA, 2)) {
         this.setValue(isA, 2, n);
      }

      if (!this.isSet(isA, 0)) {
         this.setValue(isA, 0, n);
      }
   }

   private void setAll(boolean isA, int n, int value, int n2) {
      if (isA) {
         this.aSelected = 2;
         this.aFirst = n;
         this.aSecond = value;
         this.aThird = n2;
      } else {
         this.bSelected = 2;
         this.bFirst = n;
         this.bSecond = value;
         this.bThird = n2;
      }
   }

   /**
    * A true startA gives first 2 and second 0, and a false one gives first 0 and second 2; third
    * is always 1 and selected is always 2.
    */
   private void initWithFlags(boolean isA, boolean startA) {
      int second = 0;
      int first;
      if (startA) {
         first = 2;
      } else {
         first = 0;
      }

      if (!startA) {
         second = 2;
      }

      if (isA) {
         this.aSelected = 2;
         this.aFirst = first;
         this.aSecond = second;
         this.aThird = 1;
      } else {
         this.bSelected = 2;
         this.bFirst = first;
         this.bSecond = second;
         this.bThird = 1;
      }
   }

   private void reset(boolean isA) {
      if (isA) {
         this.aSelected = 1;
         this.aFirst = 2;
         this.aSecond = 2;
         this.aThird = 0;
      } else {
         this.bSelected = 1;
         this.bFirst = 2;
         this.bSecond = 2;
         this.bThird = 0;
      }
   }

   private void setThird(boolean isA, int n) {
      if (isA) {
         this.aThird = n;
      } else {
         this.bThird = n;
      }
   }

   private void setSecond(boolean isA, int n) {
      if (isA) {
         this.aSecond = n;
      } else {
         this.bSecond = n;
      }
   }

   @Override
   public final String toString() {
      return PointFormat.describe(this.layout.getOrigin(), this.constraints) + " - " + this.describeState();
   }
}
