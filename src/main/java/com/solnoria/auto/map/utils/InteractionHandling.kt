/*
 * Carries one InteractionType as the event that MapScreenInvalidator receives.
 */
package com.solnoria.auto.map.utils

data class InteractionHandling(val interactionType: InteractionType)
