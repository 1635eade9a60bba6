/*
 * Abstract base whose subclasses supply run; neither constructor does anything.
 */
package unnamed;

public abstract class TaskBase {
   public TaskBase() {}

   public abstract void run();

   public TaskBase(int value) {}
}
