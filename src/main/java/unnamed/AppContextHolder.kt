package unnamed

import android.content.Context

/**
 * The application context, set by the Application before anything that reads it runs.
 */
object AppContextHolder {
    lateinit var appContext: Context
}
