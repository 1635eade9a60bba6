package unnamed

/**
 * Holds a [StateHolder] whose current value is read each time it is evaluated.
 */
internal data class DynamicValueHolder<T>(val state: StateHolder<T>) : ValueProvider<T> {
  /**
   * Reads state on every call, so later changes are seen.
   */
  public override fun evaluate(scope: jw7): T = state.value
}
