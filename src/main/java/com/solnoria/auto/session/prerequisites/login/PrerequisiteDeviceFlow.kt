/*
 * Declares an empty abstract class with no members or behaviour.
 */
package com.solnoria.auto.session.prerequisites.login

abstract class PrerequisiteDeviceFlow
