package unnamed

/**
 * Information about the id associated with a unique [WorkSpec].
 */
data class SystemIdInfo(
  val workSpecId: String,
  val generation: Int,
  val systemId: Int
)
