/*
 * Holds the mutable state of a one-dimensional animation in public fields that other code reads
 * and writes directly. Its only behavior is a toString that prints every field. start is created
 * at zero and is final, so the reference can't be replaced after construction.
 */
package unnamed;

public final class AnimationState {
   public long animationSpecDuration;
   public VectorizedAnimationSpec animationSpec = null;
   public boolean isComplete = false;
   public float value;
   public long durationNanos;
   public long progressNanos;
   public final AnimationVector1D start;
   public AnimationVector1D initialVelocity;

   public AnimationState() {
      this.start = new AnimationVector1D(0.0F);
   }

   @Override
   public final String toString() {
      return "progress nanos: " + this.progressNanos + ", animationSpec: " + this.animationSpec + ", isComplete: " + this.isComplete + ", value: " + this.value + ", start: " + this.start + ", initialVelocity: " + this.initialVelocity + ", durationNanos: " + this.durationNanos + ", animationSpecDuration: " + this.animationSpecDuration;
   }
}
