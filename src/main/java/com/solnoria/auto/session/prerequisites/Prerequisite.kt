/*
 * One suspending check that reports OK, Loading or a Block with its reason.
 */
package com.solnoria.auto.session.prerequisites

interface Prerequisite {
  suspend fun evaluate(): PrerequisiteResult

}
