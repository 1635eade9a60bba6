package com.solnoria.auto.session.prerequisites

internal interface Prerequisite {
  /**
   * Any result other than OK stops the pipeline at this step.
   */
  suspend fun evaluate(): PrerequisiteResult

}
