/*
 * Drives an Android TextToSpeech engine bound to the Google TTS package to speak queued voice
 * alarms. restart builds the engine lazily and reports a TextToSpeechStatus once initialisation
 * and language selection finish, and ready marks that success. playVoiceAlarm speaks the text and
 * hands control back through playNextIfNeeded when speech ends, fails or is skipped. If queuing
 * fails, the engine is rebuilt and handlePlayVoiceStatus replays the alarm or moves on.
 */
package com.solnoria.notifications

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioAttributes
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener

import com.solnoria.R
import com.solnoria.logging.AnalyticsError
import com.solnoria.logging.ErrorReporter
import com.solnoria.logging.Logger

import java.util.Locale

class TextToSpeechWrapper(
    private val logger: Logger,
    private val context: Context,
    private val errorReporter: ErrorReporter
) {

    companion object {
        private const val TAG = "SolnoriaAppTextToSpeechWrapper"
    }

    enum class TextToSpeechStatus {
        STARTED,
        LANG_NOT_AVAILABLE,
        ENGINE_NOT_AVAILABLE_AND_ACTIVE
    }

    /**
     * This is true only after an engine has finished initialising with a usable language; shutdown
     * and reinitialise clear it so that restart builds a fresh engine.
     */
    private var ready: Boolean = false

    private var tts: TextToSpeech? = null

    private val locale: Locale
        get() = Locale(context.getString(R.string.language_code))

    /**
     * Counts replays after ERROR_SERVICE. It is shared across calls and reset to zero by onDone or
     * by the final error path, so at most one replay happens.
     */
    private var retryCount = 0

    /**
     * Bound to the main looper, so playNextIfNeeded runs on the main thread rather than on the
     * thread that delivers utterance callbacks.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * Calls result synchronously with (installed, suspended). Suspension is checked only on
     * Android Q and later, and a missing package gives (false, false).
     */
    private fun checkGoogleTTSServices(result: (Boolean, Boolean) -> Unit): Unit =
        try {
            context.packageManager.getPackageInfo("com.google.android.tts", 0)
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                result(true, context.packageManager.isPackageSuspended("com.google.android.tts"))
            } else {
                result(true, false)
            }
        } catch (_: PackageManager.NameNotFoundException) {
            result(false, false)
        }

    /**
     * Initialisation is asynchronous: the listener fires later and reads the tts field assigned
     * here. Missing or unsupported language data reports LANG_NOT_AVAILABLE and leaves ready
     * false.
     */
    private fun restart(completion: (TextToSpeechStatus) -> Unit): Unit {
        if (ready) {
            completion(TextToSpeechStatus.STARTED)
        } else {
            tts = TextToSpeech(
                context,
                { initStatus ->
                    if (initStatus == TextToSpeech.SUCCESS) {
                        val result = tts?.setLanguage(locale)
                        if (result != TextToSpeech.LANG_MISSING_DATA && result != TextToSpeech.LANG_NOT_SUPPORTED) {
                            ready = true
                            completion(TextToSpeechStatus.STARTED)
                        } else {
                            logger.warning(TAG, "Text to speech language is not supported")
                            logger.logErrorEvent(
                                AnalyticsError.errorData(
                                    domain = "textToSpeech",
                                    code = "ttsLanguageUnavailableError",
                                    detail = "Text to speech language is not supported"
                                )
                            )
                            completion(TextToSpeechStatus.LANG_NOT_AVAILABLE)
                        }
                    } else {
                        checkGoogleTTSServices { installed, suspended ->
                            val initialisationFailedMessage =
                                "Text to speech initialisation failed: $initStatus, tts installed: $installed, tts suspended: $suspended"
                            logger.error(tag = TAG, message = initialisationFailedMessage)
                            logger.logErrorEvent(
                                AnalyticsError.errorData(
                                    domain = "textToSpeech",
                                    code = "ttsEngineUnavailableError",
                                    detail = initialisationFailedMessage
                                )
                            )
                            completion(TextToSpeechStatus.ENGINE_NOT_AVAILABLE_AND_ACTIVE)
                        }
                    }
                },
                "com.google.android.tts"
            )
        }
    }

    fun openAndroidTTSSettings() {
        val intent = Intent().apply {
            action = "com.android.settings.TTS_SETTINGS"
            // Starting an activity from a context that is not an Activity requires a new task.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        context.startActivity(intent, null)
    }

    /**
     * onSoundBegin runs before anything is spoken and again on every replay, with the id of the
     * last played source event; a true SkipSound advances the queue at once.
     */
    fun playVoiceAlarm(
        text: String,
        playNextIfNeeded: () -> Unit,
        onSoundBegin: ((String?) -> SkipSound)?,
        idOfLastPlayedSourceEvent: String?
    ) {
        onSoundBegin?.let {
            val skipSound = it.invoke(idOfLastPlayedSourceEvent)
            if (skipSound.value) {
                logger.information(TAG, "Skipping sound - play next in queue")
                playNextIfNeeded()
                return
            }
        }

        // The listener is replaced on every call, so callbacks for any utterance go to the latest
        // alarm's listener.
        tts?.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
            override fun onStart(utteranceId: String?) {}

            @Deprecated("Deprecated in Java")
            override fun onError(utteranceId: String?) {
            }

            override fun onError(utteranceId: String?, errorCode: Int) {
                // Example: a first ERROR_SERVICE with retryCount 0 raises it to 1 and replays on
                // the callback thread. A second error takes the else branch, reports, resets to 0
                // and advances.
                if (errorCode == TextToSpeech.ERROR_SERVICE && retryCount == 0) {
                    logger.error(TAG, "Playing voice failed with ERROR_SERVICE - trying to replay voice")
                    retryCount++
                    playVoiceAlarm(text, playNextIfNeeded, onSoundBegin, idOfLastPlayedSourceEvent)
                } else {
                    errorReporter.reportError(
                        t = Exception("TextToSpeechException"),
                        log = "An error occurred and voice could not be played - errorCode $errorCode - retryCount $retryCount"
                    )
                    logger.error(
                        TAG,
                        "Error $errorCode occurred - could not play voice - play next in queue"
                    )
                    retryCount = 0
                    handler.post { playNextIfNeeded() }
                }
            }

            override fun onDone(utteranceId: String?) {
                retryCount = 0
                handler.post { playNextIfNeeded() }
            }
        })

        // QUEUE_FLUSH drops anything still playing or queued; identical texts share an utterance
        // id because the id is the text's hash code.
        val speakingState = tts?.speak(text, TextToSpeech.QUEUE_FLUSH, null, text.hashCode().toString())
        // ERROR means the utterance could not be queued, so the engine is discarded and rebuilt
        // before one more attempt.
        if (speakingState == TextToSpeech.ERROR) {
            logger.warning(TAG, "Could not queue the speaking operation - Shutting down TTS and trying to reinitialise TTS")
            shutdown()
            reinitialise { state -> handlePlayVoiceStatus(state, playNextIfNeeded, text, onSoundBegin, idOfLastPlayedSourceEvent) }
        }
    }

    /**
     * Continues after a rebuild: a started engine replays the whole alarm, including onSoundBegin,
     * while any other status is reported and the queue advances.
     */
    private fun handlePlayVoiceStatus(
        state: TextToSpeechStatus,
        playNextIfNeeded: () -> Unit,
        text: String,
        onSoundBegin: ((String?) -> SkipSound)?,
        idOfLastPlayedSourceEvent: String?
    ) {
        if (state == TextToSpeechStatus.STARTED) {
            logger.information(TAG, "TTS should be started now - Trying to play voice alarm again")
            playVoiceAlarm(text, playNextIfNeeded, onSoundBegin, idOfLastPlayedSourceEvent)
        } else {
            errorReporter.reportError(Exception("TextToSpeechException"), "TTS could not be started - TTS status: ${state.name}")
            logger.error(TAG, "TTS could not be started - TTS status: ${state.name} - play next in queue")
            playNextIfNeeded()
        }
    }

    /**
     * Clearing ready first forces restart to build a new engine instead of answering STARTED;
     * playVoiceAlarm shuts the old engine down before calling this.
     */
    fun reinitialise(completion: (TextToSpeechStatus) -> Unit) {
        logger.information(TAG, "Reinitialising TextToSpeed service")
        ready = false
        restart(completion)
    }

    /**
     * Null is ignored, and the attributes apply only to the current engine instance; nothing here
     * keeps them for an engine created later.
     */
    fun setAudioAttributes(audioAttributes: AudioAttributes?) {
        audioAttributes?.let {
            tts?.setAudioAttributes(audioAttributes)
        }
    }

    fun shutdown() {
        logger.information(TAG, "Shutting down TextToSpeed service")
        tts?.shutdown()
        ready = false
    }
}
