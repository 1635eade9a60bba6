/*
 * Captures interpolation parameters at construction and computes current once through interpolate,
 * passing startTime as the value and 0 as the low value. from, to, range, progress and current
 * stay writable, while duration, origin and startTime are final.
 */
package unnamed;

public final class Interpolator4 {
   public final long duration;
   public final long origin;
   public final long startTime;
   public long from;
   public long to;
   public long range;
   public long progress;
   public long current;

   public Interpolator4(long origin, long startTime, long from, long range, long duration, long progress) {
      this.origin = origin;
      this.startTime = startTime;
      this.progress = 0L;
      this.from = from;
      this.to = range;
      this.range = duration;
      this.duration = progress;
      this.current = interpolate(startTime, 0L, from, range, duration, progress);
   }

   // Linearly maps value between the low and high bounds, backs off slightly and keeps the result inside the positions.
   public static long interpolate(long value, long lowValue, long highValue, long lowPosition, long highPosition, long margin) {
      // Spans of positions or values less than two apart return lowPosition. Otherwise, for
      // example, value 50 in 0..100 mapped onto positions 0..1000 with margin 10 gives offset 500,
      // then 500 + 0 - 10 - 25 = 465, which is clamped into 0..999.
      if (lowPosition + 1L < highPosition && lowValue + 1L < highValue) {
         long offset = (long)((value - lowValue) * ((float)(highPosition - lowPosition) / (highValue - lowValue)));
         return Numbers.clamp(offset + lowPosition - margin - offset / 20L, lowPosition, highPosition - 1L);
      }

      return lowPosition;
   }
}
