/*
 * Plays one SoundObject on an ExoPlayer it is given, then hands control back through
 * playNextIfNeeded. The constructor attaches a listener, and playSound sets the audio attributes,
 * volume and media item before starting playback. Three events end the run: playback finishing, a
 * player error, or an exception during setup. Each calls playNextIfNeeded and then stop, which
 * detaches the listener, so an instance reacts to only one playback run.
 */
package com.solnoria.tone

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.media3.common.AudioAttributes
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.solnoria.CarUtils
import com.solnoria.logging.ErrorReporter
import com.solnoria.logging.Logger
import com.solnoria.notifications.SoundObject
import com.solnoria.poi_view_model.CentralSoundPlayer

class SoundPlayer(
    private val logger: Logger,
    private val context: Context,
    private val soundObject: SoundObject,
    private val errorReporter: ErrorReporter,
    private val mediaPlayer: ExoPlayer,
    private val playNextIfNeeded: () -> Unit,
) {
    companion object {
        private const val TAG = "SolnoriaAppSoundPlayer"
    }

    /**
     * Both callbacks ask for the next sound before stop detaches this listener. Every state other
     * than STATE_ENDED is ignored.
     */
    private val listener = object : Player.Listener {
        override fun onPlaybackStateChanged(state: Int) {
            if (state == Player.STATE_ENDED) {
                playNextIfNeeded()
                stop()
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            logger.warning(TAG, "Failed to play sound, stopping: $error")
            playNextIfNeeded()
            stop()
        }
    }

    init {
        mediaPlayer.addListener(listener)
    }

    /**
     * The player is halted only if it is still playing, but the listener is always removed, so
     * this instance gets no later events from a reused player.
     */
    private fun stop() {
        if (mediaPlayer.isPlaying) {
            logger.information(TAG, "Stopping media player")
            mediaPlayer.stop()
        }
        logger.information(TAG, "Removing listener")
        mediaPlayer.removeListener(listener)
    }

    fun playSound(audioSpecifications: CentralSoundPlayer.AudioSpecifications) {
        // Only setup failures are caught here, because playback runs asynchronously and its errors
        // arrive in onPlayerError instead.
        try {
            // Configure audio attributes
            audioSpecifications.audioAttributes?.let { audioAttributes ->
                mediaPlayer.setAudioAttributes(
                    AudioAttributes.Builder()
                        .setUsage(audioAttributes.usage)
                        .setContentType(audioAttributes.contentType)
                        .build(),
                    false
                )
            }

            // Full volume on the phone; while Android Auto or Automotive is connected, the volume
            // from the spec is used instead.
            mediaPlayer.volume = if (CarUtils.isAndroidAutoOrAutomotiveConnected())
                audioSpecifications.volumeForAndroidAuto().toFloat()
            else 1f

            mediaPlayer.seekToDefaultPosition()

            // Only SoundObject.Sound sets a new media item; for any other SoundObject the player
            // prepares the item it already holds.
            if (soundObject is SoundObject.Sound) {
                mediaPlayer.setMediaItem(MediaItem.fromUri(soundObject.uri))
            }

            mediaPlayer.prepare()

            // Starts playback as soon as preparation completes, without blocking this call.
            mediaPlayer.playWhenReady = true
        } catch (e: Exception) {
            // Collects the URI details and permission states as strings to attach to the error
            // report.
            val errorMetadata = mutableMapOf<String, String>()

            if (soundObject is SoundObject.Sound) {
                errorMetadata["uriPath"] = soundObject.uri.path.toString()
                errorMetadata["isAbsolute"] = soundObject.uri.isAbsolute.toString()
            }

            errorMetadata["writePermission"] =
                (context.checkCallingPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED).toString()

            errorMetadata["readPermission"] =
                (context.checkCallingPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED).toString()

            logger.error(TAG,
                "Failed to play sound: ${e.message} - stopping and reporting to Firebase")

            // The metadata map is sent flattened into a single string.
            errorReporter.reportError(e, errorMetadata.toString())

            // Uses the same order as the listener: request the next sound, then detach.
            playNextIfNeeded()
            stop()
        }
    }

}
