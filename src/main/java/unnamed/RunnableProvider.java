package unnamed;

/**
 * Represents an object that provides a {@link Runnable}.
 */
public interface RunnableProvider
{
  /**
   * Returns a runnable
   * 
   * @return a runnable
   */
  Runnable getRunnable();
}
