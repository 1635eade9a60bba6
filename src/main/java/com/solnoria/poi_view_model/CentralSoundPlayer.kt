/*
 * Plays alarm sounds and spoken text, choosing between the voice-call stream (Bluetooth HFP/SCO)
 * and the music stream. Queued items go through addSoundQueueItemToPriorityQueue and
 * playNextIfNeeded, one at a time. Each item's completion callback calls playNextIfNeeded again,
 * so the queue drains as a chain. playAlarm plays a single URI directly and bypasses the queue.
 * Both paths share one ExoPlayer and use the play-button subject: false while a sound plays, true
 * when done. Only the queued path changes stream volume, through AudioSpecifications, and it
 * restores the saved level before the next item starts.
 */
package com.solnoria.poi_view_model

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.net.Uri
import com.solnoria.auto.CarUtils
import com.solnoria.bluetooth.BluetoothUtils
import androidx.media3.exoplayer.ExoPlayer
import com.solnoria.bluetooth.SolnoriaManager
import com.solnoria.bluetooth.SolnoriaPeripheralCategory
import com.solnoria.logging.ErrorReporter
import com.solnoria.logging.Logger
import com.solnoria.notifications.SoundObject
import com.solnoria.notifications.SoundQueue
import com.solnoria.notifications.SoundQueueItem
import com.solnoria.notifications.TextToSpeechWrapper
import com.solnoria.tone.SoundPlayer
import com.solnoria.utility.Preferences
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlin.math.roundToInt

// this class handles choosing where to play sound i.e. audio goes either over hfp, a2dp or over phone speaker

class CentralSoundPlayer(
    private val context: Context,
    private val logger: Logger,
    private val preferences: Preferences,
    private val errorReporter: ErrorReporter,
    private val solnoriaManager: SolnoriaManager?,
    private val textToSpeechWrapper: TextToSpeechWrapper? = null,
    private val playButtonClickableObservable: PublishSubject<Boolean>? = null,
) : Disposable {

    /**
     * Fetched once. Used for the output-device lookup, the SCO and call-mode checks, and every
     * volume read and write.
     */
    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /**
     * Sounds and voices waiting to be played, lowest priority value first; one plays at a time.
     */
    private val soundQueue = SoundQueue()
    /**
     * True from the moment an item is polled until the chain finds the queue empty. A new item
     * added meanwhile only waits.
     */
    private var isPlaying = false
    /**
     * Updated before the item's skip check runs, so a skipped item still counts as the "previous"
     * event for the item after it.
     */
    private var idOfLastPlayedSourceEvent: String? = null
    /**
     * Set only while a queued Sound plays, so its saved volume can be restored by the next
     * playNextIfNeeded or by dispose. Stays null during voice items.
     */
    private var currentAudioSpecifications: AudioSpecifications? = null
    /**
     * Built on first use and released in dispose.
     */
    private val mediaPlayer: ExoPlayer by lazy { ExoPlayer.Builder(context).build() }
    private var disposed = false

    /**
     * Queues the item and starts playing when nothing is playing yet.
     */
    fun addSoundQueueItemToPriorityQueue(soundQueueItem: SoundQueueItem) {
        // Once disposed, new items are dropped without queuing.
        if (disposed) return
        soundQueue.soundPriorityQueue.add(soundQueueItem)
        // While an item plays, the new one stays queued until that item's completion callback
        // polls it.
        if (!isPlaying) {
            playNextIfNeeded()
        }
    }

    /**
     * Plays the next queued item, or, with an empty queue, restores the volume and enables the play
     * button again. Each item's onSoundBegin gets the source event id of the item played before it
     * and may skip the item.
     */
    private fun playNextIfNeeded() {
        // Must run before the field is overwritten below, or the level saved by the finished
        // sound's setVolume would be lost.
        currentAudioSpecifications?.resetAudioBackToDefault()
        currentAudioSpecifications = null
        // Treating a disposed player as an empty queue ends the chain when a completion callback
        // arrives after dispose.
        val soundQueueItem = if (disposed) null else soundQueue.soundPriorityQueue.poll()
        if (soundQueueItem == null) {
            isPlaying = false
            playButtonClickableObservable?.onNext(true)
            return
        }
        isPlaying = true
        playButtonClickableObservable?.onNext(false)
        // Read before the next line overwrites it, so onSoundBegin receives the id of the item
        // played before this one.
        val idOfPreviousSourceEvent = idOfLastPlayedSourceEvent
        idOfLastPlayedSourceEvent = soundQueueItem.idOfSourceEvent
        when (val soundObject = soundQueueItem.soundObject) {
            is SoundObject.Voice -> {
                val textToSpeech = textToSpeechWrapper
                if (textToSpeech == null) {
                    logger.warning(TAG, "No text to speech - skipping voice")
                    // Moves straight on, one recursive call per voice item, while no
                    // text-to-speech is available.
                    playNextIfNeeded()
                } else {
                    // The wrapper receives the skip hook and the previous id, plus
                    // playNextIfNeeded as its completion callback. No skip check runs here for
                    // voice.
                    textToSpeech.playVoiceAlarm(soundObject.text, ::playNextIfNeeded, soundQueueItem.onSoundBegin, idOfPreviousSourceEvent)
                }
            }
            is SoundObject.Sound -> {
                // Only an explicit true skips. A missing hook or a null result plays the sound.
                if (soundQueueItem.onSoundBegin?.invoke(idOfPreviousSourceEvent)?.value == true) {
                    logger.information(TAG, "Skipping sound - play next in queue")
                    playNextIfNeeded()
                    return
                }
                // The stream is chosen first because setVolume reads and saves the current level
                // of that stream.
                val audioSpecifications = audioSpecificationsForOutput()
                audioSpecifications.setVolume()
                currentAudioSpecifications = audioSpecifications
                // playNextIfNeeded is the completion callback that restores the volume and
                // continues the queue.
                SoundPlayer(logger, context, soundObject, errorReporter, mediaPlayer, ::playNextIfNeeded)
                    .playSound(audioSpecifications)
            }
        }
    }

    /**
     * The stream follows the output choice of playAlarm: the voice call stream when the sound goes
     * over HFP (SCO), the music stream otherwise.
     */
    private fun audioSpecificationsForOutput(): AudioSpecifications {
        // Repeats playAlarm's branch order as one expression: the first matching condition wins.
        val audioSpecifications = AudioSpecifications(preferences, audioManager, logger)
        val hfpDevice = findDevice(AudioDeviceInfo.TYPE_BLUETOOTH_SCO)
        // SCO counts as usable only with an SCO output device present, SCO supported off-call, and
        // no call in progress.
        val scoUsable = hfpDevice != null && audioManager.isBluetoothScoAvailableOffCall && audioManager.mode != AudioManager.MODE_IN_CALL
        val useHfp = when {
            preferences.preferredSoundOutput == "PreferPhoneSpeakers" -> false
            preferences.preferredBluetoothProfile == "A2DP" -> false
            preferences.preferredBluetoothProfile == "HFP" -> scoUsable
            CarUtils.isAndroidAutoOrAutomotiveConnected() -> false
            else -> scoUsable && (!BluetoothUtils.isBluetoothConnectedToA2DPDevice(context) || !audioManager.isMusicActive)
        }
        audioSpecifications.setStreamTypeAndAudioAttributes(
            if (useHfp) AudioManager.STREAM_VOICE_CALL else AudioManager.STREAM_MUSIC
        )
        return audioSpecifications
    }

    override fun dispose() {
        // The flag is set first so any completion callback arriving later ends the chain. The
        // queue is cleared, the volume of a sound in progress is restored, and then the player is
        // released.
        disposed = true
        soundQueue.soundPriorityQueue.clear()
        currentAudioSpecifications?.resetAudioBackToDefault()
        currentAudioSpecifications = null
        mediaPlayer.release()
    }

    override fun isDisposed(): Boolean = disposed

    // the notification function can be passed in by the client and is invoked before any sound is played

    fun playAlarm(notificationFunction: (() -> Unit)? = null, soundUri: Uri) {

        // Runs before the mute check, so it fires even when no sound follows.
        notificationFunction?.invoke()

        // "Always" plays nothing and "Never" always plays. Any other value plays only when no
        // peripheral is CONNECTED. A null solnoriaManager counts as not connected.
        if (preferences.preferredMuteAlarms != "Always") {

            // Any null step in the chain, or a peripheral that is present but not connected, gives
            // false.
            val isPeripheralConnected = solnoriaManager?.connectedPeripheralsHandler
                ?.getPeripheralFromDeviceCategory(SolnoriaPeripheralCategory.SolnoriaTrafficPeripheral)
                ?.connected == true

            // play if no solnoria device is connected or if mute_alarms is "Never"
            if (!isPeripheralConnected || preferences.preferredMuteAlarms == "Never") {

                // disable button clicks so that another cone or alarm sound is not played simultaneously
                playButtonClickableObservable?.onNext(false)

                // Completion only re-enables the play button. This path neither polls the queue
                // nor sets isPlaying.
                val sappleOutput = SoundPlayer(
                    logger,
                    context,
                    SoundObject.Sound(soundUri),
                    errorReporter,
                    mediaPlayer
                ) { playButtonClickableObservable?.onNext(true) }

                // Looked up once and shared by both HFP checks below.
                val hfpDevice = findDevice(AudioDeviceInfo.TYPE_BLUETOOTH_SCO)
                // setVolume is not called on this path, so alarms play at the stream's current
                // volume.
                val audioSpecifications = AudioSpecifications(preferences, audioManager, logger)

                if (preferences.preferredSoundOutput == "PreferPhoneSpeakers") {
                    logger.information(TAG, "playOnPhoneSpeaker chosen as output")
                    audioSpecifications.setStreamTypeAndAudioAttributes(AudioManager.STREAM_MUSIC)
                    sappleOutput.playSound(audioSpecifications)

                } else if (preferences.preferredBluetoothProfile == "A2DP") {
                    logger.information(TAG, "AD2P chosen as bluetooth profile")
                    audioSpecifications.setStreamTypeAndAudioAttributes(AudioManager.STREAM_MUSIC)
                    sappleOutput.playSound(audioSpecifications)

                } else if (preferences.preferredBluetoothProfile == "HFP") {
                    logger.information(TAG, "HFP chosen as bluetooth profile")

                    // Even with HFP preferred, the music stream is used when SCO is not usable.
                    if (hfpDevice == null || !audioManager.isBluetoothScoAvailableOffCall || audioManager.mode == AudioManager.MODE_IN_CALL) {
                        logger.information(
                            TAG,
                            "Presets are not valid for sco - playing over phone speaker"
                        )
                        audioSpecifications.setStreamTypeAndAudioAttributes(AudioManager.STREAM_MUSIC)
                        sappleOutput.playSound(audioSpecifications)
                    } else {
                        logger.information(TAG, "Presets are valid for sco - play over HFP")
                        audioSpecifications.setStreamTypeAndAudioAttributes(AudioManager.STREAM_VOICE_CALL)
                        sappleOutput.playSound(audioSpecifications)
                    }

                } else if (CarUtils.isAndroidAutoOrAutomotiveConnected()){
                    logger.information(TAG, "AA or automotive is being used")
                    audioSpecifications.setStreamTypeAndAudioAttributes(AudioManager.STREAM_MUSIC)
                    sappleOutput.playSound(audioSpecifications)

                } else if (audioManager.isBluetoothScoAvailableOffCall &&
                    audioManager.mode != AudioManager.MODE_IN_CALL &&
                    hfpDevice != null && (!BluetoothUtils.isBluetoothConnectedToA2DPDevice(context) || !audioManager.isMusicActive)) {

                    // Reached only with no profile preference and no car connection, when SCO is
                    // usable and A2DP is either absent or not playing music.
                    logger.information(
                        TAG,
                        "Conditions match playing over HFP since there is no A2DP device connected or no music is being played from phone"
                    )
                    audioSpecifications.setStreamTypeAndAudioAttributes(AudioManager.STREAM_VOICE_CALL)
                    sappleOutput.playSound(audioSpecifications)

                } else if (BluetoothUtils.isBluetoothConnectedToA2DPDevice(context)) {
                    // This branch and the final one both pick the music stream; they differ only
                    // in the log text.
                    logger.information(TAG, "There is a A2DP connection")
                    audioSpecifications.setStreamTypeAndAudioAttributes(AudioManager.STREAM_MUSIC)
                    sappleOutput.playSound(audioSpecifications)

                } else {
                    logger.information(TAG, "Defaulting to play on phone speakers")
                    audioSpecifications.setStreamTypeAndAudioAttributes(AudioManager.STREAM_MUSIC)
                    sappleOutput.playSound(audioSpecifications)
                }
            }
        }
    }

    // returns the first output device of the given type, or null if there is none
    private fun findDevice(type: Int): AudioDeviceInfo? {
        // Only output devices are listed; the first of the requested type in array order is
        // returned.
        val devices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
        devices.forEach {
            if (it.type == type) return it
        }
        return null
    }

    /**
     * One instance per sound. Call setStreamTypeAndAudioAttributes first, because streamType
     * defaults to 0 (STREAM_VOICE_CALL). Call setVolume before resetAudioBackToDefault, because
     * the saved level starts at 0.
     */
    class AudioSpecifications(
        private val preferences: Preferences,
        private val audioManager: AudioManager,
        private val logger: Logger,
    ) {

        private var defaultVolumeLevel = 0
        private var streamType: Int = 0
        var audioAttributes: AudioAttributes? = null

        fun setStreamTypeAndAudioAttributes(streamType: Int) {
            this.streamType = streamType
            // The player takes its usage from these attributes, derived from the legacy stream
            // type.
            audioAttributes = AudioAttributes.Builder().setLegacyStreamType(streamType).build()
        }

        // set volume from pre-saved preference
        fun setVolume() {
            // Saved before any change, so resetAudioBackToDefault can put the stream back.
            defaultVolumeLevel = audioManager.getStreamVolume(streamType)

            if (preferences.useCustomAudioVolume) {
                setAppSpecificVolume()
            } else {
                setSpecificVolumeFromExistingSoundLevel()
            }
        }

        // sets volume percentage to that percentage in app
        private fun setAppSpecificVolume() {
            // Example: stream max 15 and volume 60 give 15 × 0.6 = 9. Unlike the other path, there
            // is no floor of 1, so 0% sets the stream to 0.
            val algoVolume = // get max volume for that device and get appropriate percentage
                (audioManager.getStreamMaxVolume(streamType) * (preferences.volume.toInt()
                    .toDouble() / 100)).roundToInt()

            logger.information(
                TAG,
                "Volume from existing sound level at ${
                    audioManager.getStreamVolume(streamType)
                } to playing sound at volume $algoVolume"
            )
            audioManager.setStreamVolume(
                streamType,
                algoVolume,
                0
            ) // change stream volume to app preference
        }

        // set volume from existing sound level
        private fun setSpecificVolumeFromExistingSoundLevel() {
            var algoVolume = audioManager.getStreamVolume(streamType)

            // Example: current level 8 gives 6 for "Normal" and 3 for "Low" (3.2 rounded). Any
            // other value gives 9 (8.8 rounded).
            algoVolume = (algoVolume.toDouble() * (when (preferences.volumeModifier) {
                "Normal" -> 75.0
                "Low" -> 40.0
                else -> 110.0
            } / 100)).roundToInt()

            logger.information(
                TAG,
                "Volume from existing sound level at ${
                    audioManager.getStreamVolume(streamType)
                } to playing sound at volume $algoVolume"
            )
            // Floor of 1, so a low or muted stream still sounds: level 1 with "Low" rounds to 0
            // and is raised to 1.
            audioManager.setStreamVolume(streamType, if (algoVolume < 1) 1 else algoVolume, 0)

        }

        /**
         * Returns a 0–1 fraction: the custom volume over 100, or the modifier's percentage. The
         * fallback is 1.0 here, where setSpecificVolumeFromExistingSoundLevel scales by 1.1.
         */
        fun volumeForAndroidAuto(): Float {
            return if (preferences.useCustomAudioVolume) {
                preferences.volume.toInt().toFloat() / 100
            } else when (preferences.volumeModifier) {
                "Normal" -> 0.75f
                "Low" -> 0.4f
                else -> 1f
            }
        }

        fun resetAudioBackToDefault() {
            // in some cases the default volume is at 0 and it gets resets as so
            logger.information(
                TAG,
                "reset audio from ${audioManager.getStreamVolume(streamType)} to $defaultVolumeLevel"
            )
            // Flags 0 change the volume without showing the system volume UI.
            audioManager.setStreamVolume(streamType, defaultVolumeLevel, 0)
        }

        companion object {
            private val TAG = "SolnoriaApp${AudioSpecifications::class.simpleName}"
        }
    }


    companion object {
        private val TAG = "SolnoriaApp${CentralSoundPlayer::class.simpleName}"
    }
}
