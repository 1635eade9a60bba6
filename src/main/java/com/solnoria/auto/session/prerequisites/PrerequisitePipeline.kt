/*
 * Runs checks in list order and returns the first result that is not OK, or OK once all of them
 * pass.
 */
package com.solnoria.auto.session.prerequisites

import com.solnoria.logging.Logger

class PrerequisitePipeline(
  private val steps: List<Prerequisite>,
  private val logger: Logger,
) {
  suspend fun runPipeline(): PrerequisiteResult {
    // With steps [OK, Loading, Block] this returns Loading and never evaluates the third step; an
    // empty list returns OK.
    for (step in steps) {
      logger.information(TAG, "Running step $step")
      when (val result = step.evaluate()) {
        is PrerequisiteResult.Block -> return result
        PrerequisiteResult.Loading -> return result
        PrerequisiteResult.OK -> continue
      }
    }
    return PrerequisiteResult.OK
  }

  companion object {
    private val TAG = Logger.LoggingSubsystem.AUTO.subSystemName + PrerequisitePipeline::class.simpleName
  }
}
