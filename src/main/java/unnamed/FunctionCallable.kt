/*
 * Adapts a no-argument function to Callable, so that call runs the function and returns its
 * result.
 */
package unnamed

import java.util.concurrent.Callable

internal class FunctionCallable(
  private val f: () -> Any?,
) : Callable<Any?> {
  override fun call(): Any? = f()
}
