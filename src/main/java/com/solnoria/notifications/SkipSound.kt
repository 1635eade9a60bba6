/*
 * Wraps the boolean from onSoundBegin; true makes playback skip that sound.
 */
package com.solnoria.notifications

@JvmInline
value class SkipSound(val value: Boolean)
