/*
 * Abstract playlist model made of windows, each spanning a contiguous index range of periods.
 * Subclasses supply counts, window and period lookups and uid mapping, and the concrete methods
 * build navigation on them: repeat mode 0 stops at the end, 1 stays on the same window and 2 wraps
 * around. getNextPeriodIndex crosses into the next window's first period at a window's last
 * period. getPeriodPositionUs turns a window position into a period uid and offset. Lookups fill
 * caller-supplied WindowHolder and PeriodRef objects, which each call overwrites.
 */
package unnamed;

import android.util.Pair;

public abstract class Timeline {
   public static final EmptyTimeline EMPTY = new EmptyTimeline();

   static {
      Checks.check(0);
      Checks.check(1);
      Checks.check(2);
   }

   public int getFirstWindowIndex(boolean shuffled) {
      // An empty timeline gives -1, which the navigation methods treat as no window. The shuffled
      // flag is ignored in this base version.
      return this.isEmpty() ? -1 : 0;
   }

   public abstract int getIndexOfPeriod(Object uid);

   public int getLastWindowIndex(boolean shuffled) {
      return this.isEmpty() ? -1 : this.getWindowCount() - 1;
   }

   /**
    * For example, for a window covering periods 3 to 5, period 4 leads to 5. Period 5 leads to the
    * first period of the window getNextWindowIndex picks, or to -1 if there is none.
    */
   public final int getNextPeriodIndex(int periodIndex, PeriodRef period, WindowHolder window, int repeatMode, boolean shuffled) {
      int windowIndex = this.getPeriod(periodIndex, period, false).windowIndex;
      if (this.getWindow(windowIndex, window, 0L).lastPeriodIndex == periodIndex) {
         periodIndex = this.getNextWindowIndex(windowIndex, repeatMode, shuffled);
         if (periodIndex == -1) {
            periodIndex = -1;
         } else {
            periodIndex = this.getWindow(periodIndex, window, 0L).firstPeriodIndex;
         }
      } else {
         periodIndex += 1;
      }

      return periodIndex;
   }

   public int getNextWindowIndex(int windowIndex, int repeatMode, boolean shuffled) {
      // At the last window, mode 0 returns -1 and mode 2 wraps to the first window. Any other mode
      // is reported as unreachable and yields 0.
      if (repeatMode == 0) {
         return windowIndex == this.getLastWindowIndex(shuffled) ? -1 : windowIndex + 1;
      } else if (repeatMode == 1) {
         return windowIndex;
      } else if (repeatMode == 2) {
         return windowIndex == this.getLastWindowIndex(shuffled) ? this.getFirstWindowIndex(shuffled) : windowIndex + 1;
      } else {
         ErrorReporter2.reportUnreachable();
         return 0;
      }
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Timeline)) {
         return false;
      } else {
         Timeline otherTimeline = (Timeline)other;
         // Timelines are equal only if the counts, every window, every period with ids, and the
         // shuffled traversal order all match.
         if (otherTimeline.getWindowCount() == this.getWindowCount() && otherTimeline.getPeriodCount() == this.getPeriodCount()) {
            WindowHolder window = new WindowHolder();
            PeriodRef period = new PeriodRef();
            WindowHolder otherWindow = new WindowHolder();
            PeriodRef otherPeriod = new PeriodRef();

            for(int i = 0; i < this.getWindowCount(); ++i) {
               // One holder per side is reused, and each getWindow call overwrites it before the
               // comparison.
               if (!this.getWindow(i, window, 0L).equals(otherTimeline.getWindow(i, otherWindow, 0L))) {
                  return false;
               }
            }

            for(int i = 0; i < this.getPeriodCount(); ++i) {
               if (!this.getPeriod(i, period, true).equals(otherTimeline.getPeriod(i, otherPeriod, true))) {
                  return false;
               }
            }

            int windowIndex = this.getFirstWindowIndex(true);
            if (windowIndex != otherTimeline.getFirstWindowIndex(true)) {
               return false;
            } else {
               int lastWindowIndex = this.getLastWindowIndex(true);
               if (lastWindowIndex != otherTimeline.getLastWindowIndex(true)) {
                  return false;
               } else {
                  // Walks this timeline's shuffled order with repeat mode 0, checking at each step
                  // that the other timeline gives the same successor.
                  while(windowIndex != lastWindowIndex) {
                     int nextWindowIndex = this.getNextWindowIndex(windowIndex, 0, true);
                     if (nextWindowIndex != otherTimeline.getNextWindowIndex(windowIndex, 0, true)) {
                        return false;
                     }
                     windowIndex = nextWindowIndex;
                  }

                  return true;
               }
            }
         } else {
            return false;
         }
      }
   }

   public abstract PeriodRef getPeriod(int periodIndex, PeriodRef period, boolean setIds);

   public PeriodRef getPeriodByUid(Object uid, PeriodRef period) {
      return this.getPeriod(this.getIndexOfPeriod(uid), period, true);
   }

   public abstract int getPeriodCount();

   @Override
   public int hashCode() {
      WindowHolder window = new WindowHolder();
      PeriodRef period = new PeriodRef();
      // Starts at 217 and mixes in the counts, the windows, the periods and the shuffled order.
      // For example, an empty timeline gives 217 * 31 + 0 = 6727 and adds no traversal terms.
      int hash = 217 + this.getWindowCount();

      int result;
      for(result = 0; result < this.getWindowCount(); ++result) {
         hash = hash * 31 + this.getWindow(result, window, 0L).hashCode();
      }

      result = hash * 31 + this.getPeriodCount();

      for(hash = 0; hash < this.getPeriodCount(); ++hash) {
         result = result * 31 + this.getPeriod(hash, period, true).hashCode();
      }

      // Adds each window index in shuffled order until getNextWindowIndex returns -1.
      for(hash = this.getFirstWindowIndex(true); hash != -1; hash = this.getNextWindowIndex(hash, 0, true)) {
         result = result * 31 + hash;
      }

      return result;
   }

   public final Pair getPeriodPosition(WindowHolder window, PeriodRef period, int windowIndex, long windowPositionUs) {
      Pair position = this.getPeriodPositionUs(window, period, windowIndex, windowPositionUs, 0L);
      // Calling getClass on a null result throws NullPointerException. This variant therefore
      // never returns null when no position can be resolved.
      position.getClass();
      return position;
   }

   public final Pair getPeriodPositionUs(WindowHolder window, PeriodRef period, int windowIndex, long windowPositionUs, long positionProjectionUs) {
      // windowIndex must satisfy 0 <= windowIndex < window count.
      Preconditions2.checkIndex(windowIndex, this.getWindowCount());
      this.getWindow(windowIndex, window, positionProjectionUs);
      // The value -9223372036854775807 marks an unset position. The window's default position is
      // used instead, and if that is also unset the method returns null.
      if (windowPositionUs == -9223372036854775807L) {
         windowPositionUs = window.defaultPositionUs;
         if (windowPositionUs == -9223372036854775807L) {
            return null;
         }
      }

      int periodIndex = window.firstPeriodIndex;

      // Scans forward from the window's first period while the next period starts at or before the
      // position, stopping early on an exact start match. The period left in periodIndex is the
      // one containing the position.
      for(this.getPeriod(periodIndex, period, false); periodIndex < window.lastPeriodIndex && period.positionInWindowUs != windowPositionUs; ) {
         int nextPeriodIndex = periodIndex + 1;
         if (this.getPeriod(nextPeriodIndex, period, false).positionInWindowUs > windowPositionUs) {
            break;
         }
         periodIndex = nextPeriodIndex;
      }

      // The scan can leave the following period in the holder, so the chosen period is reloaded,
      // with ids, to read its uid and start.
      this.getPeriod(periodIndex, period, true);
      // For example, with periods starting at 0 and 10,000,000 µs, a window position of 12,000,000
      // picks the second period with offset 2,000,000. A known duration caps the offset at
      // duration - 1, and the result never drops below 0.
      long periodPositionUs = windowPositionUs - period.positionInWindowUs;
      long durationUs = period.durationUs;
      if (durationUs != -9223372036854775807L) {
         periodPositionUs = Math.min(periodPositionUs, durationUs - 1L);
      }

      periodPositionUs = Math.max(0L, periodPositionUs);
      Object uid = period.uid;
      // A null uid throws NullPointerException here instead of producing a pair with a null key.
      uid.getClass();
      return Pair.create(uid, periodPositionUs);
   }

   public int getPreviousWindowIndex(int windowIndex, int repeatMode) {
      // Mirrors getNextWindowIndex in reverse, using the unshuffled first and last indices.
      if (repeatMode == 0) {
         return windowIndex == this.getFirstWindowIndex(false) ? -1 : windowIndex - 1;
      } else if (repeatMode == 1) {
         return windowIndex;
      } else if (repeatMode == 2) {
         return windowIndex == this.getFirstWindowIndex(false) ? this.getLastWindowIndex(false) : windowIndex - 1;
      } else {
         ErrorReporter2.reportUnreachable();
         return 0;
      }
   }

   public abstract Object getUidOfPeriod(int periodIndex);

   public abstract WindowHolder getWindow(int windowIndex, WindowHolder window, long positionProjectionUs);

   public final void populateWindow(int windowIndex, WindowHolder window) {
      this.getWindow(windowIndex, window, 0L);
   }

   public abstract int getWindowCount();

   public final boolean isEmpty() {
      return this.getWindowCount() == 0;
   }
}
