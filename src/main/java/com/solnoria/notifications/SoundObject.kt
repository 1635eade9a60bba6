/*
 * Represents a queued sound as either an audio Uri or text to speak.
 */
package com.solnoria.notifications

import android.net.Uri

sealed class SoundObject {
    class Sound(val uri: Uri) : SoundObject()

    class Voice(val text: String) : SoundObject()
}
