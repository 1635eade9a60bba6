/*
 * The three outcomes of a check: it passes, it is not ready yet, or it is blocked with a Reason.
 */
package com.solnoria.auto.session.prerequisites

sealed class PrerequisiteResult {
  object OK : PrerequisiteResult()
  object Loading : PrerequisiteResult()
  data class Block(val reason: Reason) : PrerequisiteResult()
}
